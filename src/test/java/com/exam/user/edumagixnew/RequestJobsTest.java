/*
 * Covers a user's requests against the test server: leave applications, complaints and their
 * replies, joining a live class, health reports and the attendance summary. Screens are reached
 * from dashboard tiles or built directly, each next one from the intent its predecessor started.
 * Asynchronous server loads are awaited with the inherited until helper. Rows of both ListViews
 * and RecyclerViews are read through one pair of helpers that build rows through the adapter. Some
 * checks also query the server's database to see what was stored.
 */
package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox.Complaindetail;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox.New_comp_Fragment;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox.Resolve_frag;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox.Resolved;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox.RunningComplain;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox.Update_complain;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.elearning.ELarning;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.elearning.Student_ELarning;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.teacher_leave.ApplyLeave;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.attandance_parent_section.AttSummary;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.attandance_parent_section.Attendance;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.health_parent_section.HealthReport;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.TransparentProgressDialog;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.health_parent_section.HealthReportDetail;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.health_parent_section.healtheye;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/** A user's requests against the stand-in (stubs/server/sql/50-requests.sql): leave, complaints, live class, health, attendance. */
public class RequestJobsTest extends StandInTest {

    /** The texts of the view with that id in each row of a list (ListView or RecyclerView). */
    private static List<String> texts(View list, int id) {
        List<String> out = new ArrayList<>();
        // The loop bound depends on the list type, because a ListView's adapter counts with
        // getCount and a RecyclerView's with getItemCount; any other View fails the cast.
        for (int i = 0; list instanceof ListView ? i < ((ListView) list).getAdapter().getCount()
                : i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static View row(View list, int i) {
        if (list instanceof ListView) {
            // A ListView row is built with no recycled view, while a RecyclerView row is created
            // and bound by hand for its own view type, so neither needs a layout pass.
            return ((ListView) list).getAdapter().getView(i, null, (ListView) list);
        }
        RecyclerView.Adapter a = ((RecyclerView) list).getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder((RecyclerView) list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** A complaint screen's list, once the server's rows are in it. */
    private static RecyclerView shownList(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rec);
        // Only the adapter being set is awaited, so callers rely on the screen attaching its
        // adapter once the server's rows have arrived.
        until(() -> list.getAdapter() != null);
        return list;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first line of what the meeting screen shows: the room it was asked to join. */
    private static String meetingRoom(Intent meeting) {
        assertEquals(JitsiMeetActivity.class.getName(), meeting.getComponent().getClassName());
        ViewGroup content = open(JitsiMeetActivity.class, meeting).findViewById(android.R.id.content);
        // The meeting screen's first content child is a TextView, and only its first line, the
        // room, is returned.
        return ((TextView) content.getChildAt(0)).getText().toString().split("\n")[0];
    }

    /** Picks that item in the spinner once the app has filled it and has no request under way. */
    private static void choose(Spinner spinner, String item) throws InterruptedException {
        // A one-element array lets the lambda record the matched position; if the item appears
        // twice, the last match wins.
        int[] at = {-1};
        until(() -> {
            // A showing progress dialog means a request is still running and the spinner may yet
            // be refilled, so the check keeps waiting.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof TransparentProgressDialog && d.isShowing()) return false;
            }
            // The null check sits in the loop condition, so a spinner with no adapter yet simply
            // gives no match.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getCount(); i++) {
                if (item.equals(spinner.getItemAtPosition(i).toString())) at[0] = i;
            }
            return at[0] >= 0;
        });
        spinner.setSelection(at[0]);
        // Idling the main looper runs the selection listener, which may start the next dependent
        // load before the following choice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(Activity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        // Clicking the date field opens a DatePickerDialog, taken as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based as in Calendar, so 9 is the tenth month.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reasons of the child's leave applications as stored, oldest first. */
    private static List<String> leavesOfAarav() throws Exception {
        List<String> out = new ArrayList<>();
        // Ordering by leaveid keeps the reasons in the order they were stored, the same order the
        // history list is checked against.
        try (Connection db = server.db(); ResultSet rs = db.createStatement().executeQuery(
                "select reason from leaveapplication where userid=101 order by leaveid")) {
            while (rs.next()) out.add(rs.getString(1));
        }
        return out;
    }

    @Test
    public void applyLeaveThenSeeItInTheHistory() throws Exception {
        ApplyLeave leave = open(ApplyLeave.class, next(tapTile(dashboardAs(PARENT), "Apply Leave")));
        List<String> before = leavesOfAarav();
        // containsAll tolerates other stored reasons; the next line then requires the screen to
        // list exactly the stored ones, in order.
        assertTrue(before.containsAll(List.of("Viral fever", "Cousin's wedding")));
        assertEquals(before, texts(leave.findViewById(R.id.listViewPaidDetail), R.id.txtfeemonth));

        leave.findViewById(R.id.msubmit_bn).performClick();
        // Validation goes field by field: an empty from date is reported first, and once both
        // dates are set, a missing reason.
        assertEquals("Enter From date", ((TextView) leave.findViewById(R.id.fromdate_txt)).getError().toString());
        pickDate(leave, R.id.fromdate_txt, 2024, 9, 14);
        pickDate(leave, R.id.todate_txt, 2024, 9, 15);
        leave.findViewById(R.id.msubmit_bn).performClick();
        assertEquals("Mention the reason of leave", ((EditText) leave.findViewById(R.id.leave_reason)).getError().toString());
        ((EditText) leave.findViewById(R.id.leave_reason)).setText("Diwali trip");
        leave.findViewById(R.id.msubmit_bn).performClick();
        assertEquals(NewDashboard.class.getName(), next(leave).getComponent().getClassName());

        ApplyLeave again = open(ApplyLeave.class, next(tapTile(dashboardAs(PARENT), "Apply Leave")));
        ListView history = again.findViewById(R.id.listViewPaidDetail);
        List<String> after = new ArrayList<>(before);
        after.add("Diwali trip");
        assertEquals(after, texts(history, R.id.txtfeemonth));
        int last = after.size() - 1;
        // The picker's month 9 appears as 10 in the stored dates, and a new application starts as
        // Pending.
        assertEquals("14-10-2024 15-10-2024 Pending", String.join(" ", texts(history, R.id.txtreceiptno).get(last),
                texts(history, R.id.txtfeedate).get(last), texts(history, R.id.txttotalpaid).get(last)));
    }

    @Test
    public void parentRepliesToAComplaintAndRaisesANewOne() throws Exception {
        RunningComplain running = open(RunningComplain.class, next(tapTile(dashboardAs(PARENT), "Complain")));
        RecyclerView list = shownList(running);
        assertEquals(List.of("Complain - Drinking water cooler on the first floor is broken",
                "Complain - School bus arrives late every morning"), texts(list, R.id.par_name));

        // Row 1 is the second complaint listed, and its detail screen shows the date that
        // complaint was raised.
        row(list, 1).performClick();
        Complaindetail detail = open(Complaindetail.class, next(running));
        assertEquals("10-07-2024", ((TextView) detail.findViewById(R.id.complian)).getText().toString());
        detail.findViewById(R.id.fab).performClick();
        Update_complain reply = open(Update_complain.class, next(detail));
        ((EditText) reply.findViewById(R.id.edtreply)).setText("Bus came on time this week, thank you");
        reply.findViewById(R.id.btnsendreply).performClick();
        until(reply::isFinishing);
        // A new Complaindetail is built from the first detail screen's own intent, so the thread
        // is reloaded from the server and the new reply must come last.
        Complaindetail thread = open(Complaindetail.class, detail.getIntent());
        RecyclerView replies = shownList(thread);
        assertEquals(List.of("Transport incharge informed, route timing under review", "Still late today by twenty minutes",
                "Bus came on time this week, thank you"), texts(replies, R.id.student_name));

        running.findViewById(R.id.new_comp).performClick();
        New_comp_Fragment form = open(New_comp_Fragment.class, next(running));
        assertEquals("Aarav Kumar", ((TextView) form.findViewById(R.id.tx_stu_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_parent)).setText("Ramesh Kumar");
        ((EditText) form.findViewById(R.id.textmsg)).setText("Sports period cancelled too often");
        // The parent never chooses a class; the database check below shows the complaint was filed
        // under the child's class.
        until(() -> ((Spinner) form.findViewById(R.id.sp_class_name)).getAdapter() != null);
        form.findViewById(R.id.buttonRegister).performClick();
        RunningComplain after = open(RunningComplain.class, next(form));
        RecyclerView now = shownList(after);
        // The new complaint is listed first, and the count goes from 2 to 3.
        assertEquals("Complain - Sports period cancelled too often", texts(now, R.id.par_name).get(0));
        assertEquals(3, now.getAdapter().getItemCount());
        // the complaint is filed under the child's class
        try (Connection db = server.db(); ResultSet rs = db.createStatement().executeQuery("select c.ClassName from complain p"
                + " join complain_classes c on c.schoolid=p.schoolid and cast(c.ClassId as varchar)=p.classid where p.issue='Sports period cancelled too often'")) {
            assertTrue(rs.next());
            assertEquals("V", rs.getString(1));
        }
    }

    @Test
    public void teacherRaisesAComplaintAboutAPickedStudent() throws Exception {
        RunningComplain running = open(RunningComplain.class, next(tapTile(dashboardAs(TEACHER), "Complain")));
        running.findViewById(R.id.new_comp).performClick();
        New_comp_Fragment form = open(New_comp_Fragment.class, next(running));
        // Each choice waits for its spinner to fill, because picking a class loads its sections
        // and picking a section loads its students.
        choose(form.findViewById(R.id.sp_class_name), "V");
        choose(form.findViewById(R.id.sphwsection), "A");
        choose(form.findViewById(R.id.spstu_name), "Kabir Verma");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("9876500050");
        ((EditText) form.findViewById(R.id.et_parent)).setText("Mohan Verma");
        ((EditText) form.findViewById(R.id.textmsg)).setText("Fought with a class-mate in the break");
        form.findViewById(R.id.buttonRegister).performClick();
        RunningComplain after = open(RunningComplain.class, next(form));
        RecyclerView list = shownList(after);
        View first = row(list, 0);
        // A teacher's complaint row shows three labelled parts, student, class and section, each
        // written as label, hyphen and value.
        assertEquals("StudentName - Kabir Verma ClassName - V SectionName - A", String.join(" ",
                ((TextView) first.findViewById(R.id.student_name)).getText(), ((TextView) first.findViewById(R.id.class_name)).getText(),
                ((TextView) first.findViewById(R.id.section_name)).getText()));

        after.findViewById(R.id.res_comp).performClick();
        Resolved resolved = open(Resolved.class, next(after));
        RecyclerView done = shownList(resolved);
        assertEquals(List.of("Complain - Left school before the last period", "Complain - Uniform not proper"), texts(done, R.id.par_name));
        // Resolve_frag, built with no intent, must list the same resolved complaints as Resolved.
        Resolve_frag frag = Robolectric.buildActivity(Resolve_frag.class).setup().get();
        RecyclerView alsoDone = shownList(frag);
        assertEquals(texts(done, R.id.par_name), texts(alsoDone, R.id.par_name));
    }

    @Test
    public void parentJoinsTheLiveClassOfTheChildsClass() throws Exception {
        Student_ELarning live = open(Student_ELarning.class, next(tapTile(dashboardAs(PARENT), "e-Learning")));
        live.findViewById(R.id.btnDialogYes).performClick();
        // The room is built from the school, class, section and subject of the parent's child.
        assertEquals("Meeting room: GreenValley-V-A-Science", meetingRoom(next(live)));

        // worldlist and ClassId are parallel lists, so selecting position 1 picks the second class
        // together with its id.
        Intent start = new Intent().putExtra("worldlist", new ArrayList<>(List.of("V", "II")))
                .putExtra("ClassId", new ArrayList<>(List.of("2", "1")));
        ELarning teacherSide = open(ELarning.class, start);
        ((Spinner) teacherSide.findViewById(R.id.spclass)).setSelection(1);
        // Idling runs the selection listener so the chosen class is in effect before the join
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        teacherSide.findViewById(R.id.btnDialogYes).performClick();
        assertEquals("Meeting room: GreenValley-II-B-English", meetingRoom(next(teacherSide)));
    }

    @Test
    public void healthReportOfTheLoggedInChild() throws Exception {
        NewDashboard dash = dashboardAs(PARENT);
        tapTile(dash, "Health Record");
        // From the dashboard tile the app shows only this alert.
        assertEquals("Health record is not available .", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // HealthReport started with no intent still lists the logged-in child's two checkup dates.
        HealthReport report = Robolectric.buildActivity(HealthReport.class).setup().get();
        ListView dates = report.findViewById(R.id.listViewhealthreport);
        assertEquals(List.of("15-07-2024", "20-01-2025"), texts(dates, R.id.txtcheckupdate));
        // Opening row 1, the later checkup, shows its height and weight.
        row(dates, 1).findViewById(R.id.imgcheckupdateclick).performClick();
        HealthReportDetail detail = open(HealthReportDetail.class, next(report));
        assertEquals(List.of("141 cm", "34 kg"), texts(detail.findViewById(R.id.listViewhealthsubcat), R.id.txthealthdescription));
        ((ViewPager) detail.findViewById(R.id.container)).setCurrentItem(2);
        // Moving the pager to page 2 and idling makes sure the eye fragment is created and has a
        // view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment eye = detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof healtheye).findFirst().get();
        assertEquals(List.of("6/6", "6/6"), texts(eye.getView().findViewById(R.id.listViewhealthsubcat), R.id.txthealthdescription));
    }

    @Test
    public void attendanceSummaryAsOnAPickedDate() throws Exception {
        dashboardAs(PARENT);
        Attendance calendar = Robolectric.buildActivity(Attendance.class).setup().get();
        CalendarView view = calendar.findViewById(R.id.calendarView);
        // CalendarView keeps its listener inside a private delegate, so reflection reads mDelegate
        // and then mOnDateChangeListener to call the app's listener as a tap would.
        CalendarView.OnDateChangeListener pick = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mDelegate"), "mOnDateChangeListener");
        // The zero-based month 6 shows as 7, unpadded, in the summary header.
        pick.onSelectedDayChange(view, 2024, 6, 10);
        AttSummary summary = open(AttSummary.class, next(calendar));
        assertEquals("As on 2024-7-10", ((TextView) summary.findViewById(R.id.txtcdate)).getText().toString());
        ListView rows = summary.findViewById(R.id.lstattsummary);
        assertEquals(List.of("Absent", "L", "Present", "Sundays"), texts(rows, R.id.txtstatus));
        // The counts line up with the status rows above, one value per status.
        assertEquals(List.of("2", "1", "6", "1"), texts(rows, R.id.txtvalue));
    }
}

/*
 * Drives a teacher's and an admin's jobs end to end through the real activities, against the
 * server that StandInTest starts once for the class. Each job is then checked by reopening the
 * screen that shows its result or by querying the server's database. Every test starts from
 * dashboardAs and tapTile and follows the chain of started intents. Small helpers open each
 * started intent as its activity, fill spinners only once their data has arrived, and build list
 * rows straight from the adapters. One helper renames a table to force a failed save and then puts
 * it back. All tests share one server database, so rows written by one test stay in it for the
 * tests that follow.
 */
package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.gallery.GalleryGridActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.homeworkvideo.UploadVideo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.uploadimage.CustomGallery_Activity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.uploadimage.MainActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.TransparentProgressDialog;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.coscholastic.ColesticEntry;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.coscholastic.EnterGrade;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.elearning.ClassLIst;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.elearning.TeacherELarning;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_attendance.AbStudentData;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_attendance.Attendencepage;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_attendance.MarkAttendance;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry.EnterMarks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry.MarksEntry;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.meeting.MeetingList;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance.Transportattandance;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance.TransportattandancePage;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework.Edit_upload_homework;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework.SearchUploadhw;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework.UploadHomework;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** A teacher's jobs against the stand-in (stubs/server/sql/60-teaching.sql): attendance, marks, grades, homework, videos, live rooms, gallery. */
public class TeacherJobsTest extends StandInTest {

    /**
     * setup() runs the activity through create, start, resume and visible, so its views exist. Any
     * loads it starts in the background still need until or pick before their results show.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks that item in the spinner once the app has filled it. */
    private static void pick(Spinner spinner, String item) throws InterruptedException {
        // A one-element array lets the lambda record the index it found, with -1 meaning not found
        // yet. The loop does not stop at a match, so if the item appears twice the last position
        // wins.
        int[] at = {-1};
        until(() -> {
            // The adapter stays null until the app fills the spinner, so it is checked on every
            // pass. Meanwhile until keeps running the main looper, which lets the fetch's result
            // arrive.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getCount(); i++) {
                if (item.equals(spinner.getItemAtPosition(i).toString())) at[0] = i;
            }
            return at[0] >= 0;
        });
        // The position is set only when it differs, so an item the app has already selected, such
        // as a lone first entry, is left as it is.
        if (spinner.getSelectedItemPosition() != at[0]) spinner.setSelection(at[0]);
        // Runs the work posted for the next half second, so the selection's callbacks and the
        // requests they start are underway before the progress-dialog wait below checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the lists the pick reloads have come back and are laid out
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof TransparentProgressDialog && d.isShowing()));
        // A second half-second idle lets the adapters filled by those results settle before
        // callers read rows or pick the next spinner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The rows of a list (ListView or RecyclerView), each as its adapter builds it. */
    private static List<View> rows(View list) {
        // Rows come from getView with no recycled view, so each one is a fresh view rather than
        // the view on screen. This works whether or not the list has been laid out, and clicks on
        // a row run whatever listeners the adapter set on it.
        List<View> out = new ArrayList<>();
        if (list instanceof ListView) {
            for (int i = 0; i < ((ListView) list).getAdapter().getCount(); i++) {
                out.add(((ListView) list).getAdapter().getView(i, null, (ListView) list));
            }
            return out;
        }
        // For a RecyclerView, a holder is created and bound for each position, as the adapter
        // would do. A null adapter (list not filled yet) gives an empty list, which waits such as
        // the one in the live-class test simply poll again.
        RecyclerView.Adapter a = ((RecyclerView) list).getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder((RecyclerView) list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    /**
     * The texts come back in adapter order, so equality checks such as the two names at a bus stop
     * also check the order.
     */
    private static List<String> texts(View list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(text(row, id));
        return out;
    }

    /**
     * EditText extends TextView, so this also reads the mark and grade fields.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row whose view with that id shows the text. */
    private static View row(View list, int id, String shown) {
        // The match is exact, including spacing; the homework card text, for example, has two
        // spaces after "Hw :".
        for (View row : rows(list)) {
            if (text(row, id).equals(shown)) return row;
        }
        // The error message lists every text the list did show under that id, so a failure makes
        // clear what was there instead.
        throw new AssertionError("no row " + shown + " in " + texts(list, id));
    }

    /** Waits for the next screen the activity starts (passing over permission requests) and checks which it is. */
    private static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        // Drains the queue of started intents and skips any without a component, such as the
        // permission requests mentioned above. It stops at the first intent that names a class.
        Intent[] got = new Intent[1];
        until(() -> {
            for (Intent i; got[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) got[0] = i;
            }
            return got[0] != null;
        });
        // Checking the class name here makes a wrong screen fail at once, instead of after the
        // intent has been built into the wrong activity.
        assertEquals(screen.getName(), got[0].getComponent().getClassName());
        return got[0];
    }

    /**
     * Builds the screen from the exact intent the app started, so the extras the app put on it
     * reach the new activity.
     */
    private static <T extends Activity> T nextOpen(Activity from, Class<T> screen) throws InterruptedException {
        return open(screen, started(from, screen));
    }

    /** The room the meeting screen was asked to join. */
    private static String meetingRoom(Activity from) throws InterruptedException {
        // The meeting activity's first content child is a TextView whose first line reads "Meeting
        // room: " followed by the room. Splitting on newline and dropping that prefix leaves only
        // the room name.
        ViewGroup content = nextOpen(from, JitsiMeetActivity.class).findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString().split("\n")[0].replace("Meeting room: ", "");
    }

    /**
     * Runs raw SQL on the server's JDBC connection and returns the first column of the first row
     * as a string, or null when no row matches.
     */
    private static String query(String sql) throws Exception {
        try (ResultSet rs = server.db().createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** Class V-A's register for today, reached from the class list the tile fetched. */
    private static ListView register(Intent classes) throws InterruptedException {
        // Each call opens a new MarkAttendance from the same intent, so one tile tap is enough to
        // reach the register both before and after a save.
        MarkAttendance mark = open(MarkAttendance.class, classes);
        // Class is picked before section, since pick waits for the lists that picking a class
        // reloads.
        pick(mark.findViewById(R.id.spclass), "V");
        pick(mark.findViewById(R.id.spsection), "A");
        mark.findViewById(R.id.msubmit_bn).performClick();
        return nextOpen(mark, Attendencepage.class).findViewById(R.id.studentlist);
    }

    @Test
    public void marksClassAttendanceThatTheRegisterThenShows() throws Exception {
        Intent classes = next(tapTile(dashboardAs(TEACHER), "Student Attendance"));
        ListView students = register(classes);
        row(students, R.id.nameofstudent, "Kabir Verma").findViewById(R.id.radiobtnadrA).performClick();
        ((Activity) students.getContext()).findViewById(R.id.saveattendence).performClick();

        // The review screen lists the absentees under abtxt; Kabir must be among them before the
        // save is confirmed.
        AbStudentData review = nextOpen((Activity) students.getContext(), AbStudentData.class);
        assertTrue(texts(review.findViewById(R.id.studentlist), R.id.abtxt).contains("Kabir Verma"));
        review.findViewById(R.id.save_bn).performClick();
        // Waiting for the return to NewDashboard also makes sure the save's request has finished
        // before the register is reopened.
        started(review, NewDashboard.class);

        // Reopening loads today's register from the server again, so a checked button here shows
        // that the save was stored.
        View kabir = row(register(classes), R.id.nameofstudent, "Kabir Verma");
        assertTrue(((RadioButton) kabir.findViewById(R.id.radiobtnadrA)).isChecked());
    }

    /** The students of the first bus's Dwarka route at its Dwarka Sector 6 stop. */
    private static ListView busStop(Intent modes) throws InterruptedException {
        // Vehicle type, vehicle number and route are picked in this order; each pick waits for the
        // list that follows it to reload.
        Transportattandance choose = open(Transportattandance.class, modes);
        pick(choose.findViewById(R.id.spvehicletype), "Bus");
        pick(choose.findViewById(R.id.spvehicleno), "DL-1PC-1234");
        pick(choose.findViewById(R.id.sproot), "Dwarka - School");
        CheckBox atStop = choose.findViewById(R.id.rbselectStopage);
        // The stop box is clicked before the stop spinner is picked, and pick then waits for the
        // stop list to fill.
        atStop.performClick();
        pick(choose.findViewById(R.id.spstopage), "Dwarka Sector 6");
        assertTrue(atStop.isChecked());
        choose.findViewById(R.id.msubmit_bn).performClick();
        return nextOpen(choose, TransportattandancePage.class).findViewById(R.id.attandancelist);
    }

    @Test
    public void marksTransportAttendanceAtAStop() throws Exception {
        Intent modes = next(tapTile(dashboardAs(TEACHER), "Transport Attendance"));
        ListView students = busStop(modes);
        // Two seeded students board at this stop, in this order.
        assertEquals(List.of("Aarav Kumar", "Diya Kumar"), texts(students, R.id.nameofstudent));
        row(students, R.id.nameofstudent, "Diya Kumar").findViewById(R.id.attandanceStatus).performClick();
        Activity page = (Activity) students.getContext();
        page.findViewById(R.id.submitattandance).performClick();
        started(page, NewDashboard.class);

        // The reloaded stop's statuses are in the same row order, so this reads P for Aarav and AB
        // for Diya, whose status was tapped before the save.
        assertEquals(List.of("P", "AB"), texts(busStop(modes), R.id.attandanceStatus));

        // the second bus's route has no stops, so with the stop box checked submit asks for all the fields
        Transportattandance noStop = open(Transportattandance.class, modes);
        pick(noStop.findViewById(R.id.spvehicletype), "Bus");
        pick(noStop.findViewById(R.id.spvehicleno), "DL-1PC-5678");
        pick(noStop.findViewById(R.id.sproot), "Uttam Nagar - School");
        // Waits for the route pick's dialog to close, so the "No record found" alert that follows
        // is the latest dialog.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        noStop.findViewById(R.id.rbselectStopage).performClick();
        // The alert reports the empty stop list for this route, which appears once the stop box is
        // checked.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "No record found".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        noStop.findViewById(R.id.msubmit_bn).performClick();
        // With the box checked and no stop to choose, submit is refused with an alert instead of
        // opening the next page.
        assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Please select all the fields"));
    }

    /** A save while the stand-in can't store it says so and keeps the entry open; the next save goes through. */
    private static void saveFailsThenSaves(Activity form, String table) throws Exception {
        // Renaming the table makes the server's write fail. The table name is joined into the SQL
        // as given, and only the two fixed names below are passed in.
        try (Statement st = server.db().createStatement()) {
            st.executeUpdate("alter table " + table + " rename to " + table + "_off");
        }
        try {
            // Both forms passed in here, EnterMarks and EnterGrade, use the id saveattendence for
            // their save button.
            form.findViewById(R.id.saveattendence).performClick();
            // Waits for the app's failure toast; the form then must not be finishing, so the
            // entries are still there to retry.
            until(() -> "OOpss something went wrong, please try again later".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(form.isFinishing());
        } finally {
            // The rename back sits in finally, so later tests find the table even when the
            // assertions above fail.
            try (Statement st = server.db().createStatement()) {
                st.executeUpdate("alter table " + table + "_off rename to " + table);
            }
        }
        // With the table restored, the same unsaved entries are sent again, and this time the app
        // returns to NewDashboard.
        form.findViewById(R.id.saveattendence).performClick();
        started(form, NewDashboard.class);
    }

    /** Maths theory marks of Unit Test 1 for class V-A, ordered by name. */
    private static RecyclerView marks(Intent classes) throws InterruptedException {
        MarksEntry entry = open(MarksEntry.class, classes);
        pick(entry.findViewById(R.id.spclass), "V");
        pick(entry.findViewById(R.id.spsection), "A");
        pick(entry.findViewById(R.id.spexamtype), "Unit Test 1");
        pick(entry.findViewById(R.id.spselectsubject), "Maths");
        pick(entry.findViewById(R.id.marksfor), "Theory");
        pick(entry.findViewById(R.id.spoderby), "Name");
        // The max_markes label must read Max_marks, a newline, then 15 before submit, so the
        // maximum for this exam and subject has arrived.
        until(() -> text(entry.getWindow().getDecorView(), R.id.max_markes).equals("Max_marks\n15"));
        entry.findViewById(R.id.msubmit_bn).performClick();
        return nextOpen(entry, EnterMarks.class).findViewById(R.id.studentExamlist);
    }

    @Test
    public void entersMarksWithinTheMaximumThatTheEntryAndTheResultThenShow() throws Exception {
        Intent classes = next(tapTile(dashboardAs(TEACHER), "Marks Entry"));
        RecyclerView students = marks(classes);
        // Aarav's seeded theory mark is 14.
        assertEquals("14", text(row(students, R.id.nameofstudent, "Aarav Kumar"), R.id.marks_et));
        // Tapping the mark field opens a dialog for the new value.
        row(students, R.id.nameofstudent, "Aarav Kumar").findViewById(R.id.marks_et).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText mark = dialog.findViewById(R.id.markes_et);
        // The field takes numbers with a decimal point, not free text.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, mark.getInputType());
        mark.setText("20");
        dialog.findViewById(R.id.submit_bn).performClick();
        // A value of 20 is over the maximum of 15, so the dialog refuses it with this toast.
        assertEquals("Invalid Entry! max markes Limit Crossed .", ShadowToast.getTextOfLatestToast());
        saveFailsThenSaves((Activity) students.getContext(), "exammarks");

        // 20 is over the maximum of 15, so 0 was kept; the result adds the internal assessment's 4
        assertEquals("0", text(row(marks(classes), R.id.nameofstudent, "Aarav Kumar"), R.id.marks_et));
        assertEquals("4", query("select marks from exam_marks where studentid=101 and exam='Unit Test 1' and subjectname='Maths'"));
    }

    /** Class V-A's Gardening grades of Term 1. */
    private static RecyclerView grades(Intent classes) throws InterruptedException {
        // Class, section, skill group, skill and term are picked in this order; each pick waits
        // for the list it reloads.
        ColesticEntry entry = open(ColesticEntry.class, classes);
        pick(entry.findViewById(R.id.spclass), "V");
        pick(entry.findViewById(R.id.spsection), "A");
        pick(entry.findViewById(R.id.spskillgroup), "Work Education");
        pick(entry.findViewById(R.id.spselectskillname), "Gardening");
        pick(entry.findViewById(R.id.termsfor), "Term 1");
        entry.findViewById(R.id.msubmit_bn).performClick();
        return nextOpen(entry, EnterGrade.class).findViewById(R.id.studentExamlist);
    }

    @Test
    public void givesCoScholasticGradesThatTheEntryThenShows() throws Exception {
        Intent classes = next(tapTile(dashboardAs(TEACHER), "Co Scholastic Area"));
        RecyclerView students = grades(classes);
        // Aarav's seeded Gardening grade for Term 1 is A.
        assertEquals("A", text(row(students, R.id.nameofstudent, "Aarav Kumar"), R.id.marks_et));
        row(students, R.id.nameofstudent, "Aarav Kumar").findViewById(R.id.marks_et).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Here the grade is a spinner inside the dialog, and pick works on it like any other
        // spinner.
        pick(dialog.findViewById(R.id.markes_et1), "B");
        dialog.findViewById(R.id.submit_bn).performClick();
        saveFailsThenSaves((Activity) students.getContext(), "cograde");

        // After the retried save, a fresh entry screen reads B from the server.
        assertEquals("B", text(row(grades(classes), R.id.nameofstudent, "Aarav Kumar"), R.id.marks_et));
    }

    @Test
    public void postsHomeworkThatTheListShowsAndDeletesIt() throws Exception {
        NewDashboard dash = dashboardAs(TEACHER);
        // The tile opens the homework list, and its floating button starts a new post.
        SearchUploadhw today = nextOpen(tapTile(dash, "Upload HomeWork"), SearchUploadhw.class);
        today.findViewById(R.id.fab).performClick();
        UploadHomework pickClass = nextOpen(today, UploadHomework.class);
        pick(pickClass.findViewById(R.id.sphwclass), "V");
        pick(pickClass.findViewById(R.id.sphwsection), "A");
        pick(pickClass.findViewById(R.id.sphwsubject), "Science");
        pick(pickClass.findViewById(R.id.sphwperiod), "Period 3");
        // The class, section, subject and period chosen above carry over into the form this button
        // opens.
        pickClass.findViewById(R.id.edithomework_button).performClick();
        Edit_upload_homework form = nextOpen(pickClass, Edit_upload_homework.class);
        ((EditText) form.findViewById(R.id.txtclasswork)).setText("Magnets");
        ((EditText) form.findViewById(R.id.txthomework)).setText("List five magnetic things at home");
        ((EditText) form.findViewById(R.id.txthwminutes)).setText("20");
        ((EditText) form.findViewById(R.id.txthwdescription)).setText("Bring one to class");
        // Submitting sends the homework and returns to NewDashboard.
        form.findViewById(R.id.btnsubmituphw).performClick();
        started(form, NewDashboard.class);
        // The app also keeps a notification row in its own local SQLite database through
        // DatabaseHelper. moveToFirst is false when the table is empty, so the assertion also
        // checks that a row exists.
        try (Cursor note = new DatabaseHelper(form).getReadableDatabase().rawQuery("select title from homework_notifications", null)) {
            assertTrue(note.moveToFirst());
            assertEquals("List five magnetic things at home", note.getString(0));
        }

        // Opening the tile again reloads the list from the server.
        RecyclerView cards = nextOpen(tapTile(dash, "Upload HomeWork"), SearchUploadhw.class).findViewById(R.id.lstsearchhw);
        // The card shows the homework text after the prefix "Hw :" and two spaces, and row matches
        // it exactly.
        View posted = row(cards, R.id.txtndesc, "Hw :  List five magnetic things at home");
        assertEquals("Science", text(posted, R.id.txtntitle));
        // Deleting returns to NewDashboard; the list is then opened once more to check the card is
        // gone.
        posted.findViewById(R.id.bt_delete).performClick();
        started((Activity) cards.getContext(), NewDashboard.class);
        cards = nextOpen(tapTile(dash, "Upload HomeWork"), SearchUploadhw.class).findViewById(R.id.lstsearchhw);
        assertFalse(texts(cards, R.id.txtndesc).contains("Hw :  List five magnetic things at home"));
    }

    @Test
    public void uploadVideoOpensTheServersUploadPageForTheTeacher() throws Exception {
        UploadVideo upload = nextOpen(tapTile(dashboardAs(TEACHER), "Upload Video"), UploadVideo.class);
        // The whole URL, query string included, is checked, so any change in the parameters the
        // screen adds makes this fail.
        assertEquals("http://api.example/uploadhomeworkdata.asmx/videoupload?userid=11&schoolid=1&yearid=2024-25",
                shadowOf((WebView) upload.findViewById(R.id.webuploadvideo)).getLastLoadedUrl());
    }

    /** Taps e-Learning and one of the dialog's two buttons. */
    private static Activity eLearning(NewDashboard dash, int button) {
        // The tile opens a dialog. In these tests frmOk leads to ClassLIst (live classes) and
        // frmNo leads to MeetingList (staff meetings). The host is returned so the caller can wait
        // for the screen it starts.
        Activity host = tapTile(dash, "e-Learning");
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return host;
    }

    @Test
    public void createsStartsAndStopsALiveClass() throws Exception {
        NewDashboard dash = dashboardAs(TEACHER);
        ClassLIst classes = nextOpen(eLearning(dash, R.id.frmOk), ClassLIst.class);
        classes.findViewById(R.id.bt_createroom).performClick();
        Dialog newRoom = ShadowDialog.getLatestDialog();
        // The new-room dialog takes a class and a second spinner, spTeachername, here set to B;
        // the row then shows "II  B".
        pick(newRoom.findViewById(R.id.spClassname), "II");
        pick(newRoom.findViewById(R.id.spTeachername), "B");
        newRoom.findViewById(R.id.btnDialogYes).performClick();
        RecyclerView list = classes.findViewById(R.id.listViewNoticeNews);
        // The new room appears only after the server answers, so the test waits for a row whose
        // status is Not Started.
        until(() -> texts(list, R.id.txtstatus).contains("Not Started"));
        View created = row(list, R.id.txtstatus, "Not Started");
        assertEquals("II  B", text(created, R.id.txtclass));
        created.findViewById(R.id.bt_start).performClick();
        // Starting the room opens the meeting screen; the room name contains the class and section
        // as II-B.
        String room = meetingRoom(classes);
        assertTrue(room, room.contains("II-B"));

        // the class now runs: the list shows it, the class's live-class join finds it, and Stop ends it
        TeacherELarning join = open(TeacherELarning.class, new Intent().putExtra("worldlist", new ArrayList<>(List.of("II", "V")))
                .putExtra("ClassId", new ArrayList<>(List.of("4001", "4002"))));
        // TeacherELarning is opened directly, with parallel lists of class names and ids as
        // extras. Its join button must lead to the room the teacher started.
        join.findViewById(R.id.btnDialogYes).performClick();
        assertEquals(room, meetingRoom(join));
        ClassLIst running = nextOpen(eLearning(dash, R.id.frmOk), ClassLIst.class);
        // The running row is picked out by the value it shows under txtndate, which must equal the
        // rid the server stored for this room.
        View live = row(running.findViewById(R.id.listViewNoticeNews), R.id.txtndate, query("select rid from liveclassrooms where roomid='" + room + "'"));
        assertEquals("Running", text(live, R.id.txtstatus));
        live.findViewById(R.id.bt_stop).performClick();
        // Stop reopens ClassLIst, and both the database and the new list must show Stopped.
        ClassLIst stopped = nextOpen(running, ClassLIst.class);
        assertEquals("Stopped", query("select status from liveclassrooms where roomid='" + room + "'"));
        assertTrue(texts(stopped.findViewById(R.id.listViewNoticeNews), R.id.txtstatus).contains("Stopped"));
    }

    @Test
    public void adminCreatesStartsAndStopsAStaffMeeting() throws Exception {
        NewDashboard dash = dashboardAs(ADMIN);
        MeetingList meetings = nextOpen(eLearning(dash, R.id.frmNo), MeetingList.class);
        RecyclerView list = meetings.findViewById(R.id.listViewNoticeNews);
        // A new meeting is added after the seeded ones, so its row sits at index seeded.
        int seeded = rows(list).size();
        meetings.findViewById(R.id.bt_createroom).performClick();
        // Waits until the server's reply has added exactly one row.
        until(() -> list.getAdapter().getItemCount() == seeded + 1);
        rows(list).get(seeded).findViewById(R.id.bt_start).performClick();
        String room = meetingRoom(meetings);
        // Starting the meeting already sets its status to Running in the database.
        assertEquals("Running", query("select status from meetingrooms where roomid='" + room + "'"));

        MeetingList again = nextOpen(eLearning(dash, R.id.frmNo), MeetingList.class);
        // A fresh MeetingList is used for Stop, with the same index as before.
        rows(again.findViewById(R.id.listViewNoticeNews)).get(seeded).findViewById(R.id.bt_stop).performClick();
        MeetingList reloaded = nextOpen(again, MeetingList.class);
        assertEquals("Stopped", text(rows(reloaded.findViewById(R.id.listViewNoticeNews)).get(seeded), R.id.txtstatus));
    }

    /** Two pictures on the device, as the media store lists them. */
    public static class Pictures extends ContentProvider {
        /**
         * Static and shared: the test adds its files before the provider is registered. Every
         * query returns each path in the _data column, whatever uri, projection, selection or
         * order it is given.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true tells Android the provider started, so it can be registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            for (String p : PATHS) c.addRow(new Object[]{p});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports a PNG type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // This provider only answers queries; insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void uploadsGalleryPhotosUnderAnEventNameOnly() throws Exception {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Two real 4x4 PNG files are written, so the upload has actual bytes to send.
            files.add(File.createTempFile("photo", ".png"));
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", files.get(i));
            Pictures.PATHS.add(files.get(i).getPath());
        }
        // Registered under the media store's authority "media", so the gallery's media queries
        // reach Pictures.
        Robolectric.buildContentProvider(Pictures.class).create("media");
        NewDashboard dash = dashboardAs(TEACHER);
        MainActivity upload = nextOpen(tapTile(dash, "Upload Gallery"), MainActivity.class);
        // a first pick of one photo, then a new pick of both: only the new pick is uploaded
        upload.findViewById(R.id.openCustomGallery).performClick();
        Intent firstPick = started(upload, CustomGallery_Activity.class);
        // Built without setup()'s visible step, for the reason given in the comment further down.
        CustomGallery_Activity first = Robolectric.buildActivity(CustomGallery_Activity.class, firstPick).create().start().resume().get();
        ((GridView) first.findViewById(R.id.galleryImagesGridView)).performItemClick(new View(first), 0, 0);
        // The first pick selects only the photo at position 0.
        first.findViewById(R.id.selectImagesBtn).performClick();
        upload.findViewById(R.id.openCustomGallery).performClick();
        Intent pickIntent = started(upload, CustomGallery_Activity.class);
        // not drawn: the test runtime cannot decode a picture file into an ImageView (nor, below, after the
        // upload screen has read the files, the grid of the picked ones, whose files are gone by then)
        CustomGallery_Activity gallery = Robolectric.buildActivity(CustomGallery_Activity.class, pickIntent).create().start().resume().get();
        GridView photos = gallery.findViewById(R.id.galleryImagesGridView);
        // The second pick selects both photos, at positions 0 and 1.
        for (int i = 0; i < 2; i++) photos.performItemClick(new View(gallery), i, i);
        gallery.findViewById(R.id.selectImagesBtn).performClick();
        // Both results are delivered in the order the picks were made. The count of 2 in the toast
        // below shows that the second pick replaced the first rather than adding to it.
        shadowOf(upload).receiveResult(firstPick, Activity.RESULT_OK, shadowOf(first).getResultIntent());
        shadowOf(upload).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // The files are deleted once the upload screen has taken both results, so nothing after
        // this reads them from disk.
        for (File f : files) Files.delete(f.toPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Submitting with no event name is refused with a snackbar, and nothing is uploaded.
        upload.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Event Name", text(upload.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        ((EditText) upload.findViewById(R.id.et_event)).setText("Science Fair");
        upload.findViewById(R.id.bt_submit).performClick();
        started(upload, NewDashboard.class);
        // The toast gives the count of images sent and the event name.
        assertEquals("2 images uploaded to Science Fair", ShadowToast.getTextOfLatestToast());

        // The Gallery tile lists events by name, and the new event must be among them.
        RecyclerView events = nextOpen(tapTile(dash, "Gallery"), GalleryGridActivity.class).findViewById(R.id.list_menu_items);
        assertTrue(texts(events, R.id.txtmaintitle).contains("Science Fair"));
        // its cover is the uploaded 4x4 photo, as the stand-in serves it back
        ImageView cover = row(events, R.id.txtmaintitle, "Science Fair").findViewById(R.id.imgicon);
        // Each pass runs 200 ms of posted work so the image load can deliver its bitmap. A bitmap
        // 4 pixels wide is the uploaded photo coming back from the server.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return cover.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 4;
        });
    }
}

/*
 * Drives an admin's report screens under Robolectric and checks what they show, either against
 * fixed seeded figures or against counts read from the server's database. Most tests start from a
 * dashboard tile. Others build a screen directly after logIn. Each later screen is built by open
 * from the Intent that next takes from the screen before it, so the path follows a user's taps.
 * Lists are read through row and rows, which render ListView and RecyclerView rows the same way,
 * so assertions compare plain joined strings. The attendance and defaulter tests put the rows they
 * change back in finally blocks.
 */
package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashBoardMenu;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.admin.StudentProfile;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.admin.StudentProfilelist;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.admin.Student_FullViewProfile;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.homeworkvideo.HomeWorkVideo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard.Dashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview.MCalanderView;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section.ExamSummary;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.FeeDetails;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.AdminDailyActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.AdminMiscActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.FeeCollection;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.FeeDefaulters;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.Leaveapprove.ApproveLeave;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.Leaveapprove.Leave_approval;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.acadmic_defalture_section.AcademicDefaulters;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.acadmic_defalture_section.DefaulterList;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.acadmic_defalture_section.DefaulterListDetail;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.complaints_admin_section.ComplaintDetail;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.complaints_admin_section.Complaints;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.feecollection_section.CashDetails;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.incident_admin_section.IncidentDetail;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.incident_admin_section.Incidents;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.AdminAttdetail;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.AttendanceDetails;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.Dashboard_attendance;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todaytransaction.TransactionDetails;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.NoticeNews;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** An admin's reports against the stand-in, whose figures come from stubs/server/sql/80-reports.sql and the files before it. */
public class AdminJobsTest extends StandInTest {

    /**
     * Formatted once, when the class loads, as zero-padded day-month-year (for example
     * 05-03-2025), the form the fee screens use for their dates.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist when it is returned. The intent supplies whatever extras the screen before it put
        // in.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id is not a TextView on that screen, and with a
        // NullPointerException if it is absent.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Row i of a ListView or a RecyclerView, as the list shows it. */
    private static View row(View list, int i) {
        // Passing a null convertView makes the adapter build a fresh row for each call, so row i
        // can be read even when the list has not laid it out.
        if (list instanceof ListView) return ((ListView) list).getAdapter().getView(i, null, (ListView) list);
        RecyclerView.Adapter a = ((RecyclerView) list).getAdapter();
        // Creates a holder for the item's own view type and binds it directly, bypassing the
        // layout manager, so rows the RecyclerView would not draw on screen can still be read.
        RecyclerView.ViewHolder h = a.createViewHolder((RecyclerView) list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** The texts of the views with these ids in each row of the list, joined by " | ". */
    private static List<String> rows(View list, int... ids) {
        // The count comes from the adapter, so every item is read, not only the visible ones.
        // Anything that is not a ListView is cast to RecyclerView.
        int n = list instanceof ListView ? ((ListView) list).getAdapter().getCount() : ((RecyclerView) list).getAdapter().getItemCount();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            View row = row(list, i);
            List<String> cells = new ArrayList<>();
            // An empty TextView gives an empty cell. For example, an absent staff member with no
            // time joins to "Rakesh Gupta | Absent | ", which ends in a space.
            for (int id : ids) cells.add(((TextView) row.findViewById(id)).getText().toString());
            out.add(String.join(" | ", cells));
        }
        return out;
    }

    private static List<Float> slices(View page) {
        List<Float> out = new ArrayList<>();
        // Reads the pie chart's single data set in entry order. The attendance test expects
        // present, absent and leave, in that order.
        for (PieEntry e : ((PieChart) page.findViewById(R.id.piechart)).getData().getDataSet().getEntries()) out.add(e.getValue());
        return out;
    }

    private static String query(String sql) throws Exception {
        // A fresh Statement and ResultSet are opened and closed for each call. Only the first
        // column of the first row is returned, so callers pass single-value selects such as
        // count(*).
        try (Statement st = server.db().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    public void todaysAttendanceChartsAndListsStaffAndStudents() throws Exception {
        // tapTile returns the dashboard, and next gives the Intent it started for the tile. That
        // Intent is then used to build the attendance screen.
        Intent shown = next(tapTile(dashboardAs(ADMIN), "Today's Attendance"));
        // The fragment manager's list is taken in its own order: index 0 is used as the staff tab
        // and index 1 as the students tab.
        List<Fragment> tabs = open(Dashboard_attendance.class, shown).getSupportFragmentManager().getFragments();
        View staff = tabs.get(0).getView(), students = tabs.get(1).getView();

        // Two present (Sunita Sharma, Anil Mehta), one absent (Rakesh Gupta) and none on leave,
        // matching the three rows asserted next.
        assertEquals(List.of(2f, 1f, 0f), slices(staff));
        assertEquals(List.of("Sunita Sharma | Present | 07:50", "Anil Mehta | Present | 07:45", "Rakesh Gupta | Absent | "),
                rows(staff.findViewById(R.id.listView), R.id.txtdefname, R.id.txtdefstatus, R.id.txtdeftime));
        // Student slices are computed from today's rows with codes P, A and L. The test therefore
        // holds however many pupils the seed marks for today.
        String today = "select count(*) from student_attendance where attdate=current_date and status=";
        assertEquals(List.of(Float.valueOf(query(today + "'P'")), Float.valueOf(query(today + "'A'")), Float.valueOf(query(today + "'L'"))),
                slices(students));
        List<String> pupils = rows(students.findViewById(R.id.listView), R.id.txtdefname, R.id.txtdefstatus, R.id.txtdeftime);
        // containsAll rather than equals, because the students tab may list more pupils than these
        // three. The whole list is the failure message.
        assertTrue(pupils.toString(), pupils.containsAll(List.of("Rohan Verma | Absent | ", "Meera Iyer | Leave | ", "Sara Khan | Present | ")));
    }

    @Test
    public void todaysAttendanceBeforeAnyStaffIsMarkedStillListsTheStudents() throws Exception {
        // The first %d shifts matching rows by that many years. The second picks rows dated that
        // many years from today. With (-50, 0), today's staff rows move 50 years back. With (50,
        // -50), rows dated 50 years ago move forward to today.
        String move = "update staffattendance set attdate=dateadd(year, %d, attdate) where attdate=dateadd(year, %d, current_date)";
        try (Statement st = server.db().createStatement()) {
            st.executeUpdate(String.format(move, -50, 0));
        }
        try {
            NewDashboard dash = dashboardAs(ADMIN);
            // Reaches the tile through the full menu rather than tapTile, so the menu's own tile
            // click is exercised.
            dash.findViewById(R.id.view_all_menu_bn).performClick();
            NewDashBoardMenu menu = open(NewDashBoardMenu.class, next(dash));
            RecyclerView tiles = menu.findViewById(R.id.list_menu_items);
            for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
                View tile = row(tiles, i);
                // The loop does not break, so every tile titled Today's Attendance is clicked, not
                // just the first.
                if (((TextView) tile.findViewById(R.id.txtmaintitle)).getText().toString().equals("Today's Attendance")) {
                    tile.findViewById(R.id.dash_layout).performClick();
                }
            }
            List<Fragment> tabs = open(Dashboard_attendance.class, next(menu)).getSupportFragmentManager().getFragments();
            // With no staff marked today, the staff tab shows its no_details view instead of a
            // list.
            assertEquals(View.VISIBLE, tabs.get(0).getView().findViewById(R.id.no_details).getVisibility());
            // rows with a single id returns bare names, so plain contains on a name works here.
            assertTrue(rows(tabs.get(1).getView().findViewById(R.id.listView), R.id.txtdefname).contains("Sara Khan"));
        } finally {
            try (Statement st = server.db().createStatement()) {
                st.executeUpdate(String.format(move, 50, -50));
            }
        }
    }

    @Test
    public void oldDashboardsTodaysAttendanceListsTheStaffPresent() throws Exception {
        logIn(ADMIN);
        // The old Dashboard is built with no intent and relies on the login made just above.
        Dashboard old = Robolectric.buildActivity(Dashboard.class).setup().get();
        RecyclerView tiles = old.findViewById(R.id.listappdash);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = row(tiles, i);
            if (((TextView) tile.findViewById(R.id.txtmaintitle)).getText().toString().equals("Today's Attendance")) {
                tile.findViewById(R.id.toolbar_linear_layout).performClick();
            }
        }
        AdminAttdetail lines = open(AdminAttdetail.class, next(old));
        ListView list = lines.findViewById(R.id.lstadminattdetail);
        List<String> shown = rows(list, R.id.txtattdesc, R.id.txtattvalue);
        // Positions 3 and 4 are fixed. Staff Present is 2, the same two present staff as on the
        // new attendance tab.
        assertEquals("Staff Present | 2", shown.get(3));
        // Class-wise Strength must equal the count of students of school 1 for year 2024-25.
        assertEquals("Class-wise Strength | " + query("select count(*) from studentdata where schoolid=1 and yearid='2024-25'"), shown.get(4));

        // The click listener is set on the rendered value cell, so clicking it starts the details
        // screen for that line.
        row(list, 3).findViewById(R.id.txtattvalue).performClick();
        AttendanceDetails staff = open(AttendanceDetails.class, next(lines));
        assertEquals("Staff Present", text(staff, R.id.lbltitle));
        ListView present = staff.findViewById(R.id.lstfeedefaulterlist);
        // The list fills after the screen opens, so the test waits for a non-empty adapter before
        // rows reads it.
        until(() -> present.getAdapter() != null && present.getAdapter().getCount() > 0);
        // Anil Mehta comes before Sunita Sharma here, the reverse of their order on the attendance
        // tab.
        assertEquals(List.of("Anil Mehta | 9876500012", "Sunita Sharma | 9876500011"),
                rows(present, R.id.txtdef3name, R.id.txtdef3contno));
    }

    @Test
    public void todaysTransactionsOpenAFiguresDetails() throws Exception {
        NewDashboard dash = dashboardAs(ADMIN);
        AdminDailyActivity daily = open(AdminDailyActivity.class, next(tapTile(dash, "Today's Transaction")));
        ListView list = daily.findViewById(R.id.lstadmindailytrans);
        // 23900 is the sum of the four receipts asserted below: 9000 + 7500 + 6200 + 1200.
        assertEquals(List.of("Fee Collection | 23900", "Fine Imposed | 100", "New Admissions | 2"),
                rows(list, R.id.txtattdesc, R.id.txtattvalue));

        // Clicking the value of row 0, Fee Collection, opens TransactionDetails for that figure.
        row(list, 0).findViewById(R.id.txtattvalue).performClick();
        TransactionDetails fees = open(TransactionDetails.class, next(daily));
        until(() -> ((ListView) fees.findViewById(R.id.lstfeedefaulterlist)).getAdapter() != null);
        assertEquals(List.of("Rohan Verma | A1051 | 9000", "Meera Iyer | A1052 | 7500", "Kabir Singh | A1053 | 6200", "Sara Khan | A1054 | 1200"),
                rows(fees.findViewById(R.id.lstfeedefaulterlist), R.id.txtdefname, R.id.txtdefadmno, R.id.txtdefamt));
    }

    @Test
    public void miscActivityShowsTheDaysFigures() throws Exception {
        AdminMiscActivity misc = open(AdminMiscActivity.class, next(tapTile(dashboardAs(ADMIN), "Misc Activity")));
        // These are the day's counts: no incidents or complaints, and one defaulter recorded.
        assertEquals(List.of("Incidents Reported | 0", "Complaints Received | 0", "Defaulters Recorded | 1"),
                rows(misc.findViewById(R.id.lstadminmiscactivity), R.id.txtattdesc, R.id.txtattvalue));
    }

    @Test
    public void feeCollectionOpensAModesReceipts() throws Exception {
        FeeCollection day = open(FeeCollection.class, next(tapTile(dashboardAs(ADMIN), "Fee Collection")));
        // Cash, cheque, online and UPI add up to the total: 15200 + 7500 + 0 + 1200 = 23900.
        assertEquals(List.of(TODAY, "15200", "7500", "0", "1200", "23900"), List.of(text(day, R.id.txtfeedate), text(day, R.id.txtcash),
                text(day, R.id.txtcheque), text(day, R.id.txtonline), text(day, R.id.txtupi), text(day, R.id.txttotalfee)));

        // Clicking a mode's figure opens that mode's receipts. Cash's 15200 is receipt 8001's 9000
        // plus receipt 8003's 6200.
        day.findViewById(R.id.txtcash).performClick();
        CashDetails cash = open(CashDetails.class, next(day));
        until(() -> ((ListView) cash.findViewById(R.id.lstfeedefaulterlist)).getAdapter() != null);
        assertEquals("Cash Details", text(cash, R.id.lbltitle));
        assertEquals(List.of("8001 | A1051 | Rohan Verma | 9000", "8003 | A1053 | Kabir Singh | 6200"), rows(cash.findViewById(R.id.lstfeedefaulterlist),
                R.id.txtdefreceiptno, R.id.txtdefadmno, R.id.txtdefname, R.id.txtdefamt));
    }

    @Test
    public void feeDefaultersShowsEachClassesDues() throws Exception {
        FeeDefaulters dues = open(FeeDefaulters.class, next(tapTile(dashboardAs(ADMIN), "Fee Defaulters")));
        // The middle column counts defaulters per class. The two dues, 31400 and 42250, add to the
        // 73650 asserted as the total.
        assertEquals(List.of("II | 2 | 31400", "V | 3 | 42250"),
                rows(dues.findViewById(R.id.lstfeedefaulterlist), R.id.txtdefclass, R.id.txtdefcount, R.id.txtdefpayamt));
        assertEquals(List.of(TODAY, "73650"), List.of(text(dues, R.id.txtfeedefasondate), text(dues, R.id.txttotalpayamt)));
    }

    @Test
    public void incidentsOpenTheirDetail() throws Exception {
        Incidents incidents = open(Incidents.class, next(tapTile(dashboardAs(ADMIN), "Incident's")));
        ListView list = incidents.findViewById(R.id.lstadminincidents);
        assertEquals(2, list.getAdapter().getCount());

        // The row's imgclick view, not the whole row, opens the incident's detail.
        row(list, 0).findViewById(R.id.imgclick).performClick();
        IncidentDetail one = open(IncidentDetail.class, next(incidents));
        assertEquals(List.of("Science", "Chemistry lab", "Rakesh Gupta"),
                List.of(text(one, R.id.txtdepartment), text(one, R.id.txtlocation), text(one, R.id.txtreportedby)));
    }

    @Test
    public void academicDefaultersSearchSaysNoneYet() throws Exception {
        AcademicDefaulters search = open(AcademicDefaulters.class, next(tapTile(dashboardAs(ADMIN), "Academic Defaulters")));
        // This format has no zero padding and ends in a space, unlike TODAY. It is the form the
        // screen puts in its from-date field.
        assertEquals(new SimpleDateFormat("d-M-yyyy ").format(new Date()), text(search, R.id.txtdefdatefrom));
        // Searching with the default dates brings up an alert rather than a list.
        search.findViewById(R.id.btndefsearch).performClick();
        assertEquals("No Academic Defaulater record available yet",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void defaulterListRunsTheReportProcedure() throws Exception {
        logIn(ADMIN);
        // The L makes the product a long. 30 × 86400000 is 2592000000, which would overflow an
        // int. The range is the last 30 days up to today.
        Intent range = new Intent().putExtra("datefrom", new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() - 30L * 86400000)))
                .putExtra("dateto", TODAY);
        DefaulterList list = open(DefaulterList.class, range);
        ListView rows = list.findViewById(R.id.lstacademicdef);
        // Rows keep the list's own order. Sara Khan's A1054 comes first.
        assertEquals(List.of("A1054 | Mobile phone in class", "A1051 | Homework not submitted for a week", "A1053 | Damaged library book"),
                rows(rows, R.id.txtdefadmno, R.id.txtdefcomplaint));

        row(rows, 0).findViewById(R.id.imgdefclick).performClick();
        DefaulterListDetail one = open(DefaulterListDetail.class, next(list));
        // Row 0's detail shows the student's name, class with section, and fine.
        assertEquals(List.of("Sara Khan", "II - B", "100"), List.of(text(one, R.id.txtdefname), text(one, R.id.txtdefclass), text(one, R.id.txtdeffine)));

        // a row with no fine and no remark opens with those fields empty
        try (Statement st = server.db().createStatement()) {
            // No fine or remarks column is given, so both stay unset in the new row. Student 152
            // is asserted below to be Meera Iyer.
            st.executeUpdate("insert into studentdefaulter (studentid, schoolid, yearid, defdate, complaint) values (152, 1, '2024-25', current_date, 'Left the assembly early')");
        }
        try {
            DefaulterList again = open(DefaulterList.class, range);
            ListView more = again.findViewById(R.id.lstacademicdef);
            // The new row is found by its complaint text, because its position depends on the
            // list's order.
            row(more, rows(more, R.id.txtdefcomplaint).indexOf("Left the assembly early")).findViewById(R.id.imgdefclick).performClick();
            DefaulterListDetail blank = open(DefaulterListDetail.class, next(again));
            assertEquals(List.of("Meera Iyer", "", ""), List.of(text(blank, R.id.txtdefname), text(blank, R.id.txtdeffine), text(blank, R.id.txtdefremarks)));
        } finally {
            try (Statement st = server.db().createStatement()) {
                // Deleting by the unique complaint text removes only the row this test inserted.
                st.executeUpdate("delete from studentdefaulter where complaint='Left the assembly early'");
            }
        }

        // with the school database out of reach the screen says so and opens empty
        String url = System.getProperty("edumagix.db.url");
        // Points the property at a URL the screen cannot reach, so its load fails and the failure
        // path runs.
        System.setProperty("edumagix.db.url", "jdbc:unreachable:school");
        try {
            DefaulterList none = open(DefaulterList.class, range);
            // On the failure the screen shows this toast and still sets an empty adapter, so
            // getCount is 0 rather than the adapter being null.
            assertEquals("Unable to load defaulter list", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((ListView) none.findViewById(R.id.lstacademicdef)).getAdapter().getCount());
        } finally {
            // The old value is put back so that later tests reach the database again.
            System.setProperty("edumagix.db.url", url);
        }
    }

    @Test
    public void studentProfileByClassOpensAStudentsRecords() throws Exception {
        Activity all = tapTile(dashboardAs(ADMIN), "Student Profile");
        StudentProfile search = open(StudentProfile.class, next(all));
        ((Spinner) search.findViewById(R.id.spclass)).setSelection(1);
        // Submitting needs the sections loaded and section id 1 stored in UserInfo, so the test
        // waits for both before the click.
        until(() -> ((Spinner) search.findViewById(R.id.spsection)).getCount() == 2 && "1".equals(new UserInfo(search).sectionid()));
        search.findViewById(R.id.btn_class_submit).performClick();
        StudentProfilelist found = open(StudentProfilelist.class, next(search));
        RecyclerView list = found.findViewById(R.id.recyclerstudent);
        List<String> names = rows(list, R.id.txtstudentname);
        // Each name is shown with a "Name - " prefix, so the expected values carry it.
        assertTrue(names.toString(), names.containsAll(List.of("Name - Aarav Kumar", "Name - Meera Iyer", "Name - Rohan Verma")));

        // Aarav's index is looked up rather than assumed, because the class list may order or hold
        // other pupils.
        row(list, names.indexOf("Name - Aarav Kumar")).findViewById(R.id.ln_layout).performClick();
        Student_FullViewProfile aarav = open(Student_FullViewProfile.class, next(found));
        assertEquals(List.of("Aarav Kumar", "V A", "A1001"), List.of(text(aarav, R.id.name_et), text(aarav, R.id.class_et), text(aarav, R.id.adm_et)));
        // tabs[i] and screens[i] are paired by index. The homework tab opens NoticeNews, the same
        // screen a parent's Homework tile opens.
        int[] tabs = {R.id.lay_attend, R.id.lay_fee, R.id.lay_exam, R.id.lay_homework, R.id.lay_video};
        Class<?>[] screens = {MCalanderView.class, FeeDetails.class, ExamSummary.class, NoticeNews.class, HomeWorkVideo.class};
        for (int i = 0; i < tabs.length; i++) {
            aarav.findViewById(tabs[i]).performClick();
            // Each click starts one intent, and next(aarav) takes them in turn, so the order of
            // the two arrays matters.
            assertEquals(screens[i].getName(), next(aarav).getComponent().getClassName());
        }
    }

    @Test
    public void studentProfileByNameFindsItAcrossClasses() throws Exception {
        StudentProfile search = open(StudentProfile.class, next(tapTile(dashboardAs(ADMIN), "Student Profile")));
        // name_user switches the screen from class search to name search.
        search.findViewById(R.id.name_user).performClick();
        ((TextView) search.findViewById(R.id.etstudentname)).setText("meera");
        search.findViewById(R.id.btn_name_submit).performClick();
        List<String> found = rows(open(StudentProfilelist.class, next(search)).findViewById(R.id.recyclerstudent),
                R.id.txtstudentname, R.id.txtclassname);
        // The lowercase query still matches, and every result starts with "Name - Meera". So the
        // search matched by name and not by the class chosen.
        assertTrue(found.toString(), found.contains("Name - Meera Iyer | Class - V A") && found.stream().allMatch(r -> r.startsWith("Name - Meera")));
    }

    @Test
    public void approvingALeaveStoresItAndTheListShowsIt() throws Exception {
        // The leave list is opened from the tile titled "Report".
        ApproveLeave leaves = open(ApproveLeave.class, next(tapTile(dashboardAs(ADMIN), "Report")));
        RecyclerView list = leaves.findViewById(R.id.listViewNoticeNews);
        // Sunita Sharma's leave is pending and Aarav Kumar's was rejected.
        assertEquals(List.of("Sunita Sharma | Status : Pending", "Aarav Kumar | Status : Rejected"), rows(list, R.id.teachername, R.id.txt_status));

        row(list, 0).findViewById(R.id.bt_view).performClick();
        Leave_approval leave = open(Leave_approval.class, next(leaves));
        leave.findViewById(R.id.btn_approve).performClick();
        // Approving sends the app to the old Dashboard rather than back to the list.
        assertEquals(Dashboard.class.getName(), next(leave).getComponent().getClassName());
        // The approval is checked in the database through the leave's reason text.
        assertEquals("Approved", query("select status from leaveapplication where reason='Family function'"));

        // btn_asset_photo opens the status filter dialog.
        leaves.findViewById(R.id.btn_asset_photo).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.spClassname)).setSelection(1);
        // Idling the main looper lets the spinner's selection be handled before Yes is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.btnDialogYes).performClick();
        // Waits until the list has reloaded to the filtered result. The row then shows the status
        // stored above.
        until(() -> rows(list, R.id.teachername).equals(List.of("Sunita Sharma")));
        assertEquals(List.of("Sunita Sharma | Status : Approved"), rows(list, R.id.teachername, R.id.txt_status));
    }

    @Test
    public void complaintsRunTheFollowUpProcedurePerStatus() throws Exception {
        logIn(ADMIN);
        Complaints complaints = Robolectric.buildActivity(Complaints.class).setup().get();
        ListView list = complaints.findViewById(R.id.lstcomplaints);
        // The complaints adapter is set only once loading finishes.
        until(() -> list.getAdapter() != null);
        assertEquals(List.of("Projector flickers | Running", "Water cooler not working | Pending", "Broken window pane | Completed"),
                rows(list, R.id.txteoaissue, R.id.txteoastatus));

        ((Spinner) complaints.findViewById(R.id.speoastatus)).setSelection(1);
        // The status spinner's index 1, set just above, leaves only the pending complaint.
        until(() -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.imgeoaclick).performClick();
        ComplaintDetail one = open(ComplaintDetail.class, next(complaints));
        assertEquals(List.of("Water cooler not working", "Block A corridor", "High", "Pending"), List.of(text(one, R.id.txteoaissue),
                text(one, R.id.txteoalocation), text(one, R.id.txteoapriority), text(one, R.id.txteoastatus)));

        try (Statement st = server.db().createStatement()) {
            // A new pending complaint dated today, for the all-statuses list to pick up.
            st.executeUpdate("insert into eoacomplaint (schoolid, yearid, cdate, issue, location, priority, reportedby, status)"
                    + " values (1, '2024-25', current_date, 'Fan not working', 'Room 5', 'Low', 'Anil Mehta', 'Pending')");
        }
        ((Spinner) complaints.findViewById(R.id.speoastatus)).setSelection(0);
        // Going back to index 0 reloads every status, so the three seeded rows plus the new one
        // make four.
        until(() -> list.getAdapter().getCount() == 4);
        // The complaint inserted today is listed first.
        assertEquals("Fan not working | Pending", rows(list, R.id.txteoaissue, R.id.txteoastatus).get(0));
    }
}

/*
 * Walks a parent from the dashboard tiles through the classroom screens (a teacher, for the
 * library) and compares what each shows with seeded values or with rows read from the server's
 * database. open here first asserts that the intent the previous screen started names the expected
 * class, so a tile leading to the wrong screen fails at once. The texts helpers read every row
 * through the adapter. pickDay and filterByTeacher drive the date picker and the teacher filter
 * that the homework and video screens share. The attendance test turns the calendar grid's day
 * backgrounds into a string of marks and compares it with the same string built from the database.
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.gallery.GalleryLinearActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.homeworkvideo.HomeWorkVideo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.zoom.ImageReadActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.NoticeBoard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview.MCalanderView;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview.MaterialCalendar;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section.ExamResult;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section.ExamSubjectSummary;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section.ExamSummary;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.BookSearch;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.eventandnews.NoticeEvents;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.eventandnews.Readnews_event;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework.Homwworkreadactivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework.PdfReadHomework;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.NoticeNews;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.gallery.GalleryGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import schoolserver.Reply;

/** A parent's classroom jobs from the home tiles: attendance, exams, homework, videos, notices, gallery, library. */
public class ClassroomJobsTest extends StandInTest {

    private static <T extends Activity> T open(Class<T> screen, Activity from) throws InterruptedException {
        Intent next = next(from);
        // Checking the class name before building stops a wrong screen from failing later with
        // confusing view lookups.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Unlike the admin test's helper, this returns the holder, so callers use itemView to reach
     * views.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // The null check is in the loop condition. A list whose adapter is not set yet reads as
        // empty, so until conditions keep waiting instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // This ListView version assumes the adapter is already set.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Picks the given date (days from today) in the date picker the screen's title opens. */
    private static void pickDay(Activity screen, int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across months and years, so -1 on the first of a month gives the
        // previous month's last day.
        c.add(Calendar.DAY_OF_MONTH, days);
        screen.findViewById(R.id.lblnoticetitle).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Both Calendar and the picker count months from 0, so the month passes through unchanged.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button hands the date to the screen, which reloads its list for
        // that day.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Chooses a teacher in the screen's filter dialog (teachers from the server) and applies it. */
    private static void filterByTeacher(Activity screen, String teacher) throws InterruptedException {
        screen.findViewById(R.id.btn_asset_photo).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner teachers = filter.findViewById(R.id.spTeachername);
        // Waits until the dialog's spinner holds more than one item, so the named teacher can be
        // looked up.
        until(() -> teachers.getAdapter() != null && teachers.getAdapter().getCount() > 1);
        int i = 0;
        while (!teachers.getAdapter().getItem(i).equals(teacher)) i++;
        // Calls the listener directly with position and id both i and no view. The choice is then
        // handled at once, without waiting for a layout pass.
        teachers.getOnItemSelectedListener().onItemSelected(teachers, null, i, i);
        filter.findViewById(R.id.btnDialogYes).performClick();
    }

    /** Each day of the shown month as the grid marks it: P, A, L, H (holiday) or - (not marked). */
    private static String marks(GridView grid) {
        StringBuilder b = new StringBuilder();
        // mNumDaysInMonth and mFirstDay are static on MaterialCalendar and describe the month the
        // grid currently shows.
        for (int d = 1; d <= MaterialCalendar.mNumDaysInMonth; d++) {
            // Day d sits at grid position mFirstDay + 6 + d. With mFirstDay 3, day 1 is at
            // position 10.
            Drawable bg = grid.getAdapter().getView(MaterialCalendar.mFirstDay + 6 + d, null, grid).getBackground();
            char m = '-';
            // A plain colour background marks a holiday. A null background leaves the day as '-'.
            if (bg instanceof ColorDrawable) m = 'H';
            else if (bg != null) {
                int[] ids = {R.drawable.p_bg, R.drawable.ab_bg, R.drawable.ml_bg};
                for (int k = 0; k < 3; k++) {
                    // Compares the background's constant state with each marker drawable. A
                    // background matching none of them stays '-'.
                    if (bg.getConstantState() == grid.getContext().getDrawable(ids[k]).getConstantState()) m = "PAL".charAt(k);
                }
            }
            b.append(m);
        }
        return b.toString();
    }

    /** The same for the month as stored by the stand-in for the child. */
    private static String stored(Calendar month) throws Exception {
        // One '-' per day of the month, for example 30 for June, so unmarked days compare as '-'
        // on both sides.
        char[] days = "-".repeat(month.getActualMaximum(Calendar.DAY_OF_MONTH)).toCharArray();
        // %1$s puts the same column name into both month() and year(). Calendar months start at 0,
        // hence the +1, so March 2025 gives "month(x)=3 and year(x)=2025".
        String when = " month(%1$s)=" + (month.get(Calendar.MONTH) + 1) + " and year(%1$s)=" + month.get(Calendar.YEAR);
        try (Connection db = server.db()) {
            ResultSet r = db.createStatement().executeQuery("select day(attdate), status from student_attendance"
                    + " where studentid=101 and" + String.format(when, "attdate"));
            while (r.next()) days[r.getInt(1) - 1] = r.getString(2).charAt(0);
            r = db.createStatement().executeQuery("select day(holidate) from school_holidays where" + String.format(when, "holidate"));
            while (r.next()) days[r.getInt(1) - 1] = 'H';
        }
        return new String(days);
    }

    private static long count(String marks, char c) {
        return marks.chars().filter(x -> x == c).count();
    }

    @Test
    public void attendanceCalendarMarksTheStoredDaysAndMovesBetweenMonths() throws Exception {
        MCalanderView screen = open(MCalanderView.class, tapTile(dashboardAs(PARENT), "Attendance"));
        GridView grid = screen.findViewById(R.id.material_calendar_gridView);
        TextView monthName = screen.findViewById(R.id.material_calendar_month_name);
        // The screen's latest dialog must be closed before the grid is read.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        Calendar now = Calendar.getInstance(), before = Calendar.getInstance();
        // before is the first day of the previous month.
        before.set(Calendar.DAY_OF_MONTH, 1);
        before.add(Calendar.MONTH, -1);
        SimpleDateFormat name = new SimpleDateFormat("MMMM yyyy");
        String current = stored(now);
        assertEquals(current, marks(grid));

        List<String> summary = texts((ListView) screen.findViewById(R.id.summary_detail), android.R.id.text1);
        // The summary's last two entries are the previous month and this month, by name.
        assertEquals(List.of(name.format(before.getTime()), name.format(now.getTime())), summary.subList(summary.size() - 2, summary.size()));
        String present = count(current, 'P') + "  Absent: " + count(current, 'A') + "  Leave: " + count(current, 'L');
        // Working days are the days left after removing unmarked and holiday days. A 30-day month
        // with 8 '-' and 2 'H' gives 20.
        assertTrue(texts((ListView) screen.findViewById(R.id.summary_detail), android.R.id.text2).get(summary.size() - 1)
                .startsWith("Working days: " + (current.length() - count(current, '-') - count(current, 'H')) + "  Present: " + present));

        screen.findViewById(R.id.material_calendar_previous).performClick();
        until(() -> monthName.getText().toString().equals(name.format(before.getTime())));
        String earlier = stored(before);
        // The earlier month must hold absent, leave and holiday days, so that each mark type is
        // compared.
        assertTrue(count(earlier, 'A') > 0 && count(earlier, 'L') > 0 && count(earlier, 'H') > 0);
        assertEquals(earlier, marks(grid));

        screen.findViewById(R.id.material_calendar_next).performClick();
        until(() -> monthName.getText().toString().equals(name.format(now.getTime())));
        assertEquals(current, marks(grid));

        // a month with no rows is answered with an error: the grid and the month it asks for next stay together
        try (Connection db = server.db()) {
            // Deletes this child's attendance and all holidays before the first of the previous
            // month, which leaves the month before it with no rows.
            Reply.update(db, "delete from student_attendance where studentid=101 and attdate < ?", new java.sql.Date(before.getTimeInMillis()));
            Reply.update(db, "delete from school_holidays where holidate < ?", new java.sql.Date(before.getTimeInMillis()));
        }
        screen.findViewById(R.id.material_calendar_previous).performClick();
        until(() -> monthName.getText().toString().equals(name.format(before.getTime())));
        // The second step back asks for the month with no rows and gets the error alert.
        screen.findViewById(R.id.material_calendar_previous).performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Conactivty problem"));
        int day1 = MaterialCalendar.mFirstDay + 7;
        // Clicking day 1 after the error must not change the grid. It still shows the previous
        // month's marks.
        grid.performItemClick(grid.getAdapter().getView(day1, null, grid), day1, day1);
        assertEquals(earlier, marks(grid));
        screen.findViewById(R.id.material_calendar_next).performClick();
        until(() -> monthName.getText().toString().equals(name.format(now.getTime())));
        assertEquals(current, marks(grid));

        // the screen made again (as on rotation) after going back a month shows this month's marks
        screen.findViewById(R.id.material_calendar_previous).performClick();
        until(() -> monthName.getText().toString().equals(name.format(before.getTime())));
        // Built again from the same intent after stepping back a month, as happens on rotation.
        MCalanderView again = Robolectric.buildActivity(MCalanderView.class, screen.getIntent()).setup().get();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The rebuilt screen shows this month's marks, not the month the old screen was showing.
        assertEquals(current, marks(again.findViewById(R.id.material_calendar_gridView)));
    }

    @Test
    public void examResultsShowTermsThenARowsSubjectsAndTheResultLink() throws Exception {
        ExamSummary exams = open(ExamSummary.class, tapTile(dashboardAs(PARENT), "Examination"));
        ListView rows = exams.findViewById(R.id.listViewExam);
        assertEquals(List.of("Unit Test 1", "Half Yearly"), texts(rows, R.id.txtexam));
        // Obtained out of maximum: 49 of 60 and 131 of 160.
        assertEquals(List.of("49", "131"), texts(rows, R.id.txtobtmarks));
        assertEquals(List.of("60", "160"), texts(rows, R.id.txtmaxmarks));

        android.view.View first = rows.getAdapter().getView(0, null, rows);
        rows.getAdapter().getView(1, null, rows);
        first.findViewById(R.id.imgclick).performClick();
        ExamSubjectSummary subjects = open(ExamSubjectSummary.class, exams);
        assertEquals("Unit Test 1", ((TextView) subjects.findViewById(R.id.txtexamname)).getText().toString());
        ListView subjectRows = subjects.findViewById(R.id.listViewSubject);
        assertEquals(List.of("English", "Maths", "Science"), texts(subjectRows, R.id.txtsubject));
        // The subject marks add to the term's total: 16 + 18 + 15 = 49.
        assertEquals(List.of("16", "18", "15"), texts(subjectRows, R.id.txtobtmarks));
        assertEquals(List.of("A2", "A1", "B1"), texts(subjectRows, R.id.txtgrade));

        exams.findViewById(R.id.bt_result).performClick();
        // The result link carries the same child, school and year, and both the result button and
        // a row's img_view open it.
        String link = "http://api.example/printresult.aspx?studentid=101&schoolid=1&YEARID=2024-25";
        Intent browser = shadowOf(exams).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link, browser.getDataString());
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.img_view).performClick();
        assertEquals(link, shadowOf(exams).getNextStartedActivity().getDataString());

        // ExamResult, given the link as its url extra, starts a view intent for that link.
        ExamResult result = Robolectric.buildActivity(ExamResult.class, new Intent().putExtra("url", link)).setup().get();
        assertEquals(link, shadowOf(result).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeworkCardsOfTheChildsClassReloadByTeacherAndDateAndOpenTheirDocument() throws Exception {
        NoticeNews homework = open(NoticeNews.class, tapTile(dashboardAs(PARENT), "Homework"));
        RecyclerView cards = homework.findViewById(R.id.listViewNoticeNews);
        assertEquals(List.of("Maths", "English"), texts(cards, R.id.txtntitle));
        // The class column joins class and section with two spaces.
        assertEquals(List.of("V  A", "V  A"), texts(cards, R.id.txtclass));

        // The card's overflow view opens the homework's reading screen.
        row(cards, 0).itemView.findViewById(R.id.overflow).performClick();
        Homwworkreadactivity read = open(Homwworkreadactivity.class, homework);
        assertEquals("H.W. : Exercise 4.2, questions 1-10", ((TextView) read.findViewById(R.id.txthomework)).getText().toString());
        assertEquals("Teacher name : Sunita Sharma", ((TextView) read.findViewById(R.id.txtteacher)).getText().toString());
        read.findViewById(R.id.imghomework).performClick();
        PdfReadHomework pdf = open(PdfReadHomework.class, read);
        assertEquals("Home Work - Maths", ((TextView) pdf.findViewById(R.id.user_name_ac)).getText().toString());

        filterByTeacher(homework, "Rajesh Verma");
        // After the teacher filter only Rajesh Verma's English card is left.
        until(() -> texts(cards, R.id.txtntitle).equals(List.of("English")));
        pickDay(homework, -1);
        // Picking yesterday reloads the list, which then holds only Science.
        until(() -> texts(cards, R.id.txtntitle).equals(List.of("Science")));
    }

    @Test
    public void classVideosReloadByTeacherAndDateAndPlayTheirLink() throws Exception {
        HomeWorkVideo videos = open(HomeWorkVideo.class, tapTile(dashboardAs(PARENT), "Class Video"));
        RecyclerView list = videos.findViewById(R.id.listViewNoticeNews);
        assertEquals(List.of("Maths", "Science"), texts(list, R.id.video_subject));
        assertEquals(List.of("Sunita Sharma", "Rajesh Verma"), texts(list, R.id.video_teacher));

        filterByTeacher(videos, "Rajesh Verma");
        // The filter leaves only Rajesh Verma's Science video.
        until(() -> texts(list, R.id.video_subject).equals(List.of("Science")));
        pickDay(videos, -1);
        until(() -> texts(list, R.id.video_subject).equals(List.of("English")));
        // Tapping a video row starts a view intent whose data is the video's link.
        row(list, 0).itemView.performClick();
        assertEquals("http://api.example/videos/the-kite.mp4", shadowOf(videos).getNextStartedActivity().getDataString());
    }

    @Test
    public void noticesAndNewsListTheSchoolsItemsAndOpenOne() throws Exception {
        NoticeEvents notices = open(NoticeEvents.class, tapTile(dashboardAs(PARENT), "Notice Board"));
        ListView list = notices.findViewById(R.id.eventlist);
        assertEquals(List.of("Fee reminder", "Parent-teacher meeting"), texts(list, R.id.saved_event_subject));
        // Row 1 is the parent-teacher meeting notice, and its rl_layout opens the reading screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_layout).performClick();
        Readnews_event read = open(Readnews_event.class, notices);
        assertEquals("10-07-2024", ((TextView) read.findViewById(R.id.txtshowndate)).getText().toString());
        assertTrue(((TextView) read.findViewById(R.id.txtshowntext)).getText().toString().startsWith("The parent-teacher meeting"));

        // The News And Events tile opens the same NoticeEvents class with different items.
        NoticeEvents news = open(NoticeEvents.class, tapTile(dashboardAs(PARENT), "News And Events"));
        assertEquals(List.of("Teachers' Day", "Independence Day"), texts((ListView) news.findViewById(R.id.eventlist), R.id.saved_event_subject));

        NoticeBoard board = Robolectric.buildActivity(NoticeBoard.class).setup().get();
        // The back button of a directly built NoticeBoard finishes the activity.
        board.findViewById(R.id.button_back).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void galleryShowsEventsThenAnEventsPicturesAsGridOrListAndOnePicture() throws Exception {
        GalleryGridActivity events = open(GalleryGridActivity.class, tapTile(dashboardAs(PARENT), "Gallery"));
        RecyclerView tiles = events.findViewById(R.id.list_menu_items);
        assertEquals(List.of("Sports Day", "Annual Day"), texts(tiles, R.id.txtmaintitle));
        // Tile 1 is Annual Day, whose pictures open next.
        row(tiles, 1).itemView.findViewById(R.id.imgicon).performClick();

        GalleryLinearActivity pictures = open(GalleryLinearActivity.class, events);
        RecyclerView list = pictures.findViewById(R.id.list_menu_items);
        assertEquals(3, list.getAdapter().getItemCount());
        // vertical_view switches the pictures list to a LinearLayoutManager.
        pictures.findViewById(R.id.vertical_view).performClick();
        assertEquals(LinearLayoutManager.class, list.getLayoutManager().getClass());
        // Row 2 is the third picture, so its link ends in annual-day-3.
        row(list, 2).itemView.findViewById(R.id.imgicon).performClick();
        ImageReadActivity picture = open(ImageReadActivity.class, pictures);
        assertEquals("http://api.example/images/gallery/annual-day-3.jpg", picture.getIntent().getStringExtra("image_url"));
    }

    @Test
    public void librarySearchOffersTheSchoolsBooks() throws Exception {
        // The library tile is opened from a teacher's dashboard.
        BookSearch search = open(BookSearch.class, tapTile(dashboardAs(TEACHER), "Library"));
        AutoCompleteTextView field = search.findViewById(R.id.txtbooksearch);
        ListAdapter offered = field.getAdapter();
        // With the field empty, all four of the school's books are offered.
        assertEquals(4, offered.getCount());
        field.setText("ju");
        // AutoCompleteTextView filters in the background, so the test waits for the count to drop
        // to 1.
        until(() -> offered.getCount() == 1);
        assertEquals("The Jungle Book - Rudyard Kipling", offered.getItem(0));
    }
}

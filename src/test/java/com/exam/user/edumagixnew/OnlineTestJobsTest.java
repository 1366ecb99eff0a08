/*
 * Opens the online-test screens and three layout-only screens from explicit intents. Each intent
 * is first checked to resolve in the manifest, and the screens get extras shaped like the ones
 * they read. The quiz dashboard and the set list must stop at a purchase prompt, because the
 * server data holds no bought package. The instruction and result screens are checked for what
 * they show, and closing the result screen must lead to the quiz dashboard. Dialogs come from
 * asynchronous work, so the alert helper waits with the inherited until helper.
 */
package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay.Track_and_payment_mode;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.Dashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.Setwise_test_activity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.instruction.instruction_activity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.online_test_view.Result_display_activity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.MainScreen;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.complainbox.ComplaintBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The online-test module and the layout-only screens, started as Android starts them (nothing in the running app
 * does), against the stand-in (stubs/server/sql/90-onlinetest.sql), which holds no package as bought.
 */
public class OnlineTestJobsTest extends StandInTest {

    /** An intent for the screen, which the manifest must resolve. */
    private static Intent open(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // resolveActivity gives null for an activity missing from the manifest, so the test fails
        // here instead of Robolectric starting a screen Android could not start.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    private static ArrayList<String> list(String... items) {
        // Returns a real ArrayList, because putExtra takes ArrayList for string lists and List.of
        // gives only a List.
        return new ArrayList<>(List.of(items));
    }

    private static AlertDialog alert() throws InterruptedException {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void dashboardQuizFindsNoBoughtPackage() throws Exception {
        dashboardAs(PARENT);
        // The userid extra 101 selects the student whose name heads the screen.
        Dashboard quiz = Robolectric.buildActivity(Dashboard.class, open(Dashboard.class).putExtra("userid", "101")).setup().get();
        assertEquals("Name-Aarav Kumar", ((TextView) quiz.findViewById(R.id.studentname)).getText().toString());
        RecyclerView rows = quiz.findViewById(R.id.listappdashrecycler);
        // Position 0 is the Quiz tile.
        RecyclerView.ViewHolder h = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(h, 0);
        assertEquals("Quiz", ((TextView) h.itemView.findViewById(R.id.txtmaintitle)).getText().toString());

        h.itemView.performClick();
        assertEquals("No Package", shadowOf(alert()).getTitle().toString());
        // No activity was started, so the click stopped at the No Package alert.
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void setListShowsTheSetsAndStartingOneNeedsAPurchase() throws Exception {
        // The list extras are parallel, so index i describes one set; the two entries give two
        // rows that differ only in set id and set number.
        Intent sets = open(Setwise_test_activity.class).putExtra("packageid", list("1", "1"))
                .putExtra("packagename", list("Class V Maths Practice", "Class V Maths Practice"))
                .putExtra("coursename", list("Mathematics", "Mathematics")).putExtra("courseid", list("51", "51"))
                .putExtra("setid", list("5101", "5102")).putExtra("setno", list("Set 1", "Set 2"));
        Setwise_test_activity screen = Robolectric.buildActivity(Setwise_test_activity.class, sets).setup().get();
        ListView setlist = screen.findViewById(R.id.setlist);
        assertEquals(2, setlist.getAdapter().getCount());
        ViewGroup second = (ViewGroup) setlist.getAdapter().getView(1, null, setlist);
        assertEquals("Set 2", ((TextView) second.findViewById(R.id.testname)).getText().toString());

        second.findViewById(R.id.buttonclick).performClick();
        // Without a bought package, starting a set shows this message and opens no other screen.
        assertEquals("Buy this test package to start its sets", shadowOf(alert()).getMessage().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void instructionsShowTheSetAndItsPage() {
        String url = "http://203.0.113.45/examservice/instruction.aspx?setid=5101";
        instruction_activity screen = Robolectric.buildActivity(instruction_activity.class, open(instruction_activity.class)
                .putExtra("url", url).putExtra("set1", "Fractions").putExtra("set2", "Decimals")
                .putExtra("status", "Not Attempted")).setup().get();
        // set1 and set2 are joined by two spaces, and the status follows on a new line.
        assertEquals("Fractions  Decimals\nNot Attempted", ((TextView) screen.findViewById(R.id.txtsetname)).getText().toString());
        // The url extra is loaded into the WebView unchanged.
        assertEquals(url, shadowOf((android.webkit.WebView) screen.findViewById(R.id.webinstruction)).getLastLoadedUrl());
    }

    @Test
    public void resultsShowEachSubjectAndCloseToTheDashboard() throws Exception {
        // The per-subject extras are parallel lists, one row per subject, while Rank, Score and
        // the other overall values are single strings.
        Intent result = open(Result_display_activity.class).putExtra("subjectname", list("Fractions", "Decimals"))
                .putExtra("marks", list("18", "14")).putExtra("Attempt", list("20", "18")).putExtra("Accuracy", list("90%", "78%"))
                .putExtra("Staus", list("Pass", "Pass")).putExtra("cutofmarks", list("8", "8")).putExtra("Rank", "3")
                .putExtra("Score", "32").putExtra("quickAccuracy", "84%").putExtra("HighestScore", "38")
                .putExtra("url", "http://203.0.113.45/examservice/result.aspx?setid=5101");
        Result_display_activity screen = Robolectric.buildActivity(Result_display_activity.class, result).setup().get();
        assertEquals("Score : 32", ((TextView) screen.findViewById(R.id.Score_overall)).getText().toString());
        ListView rows = screen.findViewById(R.id.onlinetest_result);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Decimals", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.subject)).getText().toString());

        screen.findViewById(R.id.button_back).performClick();
        // Back asks for confirmation, and its positive button opens Dashboard.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Dashboard.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void layoutOnlyScreensOpen() {
        // For each screen, the first child of content is the inflated layout's root, and that
        // root's own first child must be a ScrollView; the screen name is passed as the assertion
        // message so a failure names the screen.
        for (Class<? extends Activity> screen : List.of(MainScreen.class, ComplaintBox.class, Track_and_payment_mode.class)) {
            Activity shown = Robolectric.buildActivity(screen, open(screen)).setup().get();
            ViewGroup content = shown.findViewById(android.R.id.content);
            assertEquals(screen.getName(), ScrollView.class, ((ViewGroup) content.getChildAt(0)).getChildAt(0).getClass());
        }
    }
}

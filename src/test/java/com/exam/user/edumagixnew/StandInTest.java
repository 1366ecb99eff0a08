package com.exam.user.edumagixnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Login_new1;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashBoardMenu;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.StudentList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/**
 * Base of the tests that run the app against the stand-in for the school's servers (stubs/server):
 * one start with a fresh database per test class, and a wait for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static SchoolServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SchoolServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static final String PARENT = "9876543210", TEACHER = "9876500011", ADMIN = "9876500012";

    /** The seed mPIN of each seed user (stubs/server/sql/10-school.sql). */
    protected static String mpinOf(String mobile) {
        return mobile.equals(PARENT) ? "1234" : mobile.equals(TEACHER) ? "2345" : "3456";
    }

    /** Logs in through Login_new1 and returns the screen it opens (StudentList or NewDashboard). */
    protected static Intent logIn(String mobile) throws InterruptedException {
        Login_new1 login = Robolectric.buildActivity(Login_new1.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_no)).setText(mobile);
        ((EditText) login.findViewById(R.id.mpin)).setText(mpinOf(mobile));
        login.findViewById(R.id.login_bn).performClick();
        return next(login);
    }

    /**
     * The home screen of a seed user as the app reaches it: logged in, and for the parent the
     * child at childRow picked in StudentList; returned once the server's tiles are shown.
     */
    protected static NewDashboard dashboardAs(String mobile, int childRow) throws InterruptedException {
        Intent home = logIn(mobile);
        if (mobile.equals(PARENT)) {
            StudentList list = Robolectric.buildActivity(StudentList.class, home).setup().get();
            ListView children = list.findViewById(R.id.listView);
            children.getAdapter().getView(childRow, null, children).findViewById(R.id.imgselect).performClick();
            home = next(list);
        }
        NewDashboard dash = Robolectric.buildActivity(NewDashboard.class, home).setup().get();
        RecyclerView tiles = dash.findViewById(R.id.list_menu_items);
        until(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        return dash;
    }

    protected static NewDashboard dashboardAs(String mobile) throws InterruptedException {
        return dashboardAs(mobile, 0);
    }

    /**
     * Taps the tile with this label: on the home grid if it is there, else through "View all"
     * (NewDashBoardMenu). Returns the tile's host activity, whose next started activity the caller
     * waits for with next(...).
     */
    protected static Activity tapTile(NewDashboard dash, String label) {
        RecyclerView tiles = dash.findViewById(R.id.list_menu_items);
        Activity host = dash;
        if (!clickTile(tiles, label)) {
            dash.findViewById(R.id.view_all_menu_bn).performClick();
            Intent all = org.robolectric.Shadows.shadowOf(dash).getNextStartedActivity();
            host = Robolectric.buildActivity(NewDashBoardMenu.class, all).setup().get();
            if (!clickTile(host.findViewById(R.id.list_menu_items), label)) {
                throw new AssertionError("no tile " + label);
            }
        }
        return host;
    }

    private static boolean clickTile(RecyclerView tiles, String label) {
        RecyclerView.Adapter adapter = tiles.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(tiles, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            if (label.equals(((TextView) h.itemView.findViewById(R.id.txtmaintitle)).getText().toString())) {
                h.itemView.findViewById(R.id.dash_layout).performClick();
                return true;
            }
        }
        return false;
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent next(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Runs the main looper until cond holds: AsyncTasks and threads run for real, and their results
     * are posted to the main looper, which Robolectric runs only when told.
     */
    protected static void until(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}

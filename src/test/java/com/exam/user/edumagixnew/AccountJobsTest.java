/*
 * Drives the app's screens with Robolectric against the test server's database, and checks both
 * what the screens show and what the database holds afterwards. Helpers read and change rows,
 * follow the intent a screen starts, build activities, and read list names, tile labels and alerts
 * without a real layout pass. All tests share one database and the preferences behind UserInfo. A
 * test that changes a row other tests rely on therefore puts it back, and logInBoth reads the
 * current mPIN instead of a fixed one.
 */
package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Forgotmpin;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Login_new1;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashBoardMenu;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.School_WebView;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.AppInstallationHelp;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.EduSupport;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.ForgotMPIN;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Login;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.MainActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.MyProfile;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Otp;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Register;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Splash;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.TermsPrivacy;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard.Dashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.StudentList;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.StudentlistModel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.SearchNotification;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.sql.Connection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import schoolserver.Reply;

/** Start, first run, login, mPIN, registration, choosing a child, home and logout against the stand-in (20-start.sql). */
public class AccountJobsTest extends StandInTest {

    /** Seed users of 20-start.sql: a parent who is also a teacher, and a parent not yet registered in the app. */
    private static final String BOTH = "9876500021", NEWCOMER = "9876500020";

    /** The first column of the first row of a query on the stand-in's database, or null. */
    private static String value(String sql, Object... args) {
        // Each call opens its own connection, and try-with-resources closes it before returning.
        try (Connection db = server.db()) {
            List<Map<String, Object>> rows = Reply.rows(db, sql, args);
            // Returns null for an empty result; otherwise the value comes back as text. Callers
            // therefore compare counts as strings or parse them, as with count(*) and
            // Integer.parseInt.
            return rows.isEmpty() ? null : (String) rows.get(0).values().iterator().next();
        } catch (Exception e) {
            // Checked exceptions are wrapped in an unchecked one so this helper can be called
            // inside the lambdas passed to until.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs one statement on its own connection, used to add rows or change values in the middle of
     * a test; any failure propagates to the test.
     */
    private static void change(String sql) throws Exception {
        try (Connection db = server.db()) {
            Reply.update(db, sql);
        }
    }

    /** The screen the activity opens next (a permission request, which names no screen, is passed over). */
    private static String started(Activity from) throws InterruptedException {
        Intent i;
        do {
            // Keeps taking intents until one names a component; that one is the screen whose class
            // name is returned.
            i = next(from);
        } while (i.getComponent() == null);
        return i.getComponent().getClassName();
    }

    /**
     * A fresh Splash is built and set up on every call, so its start-up check reads the session as
     * it is stored at that moment.
     */
    private static String afterSplash() throws InterruptedException {
        return started(Robolectric.buildActivity(Splash.class).setup().get());
    }

    /**
     * setup takes the screen through create, start and resume, so its views and listeners exist
     * before the test touches them.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A new UserInfo is built on the application context each time. It reads the same stored
     * preferences the screens write, so assertions see the values left by login, switching or
     * logout.
     */
    private static UserInfo user() {
        return new UserInfo(RuntimeEnvironment.getApplication());
    }

    /** The parent-teacher logs in (Login_new1) with their mPIN as stored now; returns the StudentList intent. */
    private static Intent logInBoth() throws InterruptedException {
        Login_new1 login = Robolectric.buildActivity(Login_new1.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_no)).setText(BOTH);
        ((EditText) login.findViewById(R.id.mpin)).setText(value("select mpin from parents where mobileno=?", BOTH));
        // The click sends the login; the intent returned is whatever screen the login opens next.
        login.findViewById(R.id.login_bn).performClick();
        return next(login);
    }

    /**
     * performIdentifierAction runs the item's handler as a tap would, without opening the drawer
     * first.
     */
    private static void drawer(Activity screen, int item) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    private static List<String> children(StudentList list) {
        // Reads the adapter's items rather than the visible rows, so the names come back in
        // adapter order whatever the screen size.
        ListAdapter rows = ((ListView) list.findViewById(R.id.listView)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(((StudentlistModel) rows.getItem(i)).getName());
        }
        return names;
    }

    /**
     * Creates and binds a view holder directly, without a layout pass, so this works for positions
     * never scrolled into view; i counts from 0.
     */
    private static String label(RecyclerView tiles, int i) {
        RecyclerView.Adapter a = tiles.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(tiles, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return ((TextView) h.itemView.findViewById(R.id.txtmaintitle)).getText().toString();
    }

    private static AlertDialog alertSaying(String message) throws InterruptedException {
        // Polls until the latest alert exists and its message matches exactly; an earlier alert
        // with different text does not count. The dialog is returned so the caller can press its
        // buttons.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void splashOpensTheScreenOfTheSession() throws Exception {
        // The session is logged out first, so Splash sees none. Each logIn then stores a new
        // session, and a new Splash built afterwards reads that one.
        user().setLogoutstate("Logout");
        assertEquals(Login.class.getName(), afterSplash());
        logIn(PARENT);
        assertEquals(StudentList.class.getName(), afterSplash());
        logIn(TEACHER);
        assertEquals(NewDashboard.class.getName(), afterSplash());
    }

    @Test
    public void firstRunPostsTheNumberAndLeadsToHelpAndLogin() throws Exception {
        // Opens the first-run screen directly and sends the number as a teacher.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.txtmobileno)).setText(TEACHER);
        ((RadioButton) first.findViewById(R.id.rbteacher)).setChecked(true);
        first.findViewById(R.id.btnSubmit).performClick();
        // Waits for the server to record the search, reading found as text and requiring "1".
        until(() -> "1".equals(value("select found from usersearches where mobile=? and usertype='Teacher'", TEACHER)));

        // Both links are tapped on the same activity; started skips any permission request that
        // has no component.
        first.findViewById(R.id.txtneedhelp).performClick();
        assertEquals(AppInstallationHelp.class.getName(), started(first));
        first.findViewById(R.id.txtLoginnew).performClick();
        assertEquals(Login.class.getName(), started(first));
    }

    @Test
    public void staffLogInOnLoginNew1ReachesTheirHome() throws Exception {
        // An admin login goes to the same home screen as a teacher login.
        assertEquals(NewDashboard.class.getName(), logIn(ADMIN).getComponent().getClassName());
        // The preferences then hold the user type, the employee id and the school website from the
        // seed data.
        assertEquals("Admin", user().getuserType());
        assertEquals(12, user().EmpId());
        assertEquals("http://school.example", user().getSchoolweb());
    }

    @Test
    public void anEmptyOrShortNumberOrMpinShowsTheFieldErrorAndSendsNothing() {
        // The first click, with both fields empty, is checked only for the number's error.
        Login_new1 login = Robolectric.buildActivity(Login_new1.class).setup().get();
        EditText phone = login.findViewById(R.id.phone_no), mpin = login.findViewById(R.id.mpin);
        login.findViewById(R.id.login_bn).performClick();
        assertEquals("Please provide 10 digit Mobile Number", String.valueOf(phone.getError()));
        // With a valid number, a two-digit mPIN gets its own error instead.
        phone.setText(PARENT);
        mpin.setText("12");
        login.findViewById(R.id.login_bn).performClick();
        assertEquals("Enter your 4 digit mPIN", String.valueOf(mpin.getError()));

        // On the older Login screen, one click with a short number and an empty mPIN sets both
        // errors at once.
        Login old = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) old.findViewById(R.id.txtmobileno)).setText("98765");
        old.findViewById(R.id.btnlogin).performClick();
        assertEquals("Please provide 10 digit Mobile Number", String.valueOf(((EditText) old.findViewById(R.id.txtmobileno)).getError()));
        assertEquals("Enter your 4 digit mPIN", String.valueOf(((EditText) old.findViewById(R.id.txtmpin)).getError()));

        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.txtmobileno)).setText("98765");
        ((RadioButton) first.findViewById(R.id.rbparent)).setChecked(true);
        first.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please provide 10 digit Mobile Number", String.valueOf(((EditText) first.findViewById(R.id.txtmobileno)).getError()));

        // Checked last, so it covers the clicks on all three screens above.
        assertNull("no request's progress dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgotMpinSendsTheNumberAndReturnsToLogin() throws Exception {
        Login_new1 login = Robolectric.buildActivity(Login_new1.class).setup().get();
        login.findViewById(R.id.txtforgotpass).performClick();
        // The forgot link's intent is used to open ForgotMPIN.
        ForgotMPIN forgot = open(ForgotMPIN.class, next(login));
        ((EditText) forgot.findViewById(R.id.txtfmobileno)).setText(TEACHER);
        forgot.findViewById(R.id.btnflogin).performClick();
        // The request is sent only after the confirmation alert's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(Login_new1.class.getName(), started(forgot));
        assertEquals("A link to reset your mPIN has been sent by SMS to " + TEACHER, ShadowToast.getTextOfLatestToast());
        // The server records the request in mpinqueries for that number.
        assertEquals(TEACHER, value("select mobileno from mpinqueries where mobileno=?", TEACHER));
    }

    @Test
    public void studentListsDrawerAndMenuOpenProfileAndChangeMpin() throws Exception {
        // The parent-teacher's login lands on the child list, which has both a drawer and an
        // action bar menu.
        StudentList list = open(StudentList.class, logInBoth());
        drawer(list, R.id.nav_Profile);
        MyProfile profile = open(MyProfile.class, next(list));
        assertEquals("Name : Kavita Rao", ((TextView) profile.findViewById(R.id.txtprofilename)).getText().toString());

        assertTrue(list.getSupportActionBar().isShowing());
        ((Toolbar) list.findViewById(R.id.action_bar)).getMenu().performIdentifierAction(R.id.action_changepwd, 0);
        // The action bar's change-mPIN item leads to Forgotmpin, whose txtfmobileno field here
        // takes the new mPIN, not a number.
        Forgotmpin change = open(Forgotmpin.class, next(list));
        ((EditText) change.findViewById(R.id.txtfmobileno)).setText("8642");
        change.findViewById(R.id.btnflogin).performClick();

        assertEquals(NewDashboard.class.getName(), started(change));
        assertEquals("Your mPIN has been changed", ShadowToast.getTextOfLatestToast());
        // This changes the stored mPIN for the shared user; later tests still log in because
        // logInBoth reads the current value.
        assertEquals("8642", value("select mpin from parents where mobileno=?", BOTH));
    }

    @Test
    public void anMpinThatStartsWithZeroCanBeSetAndLogsIn() throws Exception {
        logInBoth();
        // Opened with an empty intent; it relies on the session stored by logInBoth just before.
        Forgotmpin change = open(Forgotmpin.class, new Intent());
        ((EditText) change.findViewById(R.id.txtfmobileno)).setText("0642");
        change.findViewById(R.id.btnflogin).performClick();
        assertEquals(NewDashboard.class.getName(), started(change));
        // The stored value keeps its leading zero because it is compared as text.
        assertEquals("0642", value("select mpin from parents where mobileno=?", BOTH));
        // the reply has one element per role of the number, and each opens NewDashboard
        while (shadowOf(change).getNextStartedActivity() != null) { }
        // Logging in again with "0642" still reaches the child list.
        assertEquals(StudentList.class.getName(), logInBoth().getComponent().getClassName());
    }

    /** From Login_new1's register link to the OTP screen, registering the parent not yet in the app with mPIN 2468 (after a first try with a number the school does not know). */
    private static Otp register() throws InterruptedException {
        // Starts from the login screen's register link, as a user would.
        Login_new1 login = Robolectric.buildActivity(Login_new1.class).setup().get();
        login.findViewById(R.id.txtRegisternew).performClick();
        Register reg = open(Register.class, next(login));
        ((EditText) reg.findViewById(R.id.txtmobileno)).setText("9876500099");
        ((EditText) reg.findViewById(R.id.txtusername)).setText("Meena Iyer");
        ((EditText) reg.findViewById(R.id.txtemailid)).setText("meena.iyer@mail.example");
        ((EditText) reg.findViewById(R.id.txtcreatempin)).setText("2468");
        ((EditText) reg.findViewById(R.id.txtconfirmmpin)).setText("2468");
        // Ticks the agreement box; the form is then submitted with a number the school does not
        // know.
        reg.findViewById(R.id.chkiagree).performClick();
        reg.findViewById(R.id.btnregister).performClick();
        // The first submission is refused with an alert, and the same form is sent again with the
        // newcomer's number.
        alertSaying("This mobile number is not registered with the school");
        ((EditText) reg.findViewById(R.id.txtmobileno)).setText(NEWCOMER);
        reg.findViewById(R.id.btnregister).performClick();
        return open(Otp.class, next(reg));
    }

    /**
     * The newest unverified registration comes first, and value takes only that row's OTP.
     */
    private static final String WAITING_OTP = "select OTP from appregistrations where MobileNo=? and verified=0 order by regid desc";

    @Test
    public void registrationIsConfirmedByTheOtpTheServerStored() throws Exception {
        Otp otp = register();
        // Reads the OTP the server stored, so the test needs no SMS.
        String sent = value(WAITING_OTP, NEWCOMER);
        EditText code = otp.findViewById(R.id.txtName);
        // Setting the text alone starts the check, with no button press; "0000" must be refused
        // with an alert.
        code.setText("0000");
        alertSaying("The OTP you entered does not match");
        code.setText(sent);

        // The correct code sends the user back to the login screen.
        assertEquals(Login_new1.class.getName(), started(otp));
        // The mPIN chosen during registration is saved once the OTP matches.
        assertEquals("2468", value("select mpin from parents where mobileno=?", NEWCOMER));
    }

    @Test
    public void theOtpCanBeResentTwice() throws Exception {
        Otp otp = register();
        // left runs 1, 0 and -1, giving three presses. Each waits 62 seconds of main-looper time
        // so the resend row shows again. The alerts read "only 1 attempt left", then "only 0
        // attempt left", then "no attempt left".
        for (int left = 1; left >= -1; left--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
            assertEquals(View.VISIBLE, otp.findViewById(R.id.layoutotp).getVisibility());
            otp.findViewById(R.id.txtresendotp).performClick();
            alertSaying(left >= 0 ? "You have only " + left + " attempt left to resend the otp"
                    : "you have no attempt left to resend otp").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Only two resends are counted, so the third press is refused and nothing is sent.
        assertEquals("2", value("select resends from appregistrations where MobileNo=? order by regid desc", NEWCOMER));
    }

    @Test
    public void pickingAChildOpensTheirHome() throws Exception {
        NewDashboard dash = dashboardAs(PARENT, 1);
        // Picking a child stores that child's id, name, class and school logo in the preferences.
        assertEquals(102, user().getStudentid());
        assertEquals("Diya Kumar", user().getStudentname());
        assertEquals("II", user().getclassName());
        assertEquals("http://api.example/images/logo1.png", user().getSchoollogo());
        // The first tile of a parent's home is checked by its label.
        assertEquals("Fee Details", label(dash.findViewById(R.id.list_menu_items), 0));
    }

    @Test
    public void selectChildTileRefreshesTheChildList() throws Exception {
        NewDashboard dash = dashboardAs(PARENT);
        // The row is added after the home screen is already open, so it can only appear if the
        // list is fetched again.
        change("insert into studentdata (studentid, schoolid, yearid, name, currentclass, currentsection, parentid)"
                + " values (2003, 1, '2024-25', 'Kabir Kumar', 'LKG', 'A', 1)");
        tapTile(dash, "Select Child");
        // The new child shows up as the third name, which proves the tile reloads the list instead
        // of reusing a saved copy.
        assertEquals(List.of("Aarav Kumar", "Diya Kumar", "Kabir Kumar"), children(open(StudentList.class, next(dash))));
    }

    @Test
    public void oldDashboardsDrawerSwitchesRoles() throws Exception {
        StudentList list = open(StudentList.class, logInBoth());
        ((ListView) list.findViewById(R.id.listView)).getAdapter().getView(0, null, null).findViewById(R.id.imgselect).performClick();
        // Takes the intent started by picking the child, so the next intent read comes from the
        // old dashboard.
        next(list);
        Dashboard old = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The teacher item switches the session to the teacher role; the stored employee id
        // changes to that role's value.
        drawer(old, R.id.nav_teacherdash);
        NewDashboard teacher = open(NewDashboard.class, next(old));
        assertEquals(21, user().EmpId());
        RecyclerView tiles = teacher.findViewById(R.id.list_menu_items);
        // Tiles load after the screen opens, so the test waits for them before reading a label.
        until(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        assertEquals("Student Attendance", label(tiles, 0));

        Dashboard again = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The parent item sets the user type back to Parent and opens the child list.
        drawer(again, R.id.nav_parentdash);
        assertEquals(StudentList.class.getName(), started(again));
        assertEquals("Parent", user().getuserType());
        StudentList parentList = open(StudentList.class, new Intent());
        assertEquals(List.of("Ishaan Rao", "Meera Rao"), children(parentList));

        // Picking the parent role again from the child list's own drawer shows the same two
        // children, not a doubled list.
        drawer(parentList, R.id.nav_parentdash);
        assertEquals(StudentList.class.getName(), started(parentList));
        assertEquals(List.of("Ishaan Rao", "Meera Rao"), children(open(StudentList.class, new Intent())));
    }

    @Test
    public void homeShowsTheServersTilesFeedAndSliderAndReloads() throws Exception {
        NewDashboard dash = dashboardAs(TEACHER);
        RecyclerView tiles = dash.findViewById(R.id.list_menu_items), feed = dash.findViewById(R.id.feed_recycler_view);
        // Home shows 8 tiles, while the full menu below shows every teacher menu row.
        assertEquals(8, tiles.getAdapter().getItemCount());
        assertEquals("Student Attendance", label(tiles, 0));
        // Expected counts are read from the database, so a change to the seed rows does not break
        // these checks.
        int feeds = Integer.parseInt(value("select count(*) from feeds where schoolid=1"));
        assertEquals(feeds, feed.getAdapter().getItemCount());
        assertEquals(value("select count(*) from sliders where schoolid=1"),
                String.valueOf(((ViewPager) dash.findViewById(R.id.viewPager)).getAdapter().getCount()));

        dash.findViewById(R.id.view_all_menu_bn).performClick();
        NewDashBoardMenu all = open(NewDashBoardMenu.class, next(dash));
        assertEquals(value("select count(*) from menus where schoolid=1 and usertype='Teacher'"),
                String.valueOf(((RecyclerView) all.findViewById(R.id.list_menu_items)).getAdapter().getItemCount()));

        // Adds a feed row after the home screen has loaded, so only a refresh can show it.
        change("insert into feeds (schoolid, entrydate, heading, description) values (1, '02-10-2024', 'Gandhi Jayanti', 'School closed.')");
        SwipeRefreshLayout swipe = dash.findViewById(R.id.swip_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The refresh must show exactly one more feed item than before.
        until(() -> feed.getAdapter().getItemCount() == feeds + 1);
        assertNull("the store's 1.0 is the installed version: no update prompt", ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the active network makes the next home screen start offline.
        shadowOf((ConnectivityManager) dash.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView offline = open(NewDashboard.class, new Intent()).findViewById(R.id.list_menu_items);
        // A missing adapter counts as 0, so a failure shows the message instead of a
        // NullPointerException.
        assertEquals("offline, the saved tiles", 8, offline.getAdapter() == null ? 0 : offline.getAdapter().getItemCount());
    }

    @Test
    public void homesBellDrawerAndVersionCheck() throws Exception {
        NewDashboard dash = dashboardAs(ADMIN);
        Menu items = ((NavigationView) dash.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            titles.add(items.getItem(i).getTitle().toString());
        }
        // The admin drawer must hold exactly these four items, in this order.
        assertEquals(List.of("Profile", "Terms and Privacy", "Support", "Logout"), titles);
        // The bell button opens the notification search.
        dash.findViewById(R.id.notify_bn).performClick();
        assertEquals(SearchNotification.class.getName(), started(dash));
        drawer(dash, R.id.nav_terms);
        assertEquals(TermsPrivacy.class.getName(), started(dash));
        drawer(dash, R.id.nav_support);
        assertEquals(EduSupport.class.getName(), started(dash));
        drawer(dash, R.id.nav_Profile);
        MyProfile profile = open(MyProfile.class, next(dash));
        assertEquals("Name : Anil Mehta", ((TextView) profile.findViewById(R.id.txtprofilename)).getText().toString());

        // Raising the store's version makes the home screen offer an update.
        change("update storeapps set softwareversion='1.1'");
        try {
            Robolectric.buildActivity(NewDashboard.class).setup();
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("Update available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            // The finally block restores the version even if the check fails, because another test
            // asserts there is no update prompt.
            change("update storeapps set softwareversion='1.0'");
        }
    }

    @Test
    public void schoolWebsiteTileOpensTheStoredWebsite() throws Exception {
        NewDashboard dash = dashboardAs(TEACHER);
        School_WebView site = open(School_WebView.class, next(tapTile(dash, "School Website")));
        // The web view loads the website stored for the school at login.
        assertEquals("http://school.example", shadowOf((WebView) site.findViewById(R.id.webschool)).getLastLoadedUrl());
    }

    @Test
    public void logOutFromTheDrawerAndFromStudentList() throws Exception {
        NewDashboard dash = dashboardAs(PARENT);
        // Logging out from the drawer returns to the login screen and clears the stored number and
        // the saved child list.
        drawer(dash, R.id.nav_logout);
        assertEquals(Login_new1.class.getName(), started(dash));
        assertEquals("Logout", user().getlogoutstate());
        assertEquals("", user().getmobileno());
        assertTrue(new DatabaseHelper(dash).getStudentlist().isEmpty());

        StudentList list = open(StudentList.class, logIn(PARENT));
        // Tapping the school logo on the child list opens a dialog with Cancel and Logout.
        list.findViewById(R.id.school_logo).performClick();
        assertEquals("Cancel", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cancel_txt)).getText().toString());
        TextView logout = ShadowDialog.getLatestDialog().findViewById(R.id.logout_txt);
        assertEquals("Logout", logout.getText().toString());
        logout.performClick();
        Intent login = next(list);
        assertEquals(Login_new1.class.getName(), login.getComponent().getClassName());
        // The login intent clears the task, so Back cannot return to a screen of the old session.
        assertTrue("logging out clears the task", (login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Logout", user().getlogoutstate());
        assertEquals("", user().getmobileno());
        assertTrue(new DatabaseHelper(list).getStudentlist().isEmpty());
    }
}

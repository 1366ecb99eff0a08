/*
 * Builds the home screen: a drawer header with the user's details, a four-column grid of menu
 * items, a feed list, and an image slider that advances on its own. When online, onCreate posts
 * the user's ids to the FillMenu endpoint through Web_Json_new, and parseDashBoardData turns the
 * JSON reply into parallel lists that feed the adapters. After a good parse, those lists are also
 * written through UserInfo setters. The offline path and every failed parse read the menu and feed
 * lists back from UserInfo instead. setGui must run first because it creates userInfo, the lists
 * and the progress dialog that every later step uses. A Timer advances the slider and is cancelled
 * before replacement and in onDestroy; each onResume starts a version check.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.exam.user.edumagixnew.Old_Code_Edumagix.ForceUpdateAsync;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.connectionforDashboard.Web_Json_new;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.EduSupport;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.MyProfile;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.TermsPrivacy;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.TransparentProgressDialog;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.SearchNotification;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver.Recivecount;
import com.exam.user.edumagixnew.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    NestedScrollView scrollView;
    SwipeRefreshLayout swip_layout;
    RecyclerView list_menu_items, feed_recycler_view;

    /**
     * Index-aligned lists: entry i of the three menu lists describes one menu item, and entry i of
     * the three feed lists plus feedslogo describes one feed. They are cleared and refilled on
     * each parse, so a refresh never appends duplicates.
     */
    ArrayList<String> menu_id_list,menu_item_name_list, menu_item_image, feed_entrydate_list, feeds_heading_list, feeds_description_list;
    /**
     * slider_list holds image URLs and slider_link_list the matching "seqno" values, same index
     * for the same slide; feedslogo gets one copy of the school logo per feed.
     */
    ArrayList<String> slider_list,slider_link_list, feedslogo;
    ImageView user_imageview;
    TextView username, useremail, schoolname, activity_name, notify_count_tv, user_name_ac;
    Toolbar toolbar;

    ImageButton notify_bn;

    Button view_all_menu_bn;
    UserInfo userInfo;
    private TransparentProgressDialog pDialog;

    DatabaseHelper db;
    ImageView logo;

    //slider
    ViewPager viewPager;
    TabLayout indicator;
    int demo_image[] = {
            R.drawable.demo_image,
            R.drawable.demo_image2,
            R.drawable.demo_image3,
            R.drawable.demo_image4,
            R.drawable.demo_image5,
    };
    /**
     * Five colour ints handed to SliderAdapter when the slider is built.
     */
    List<Integer> color;
    List<String> colorName;
    /**
     * Set by the first Back press and cleared by a delayed task 2000 ms later; Back exits only
     * while it is true.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Holds the only running slider timer; a new parse cancels the previous one before scheduling
     * its own.
     */
    Timer timer;
    String student_name = "";
    NotificationManager notificationManager;
    /**
     * Read once when the activity instance is constructed, before onCreate runs.
     */
    int notification_count = Recivecount.getPendingNotificationsCount();

    ImageButton button_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setGui comes right after setContentView because it looks up views and creates userInfo,
        // the lists and pDialog, which both load paths below need.
        setContentView(R.layout.activity_new_dashboard);
        setGui();

        // When offline nothing is requested; the grid and feed are rebuilt from the cached lists.
        boolean isOnline = AppStatus.getInstance(this).isOnline();
        if (isOnline) {
            LoadCustomDashboard();
        } else {
            Offline_LoadCustomDashboard();
            Toast.makeText(NewDashboard.this, "Internet Connection not avilable ! Check your Internet Settings!!!!", Toast.LENGTH_SHORT).show();
            Log.v("Home", "############################You are not online!!!!");
        }

        // Layout managers are attached after the adapters may already be set by the offline path;
        // RecyclerView lays out only once both are present, so this order still renders.
        list_menu_items.setLayoutManager(new GridLayoutManager(this, 4));
        feed_recycler_view.setLayoutManager(new LinearLayoutManager(this));


        Calendar cal = Calendar.getInstance();
        int mont = cal.get(Calendar.MONTH) + 1;
        String DATE = cal.get(Calendar.DAY_OF_MONTH) + "-" + mont + "-" + cal.get(Calendar.YEAR);


        Date date1 = new Date();
        // Stores today's date with a four-digit year and two-digit month and day, zero-padded, as
        // the attendance date in UserInfo.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = simpleDateFormat.format(date1);
        userInfo.AttDate(currentDate);

        color = new ArrayList<>();
        color.add(Color.RED);
        color.add(Color.GREEN);
        color.add(Color.BLUE);
        color.add(Color.YELLOW);
        color.add(Color.GRAY);

        colorName = new ArrayList<>();
        colorName.add("RED");
        colorName.add("GREEN");
        colorName.add("BLUE");


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer; syncState makes the icon match
        // whether the drawer starts open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The navigation header is the view at index 0; the user's photo, name, school and email
        // views live inside it, not in the activity layout.
        View headerView = navigationView.getHeaderView(0);
        user_imageview = (CircleImageView) headerView.findViewById(R.id.imageView);
        username = (TextView) headerView.findViewById(R.id.studentname);
        schoolname = (TextView) headerView.findViewById(R.id.schoolname);
        useremail = (TextView) headerView.findViewById(R.id.user_email);
        username.setText(userInfo.getusername());
        useremail.setText(userInfo.getemail());
        // The school name is followed by the user type in parentheses, for example a name and then
        // "(Teacher)".
        schoolname.setText(userInfo.schoolname() + " (" + userInfo.getuserType() + ")");
        String logo = userInfo.getSchoollogo();
        userInfo.getSchoolweb();

        // The logo is loaded only when UserInfo has a non-empty value; otherwise the header keeps
        // whatever image its layout defines.
        if (logo != null && !logo.isEmpty()) {
            Picasso.with(this)
                    .load(userInfo.getSchoollogo())
                    .into(user_imageview);
        }


        // Pull-to-refresh starts a new server request and stops the swipe spinner at once, without
        // waiting for the reply; pDialog covers the wait until parseDashBoardData dismisses it.
        swip_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadCustomDashboard();
                swip_layout.setRefreshing(false);
            }
        });

        view_all_menu_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewDashboard.this, NewDashBoardMenu.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Creates the shared state and looks up the views. userInfo is built first because the toolbar
     * texts and logo are read from it. Every list starts empty here, so the parse and offline
     * methods can clear them without null checks.
     */
    public void setGui() {

        userInfo = new UserInfo(this);
        toolbar = findViewById(R.id.toolbar_dash);
        setSupportActionBar(toolbar);


        activity_name = findViewById(R.id.activity_name);
        user_name_ac = findViewById(R.id.user_name_ac);
        activity_name.setText(userInfo.schoolname());
        notify_bn = findViewById(R.id.notify_bn);

        user_name_ac.setText(userInfo.getusername() + "(" + userInfo.getuserType() + ")");



        logo = findViewById(R.id.school_logo);
        String logo_picture = userInfo.getSchoollogo();

        // As in the drawer header, an empty logo value leaves the layout's default image in place.
        if (logo_picture != null && !logo_picture.isEmpty()) {
            Picasso.with(this)
                    .load(userInfo.getSchoollogo())
                    .into(logo);
        }

        scrollView = findViewById(R.id.nest_scrollview);
        scrollView.setFillViewport(true);
        swip_layout = findViewById(R.id.swip_layout);
        list_menu_items = findViewById(R.id.list_menu_items);
        feed_recycler_view = findViewById(R.id.feed_recycler_view);
        // Nested scrolling is turned off so the feed list scrolls together with the outer
        // NestedScrollView instead of on its own.
        feed_recycler_view.setNestedScrollingEnabled(false);
        view_all_menu_bn = findViewById(R.id.view_all_menu_bn);
        db = new DatabaseHelper(NewDashboard.this);

        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        notify_count_tv = findViewById(R.id.notify_count_tv);

        menu_item_image = new ArrayList<>();
        menu_item_name_list = new ArrayList<>();
        menu_id_list = new ArrayList<>();
        feed_entrydate_list = new ArrayList<>();
        feeds_heading_list = new ArrayList<>();
        feeds_description_list = new ArrayList<>();
        feedslogo = new ArrayList<>();
        slider_list = new ArrayList<>();
        slider_link_list = new ArrayList<>();

        // Not cancellable, so the user cannot dismiss the loading overlay while a request is in
        // flight; only the parse path dismisses it.
        pDialog = new TransparentProgressDialog(this);
        pDialog.setTitle("Loading");
        pDialog.setCancelable(false);


        notify_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewDashboard.this, SearchNotification.class);
                // With CLEAR_TOP, if SearchNotification is already in the task, the activities
                // above it are removed and it is brought forward instead of stacking a second
                // copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        });

    }


    /**
     * Logout and Profile are separate ifs, and Terms and Support form an else-if pair; since the
     * ids differ, at most one screen opens. The drawer is closed in every case and true is
     * returned, so the item counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        getSharedPreferences("MyPref", MODE_PRIVATE).edit();
        if (id == R.id.nav_logout) {
            // Logout wipes the stored preferences, records the logged-out state, deletes the
            // student list from the local database, opens the login screen and finishes this
            // activity so Back cannot return to it.
            userInfo.clearAll();
            userInfo.setLogoutstate("Logout");
            db.deletstudentlist();
            Intent intent = new Intent(NewDashboard.this, Login_new1.class);
            startActivity(intent);
            finish();
        }

        if (id == R.id.nav_Profile) {
            Intent profile_intern = new Intent(getApplicationContext(), MyProfile.class);
            startActivity(profile_intern);
        }
        if (id == R.id.nav_terms) {
            Intent profile_intern = new Intent(getApplicationContext(), TermsPrivacy.class);
            startActivity(profile_intern);

        } else if (id == R.id.nav_support) {
            Intent app_supp = new Intent(getApplicationContext(), EduSupport.class);
            startActivity(app_supp);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows the loading dialog, then posts usertype, schoolid, yearid and userid. Only the success
     * callback is handled, and it hands the raw reply to parseDashBoardData, which dismisses the
     * dialog.
     */
    private void LoadCustomDashboard() {
        pDialog.show();
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("usertype", userInfo.getuserType());
        postParam.put("schoolid", String.valueOf(userInfo.SchoolID()));
        postParam.put("yearid", userInfo.YearId());
        postParam.put("userid", String.valueOf(userInfo.EmpId()));

        Web_Json_new loadLogout = new Web_Json_new(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseDashBoardData(response);
            }
        }, postParam);
        // The request URL is the base address joined to the FillMenu endpoint path.
        loadLogout.execute(Base_url_service.BaseUrl + Base_url_service.w_FillMenu);

    }

    /**
     * Expects a JSON array of objects, each with "error", "message" and "result". A data object
     * also carries "dashboard", "feeds" and "slider", read with getString and parsed again. This
     * works whether the server sends each one as a string of JSON array text or as a real array,
     * since getString returns the array's text. If "error" contains "true", or any key is missing
     * or the JSON is malformed, it falls back to the cached lists.
     */
    private void parseDashBoardData(String response) {

        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                String error, message;

                // All lists are emptied before any object is read, so a second refresh replaces
                // the data instead of doubling it.
                menu_item_image.clear();
                menu_item_name_list.clear();
                menu_id_list.clear();
                feed_entrydate_list.clear();
                feeds_heading_list.clear();
                feeds_description_list.clear();
                slider_list.clear();
                slider_link_list.clear();
                feedslogo.clear();


                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    error = jsonObject.getString("error");
                    // The check is a case-sensitive substring match: "true" takes the error branch
                    // and shows the server's message, while "false" goes on to read the data.
                    if (error.contains("true")) {
                        message = jsonObject.getString("message");
                        String result = jsonObject.getString("result");
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                        Offline_LoadCustomDashboard();
                    } else {
                        message = jsonObject.getString("message");
                        String result = jsonObject.getString("result");
                        JSONArray menu_items = new JSONArray(jsonObject.getString("dashboard"));
                        Log.e("DashBoard_response=", String.valueOf(menu_items));

                        for (int j = 0; j < menu_items.length(); j++) {
                            JSONObject menu_object = menu_items.getJSONObject(j);

                            String id = menu_object.getString("menuid");
                            String menu_name = menu_object.getString("name");
                            String menu_image = menu_object.getString("imagepath");

                            menu_id_list.add(id);
                            menu_item_name_list.add(menu_name);
                            menu_item_image.add(menu_image);

                        }


                        // Each feed needs "entrydate", "heading" and "description"; a missing key
                        // throws JSONException and sends control to the cached fallback.
                        JSONArray feed_items = new JSONArray(jsonObject.getString("feeds"));
                        Log.e("feeds_response=", String.valueOf(feed_items));

                        for (int j = 0; j < feed_items.length(); j++) {

                            JSONObject feed_object = feed_items.getJSONObject(j);

                            String feed_entrydate = feed_object.getString("entrydate");
                            String feed_heading = feed_object.getString("heading");
                            String feed_description = feed_object.getString("description");

                            feed_entrydate_list.add(feed_entrydate);
                            feeds_heading_list.add(feed_heading);
                            feeds_description_list.add(feed_description);
                            // The school logo is added once per feed, so three feeds give three
                            // identical logo entries and the adapter can index every list by the
                            // same position.
                            feedslogo.add(userInfo.getSchoollogo());


                        }

                        JSONArray slider_object = new JSONArray(jsonObject.getString("slider"));
                        Log.e("feeds_response=", String.valueOf(feed_items));

                        for (int j = 0; j < slider_object.length(); j++) {

                            JSONObject sliders = slider_object.getJSONObject(j);
                            // Inside each slider object the image URL sits under the key "slider",
                            // and its "seqno" is kept at the same index in slider_link_list.
                            String imge_url = sliders.getString("slider");
                            String imge_slider_link = sliders.getString("seqno");
                            slider_list.add(imge_url);
                            slider_link_list.add(imge_slider_link);
                        }

                        // Persists the slider, menu name, menu image and feed lists; the offline
                        // method later reads back only the menu and feed lists, and menu ids are
                        // not stored.
                        userInfo.set_slider_list(slider_list);
                        userInfo.set_slider_link_list(slider_link_list);

                        userInfo.setMenu_name_list(menu_item_name_list);
                        userInfo.setMenu_item_list(menu_item_image);
                        userInfo.setfeed_entrydate(feed_entrydate_list);
                        userInfo.setfeeds_heading(feeds_heading_list);
                        userInfo.setfeeds_description(feeds_description_list);
                        userInfo.setfeedslogo(feedslogo);


                        // The adapter is given slider_list itself; setupWithViewPager with true
                        // makes the indicator redraw one dot per page whenever the adapter's data
                        // changes.
                        viewPager.setAdapter(new SliderAdapter(this, color, slider_list));
                        indicator.setupWithViewPager(viewPager, true);


                        // Cancelling first keeps only one timer alive, so repeated refreshes do
                        // not stack timers that would flip pages several times per period.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        // The first page change comes 4000 ms after scheduling, then one every
                        // 6000 ms.
                        timer.scheduleAtFixedRate(new SliderTimer(), 4000, 6000);

                        newDashBoardCustomAdapter adapter = new newDashBoardCustomAdapter(
                                this, menu_item_name_list, menu_item_image
                        );
                        list_menu_items.setAdapter(adapter);


                        NewDashboadFeedsAdapter feedsAdapter = new NewDashboadFeedsAdapter(
                                feed_entrydate_list, feeds_heading_list, feeds_description_list, this, feedslogo
                        );
                        feed_recycler_view.setAdapter(feedsAdapter);
                        pDialog.dismiss();
                    }
                }

            } catch (JSONException e) {
                // The lists may already be partly filled or cleared when the exception hits; the
                // fallback replaces them with the cached copies.
                pDialog.dismiss();
                Offline_LoadCustomDashboard();
            }
        }
        // Also covers a null response and replies that hold several objects; dismissing a dialog
        // that is no longer showing does nothing.
        pDialog.dismiss();

    }

    /**
     * Rebuilds only the menu grid and feed list from UserInfo. The slider gets no adapter here, so
     * no timer starts and SliderTimer never runs without an adapter. The old list objects are
     * emptied before the fields are pointed at the lists from UserInfo, so an adapter still
     * holding the old objects sees them empty.
     */
    private void Offline_LoadCustomDashboard() {
        menu_item_image.clear();
        menu_item_name_list.clear();
        menu_id_list.clear();
        feed_entrydate_list.clear();
        feeds_heading_list.clear();
        feeds_description_list.clear();
        feedslogo.clear();

        menu_item_image = userInfo.getMenu_item_list();
        Log.e("menu_item_image=", String.valueOf(userInfo.getMenu_item_list()));
        menu_item_name_list = userInfo.getMenu_name_list();
        Log.e("menu_item_image=", String.valueOf(menu_item_image));
        feed_entrydate_list = userInfo.getfeed_entrydate();
        feeds_heading_list = userInfo.getfeeds_heading();
        feeds_description_list = userInfo.getfeeds_description();
        feedslogo = userInfo.getfeedslogo();
        Log.e("feedslogo=", String.valueOf(feedslogo));
        newDashBoardCustomAdapter adapter = new newDashBoardCustomAdapter(
                this, menu_item_name_list, menu_item_image
        );
        list_menu_items.setAdapter(adapter);


        NewDashboadFeedsAdapter feedsAdapter = new NewDashboadFeedsAdapter(
                feed_entrydate_list, feeds_heading_list, feeds_description_list, this, feedslogo
        );
        feed_recycler_view.setAdapter(feedsAdapter);
    }


    /**
     * One page per slider URL. Each page inflates item_slider_view and loads its URL with Picasso,
     * showing demo_image until the download finishes. An empty or null URL leaves the layout's own
     * image.
     */
    public class SliderAdapter extends PagerAdapter {

        private Context context;
        private List<Integer> color;
        private List<String> colorName;
        private ArrayList<String> slider_image;
        private int[] demo_image;


        public SliderAdapter(Context context, List<Integer> color, ArrayList<String> slider_image) {
            this.context = context;
            this.color = color;

            this.slider_image = slider_image;
        }


        @Override
        public int getCount() {
            // one page per loaded slider image
            return slider_image.size();
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, then attached by hand below, as PagerAdapter expects
            // instantiateItem to add its own view.
            View v = inflater.inflate(R.layout.item_slider_view, null);
                ImageView imageView = v.findViewById(R.id.image_slider);
                LinearLayout linearLayout = v.findViewById(R.id.linearLayout);
            String item_image_url = slider_image.get(position);
            if (item_image_url != null && !item_image_url.isEmpty()) {
                Log.e("item_image_url==>", item_image_url);
                Picasso.with(context)
                        .load(item_image_url)
                        .placeholder(getResources().getDrawable(R.drawable.demo_image))
                        .into(imageView);
            }

            // The view itself is both added and returned as the page key, which is why
            // isViewFromObject compares by identity and destroyItem removes that same view.
            container.addView(v, 0);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Timer tasks run on a background thread, so the page change is posted to the UI thread. Pages
     * advance by one and wrap to the first after the last; with three pages the order is 0, 1, 2,
     * 0.
     */
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {
            NewDashboard.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            });

        }
    }

    /**
     * The first press only sets the flag and shows a toast. A second press within 2000 ms runs the
     * default Back handling and then AppExit. After 2000 ms the posted task clears the flag, so a
     * later press starts over.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;

        Toast.makeText(this, "Please click BACK again to exit Edu-magix", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    public void AppExit() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so the app does not fall back to earlier screens.
        finishAffinity();
        super.finish();
    }

    private static final int REQ_CODE_VERSION_UPDATE = 530;

    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;

    /**
     * Reads the installed app's versionName from the PackageManager and passes it, with this
     * activity, to ForceUpdateAsync, which runs the comparison in the background.
     */
    public void forceUpdate(){
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;
        new ForceUpdateAsync(currentVersion,NewDashboard.this).execute();
    }

    /**
     * Runs on every resume, including the first one right after onCreate and each return from
     * another screen, so the version check repeats each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        forceUpdate();
    }

    @Override
    protected void onDestroy() {
        // Stops the slider timer so its task no longer posts page changes for a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Shows a student's attendance as a month grid and moves it one month at a time, loading each
 * month from a web service into a local database. onCreateView stores today's month and year in
 * UserInfo, reads the attendance summary from DatabaseHelper and requests the current month. The
 * previous and next buttons call a loader chosen by user type. Each loader steps the stored month,
 * sends the request, and in its callback saves the status, date and holiday of each reply element
 * before asking MaterialCalendar to redraw, or puts the stored month back when the reply ends with
 * an error. Static fields hold randomly generated saved events and the list view that shows them,
 * shared by every instance of the fragment.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the click listener for both month buttons and the month name, and the item
 * listener for both the calendar grid and the saved-events list, so onClick and onItemClick switch
 * on the view id to tell the sources apart.
 */
public class MaterialCalendarFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    String result;
    String error;
    String msg;
    ArrayList<String> attandancedate;
    ArrayList<String> day;
    ArrayList<String> month;
    ArrayList<String> status;
    ArrayList<String> year;
    String strschoolid;
    String strschoolname;
    String strstudentid;
    String strusertype;
    String stryearid;
    TextView txttoolbarschoolname;

    /**
     * Static, so it is shared across instances; onCreateView assigns it, onActivityCreated gives
     * it an adapter, and onDestroyView clears it only while it still belongs to the view being
     * destroyed.
     */
    protected static ListView mSavedEventsListView;

    /**
     * Set in onActivityCreated and nulled together with the list view; showSavedEventsListView
     * checks both for null before refreshing.
     */
    protected static SavedEventsAdapter mSavedEventsAdapter;

    /**
     * Holds one single-entry map per generated group, keyed "day" plus the day number, with the
     * event count as its value; index i here pairs with index i in mSavedEventDays.
     */
    protected static ArrayList<HashMap<String, Integer>> mSavedEventsPerDay;

    /**
     * Day numbers of the generated events, in generation order; the same day can appear twice
     * because each day is drawn independently.
     */
    protected static ArrayList<Integer> mSavedEventDays;

    /**
     * Event count for the last day looked up by showSavedEventsListView, or -1 when that day has
     * none; onItemClick also resets it to -1 after each grid selection.
     */
    protected static int mNumEventsOnDay;

    ImageButton button_back;

    /**
     * Created in onCreateView; every loader and reply parser writes calendar rows through it, so
     * none of them may run before the view is created.
     */
    DatabaseHelper db;
    /**
     * Length of the most recent reply array; whichever loader's reply arrives last overwrites it.
     */
    int size1;

    /**
     * Zero-based Calendar.MONTH value, -1 until getSavedEventsForCurrentMonth sets it to today's
     * month; every loader passes it to MaterialCalendar.refreshCalendar.
     */
    protected static int mMonth = -1;

    /**
     * Year paired with mMonth, -1 until getSavedEventsForCurrentMonth runs.
     */
    protected static int mYear = -1;

    ImageView mPrevious;

    TextView mMonthName;

    ImageView mNext;

    GridView mCalendar;

    /**
     * Replaces both saved-event lists with random data and sets mMonth and mYear to today. It
     * makes 1 to 9 groups, each with a day from 1 to mNumDaysInMonth - 1 and a count from 1 to 4;
     * with 30 days, nextInt(29) + 1 yields days 1 through 29. MaterialCalendar.mNumDaysInMonth
     * must be 2 or more, since Random.nextInt throws on a bound of zero or less.
     */
    protected static void getSavedEventsForCurrentMonth(
    ) {
        mSavedEventsPerDay = new ArrayList<>();
        mSavedEventDays = new ArrayList<>();
        Random rand = new Random();
        int numOfGroups = rand.nextInt(9) + 1;
        int savedEventDay = 0;
        Calendar cal = Calendar.getInstance();
        mMonth = cal.get(Calendar.MONTH);
        mYear = cal.get(Calendar.YEAR);
        // create random days and number of events pairs
        for (int i = 0; i < numOfGroups; i++) {
            savedEventDay = rand.nextInt(MaterialCalendar.mNumDaysInMonth-1) + 1;
            int numOfEventsOnDay = rand.nextInt(4) + 1;
            HashMap<String, Integer> mRandomEvents = new HashMap<String, Integer>();
            // The "day" plus number key format must match the lookup in showSavedEventsListView,
            // which builds the same string from the selected day.
            mRandomEvents.put("day"+ savedEventDay, numOfEventsOnDay);
            mSavedEventDays.add(savedEventDay);
            mSavedEventsPerDay.add(mRandomEvents);
            Log.d("EVENTS_PER DAY", String.valueOf(mRandomEvents));
        }
        Log.d("SAVED_EVENT_DATES", String.valueOf(mSavedEventDays));
    }
    /**
     * Created in onCreateView and passed to every MaterialCalendar call, so the month loaders rely
     * on the view having been created.
     */
    private MaterialCalendarAdapter mMaterialCalendarAdapter;


    /**
     * Turns a grid position back into a day number and finds how many saved events that day has,
     * leaving the count in mNumEventsOnDay and refreshing the events list. The day is position -
     * (mFirstDay + 6), the inverse of the checked position set in onCreateView: with mFirstDay 3,
     * position 15 gives day 6. When no generated day matches, or the first day or the lists are
     * unset, the count becomes -1.
     */
    protected static void showSavedEventsListView(int position) {
        int selectedDate = -1;
        Boolean hasSavedEvents = false;
        if ((MaterialCalendar.mFirstDay != -1) && (mSavedEventDays != null) && (mSavedEventDays.size() > 0)) {
            selectedDate = position - (MaterialCalendar.mFirstDay + 6);
            Log.d("SELECTED_SAVED_DATE", String.valueOf(selectedDate));
            for (int i = 0; i < mSavedEventDays.size(); i++) {
                if (selectedDate == mSavedEventDays.get(i)) {
                    hasSavedEvents = true; }
            }
        }
        Log.d("SAVED_EVENTS_BOOL", String.valueOf(hasSavedEvents));
        if (hasSavedEvents) {
            Log.d("POS", String.valueOf(selectedDate));
            if ((mSavedEventsPerDay != null) && (mSavedEventsPerDay.size() > 0)) {
                for (int i = 0; i < mSavedEventsPerDay.size(); i++) {
                    // When a day was generated twice, each matching map overwrites the count in
                    // turn, so the later entry in the list decides the value.
                    if (mSavedEventsPerDay.get(i).containsKey("day"+ selectedDate)) {
                        mNumEventsOnDay = mSavedEventsPerDay.get(i).get("day"+ selectedDate);
                        Log.d("NUM_EVENT_ON_DAY", String.valueOf(mNumEventsOnDay));
                    }
                }
            }
        }

        else {
            mNumEventsOnDay =-1;
        }
        // Both are null before onActivityCreated and after onDestroyView; the list refresh is then
        // skipped, though the count above is still updated.
        if ((mSavedEventsAdapter != null) && (mSavedEventsListView != null)) {
            mSavedEventsAdapter.notifyDataSetChanged();
            mSavedEventsListView.setSelection(0);

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    /**
     * Created in onCreate, before onCreateView reads it; holds the navigated month and year as
     * well as the user type and ids that every request uses.
     */
    UserInfo userInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo=new UserInfo(getActivity());
    }
    ListView summary_detail_list;
    /**
     * Summary rows from DatabaseHelper.getCalanderattandanceSummary for the signed-in user; this
     * class reads them only once, in onCreateView.
     */
    ArrayList<CalanderSummaryModel> arrayList;

    /**
     * Builds the calendar screen in a fixed order: calendar info, random events and today's month
     * come first, because the stored month and year and the current-month request are taken from
     * mMonth and mYear. A user type equal to "Admin", ignoring case, keys the summary by
     * getStudentid; any other type uses EmpId. The nested-scrolling calls on the list and grid are
     * why the method needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calendar, container, false);

        if (rootView != null) {

            summary_detail_list = (ListView) rootView.findViewById(R.id.summary_detail);
            summary_detail_list.setNestedScrollingEnabled(false);

            // getSavedEventsForCurrentMonth draws days from MaterialCalendar.mNumDaysInMonth, so
            // the calendar info is loaded before it.
            MaterialCalendar.getInitialCalendarInfo();
            getSavedEventsForCurrentMonth();
            db = new DatabaseHelper(getActivity());
            // Resets the stored navigation month and year to the current month and year on each
            // view creation.
            userInfo.Current_year(mYear);
            // Calendar.MONTH is zero-based while the stored month runs from 1 to 12: in March
            // mMonth is 2 and "3" is stored. The loaders parse this string back and step from it.
            userInfo.setmCurrentCalandermonth(String.valueOf(mMonth + 1));
            if(userInfo.getuserType().equalsIgnoreCase("Admin"))
            {
                arrayList = db.getCalanderattandanceSummary(userInfo.getStudentid());
            }
            else
            {
                arrayList = db.getCalanderattandanceSummary(userInfo.EmpId());
            }

            // The request reads the month and year back from UserInfo, so the two writes above
            // must come before this call.
            if(userInfo.getuserType().equalsIgnoreCase("Admin"))
            {
                Load_current_month_student_attendance_admin();
            }
            else
            {
                Load_current_month_student_attendance();
            }



            // The adapter shows the rows read above; arrayList is not read again in this class.
            SummarylistAdapter summarylistAdapter = new SummarylistAdapter(getActivity(), arrayList);
            summary_detail_list.setAdapter(summarylistAdapter);
            Log.d("arraylist__",arrayList.toString());

            // When the user clicks on the previous month icon
            mPrevious = rootView.findViewById(R.id.material_calendar_previous);
            if (mPrevious != null) {
                mPrevious.setOnClickListener(this);
            }

            // Displays the current month
            mMonthName = rootView.findViewById(R.id.material_calendar_month_name);
            // Registered as a click target, but onClick has no case for its id, so tapping the
            // name does nothing.
            if (mMonthName != null) {
                Calendar cal = Calendar.getInstance();
                if (cal != null) {
                    // Shows today's full month name in the default locale followed by the year,
                    // independent of mMonth.
                    mMonthName.setText(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " +
                            cal.get(Calendar.YEAR));

                    // When the user clicks on the textView
                    mMonthName.setOnClickListener(this);
                }
            }
            // When the user clicks on the next month icon
            mNext = rootView.findViewById(R.id.material_calendar_next);
            if (mNext != null) {
                mNext.setOnClickListener(this);
            }

            // Access to the Android gridView component that displays the material calendar entries
            mCalendar = rootView.findViewById(R.id.material_calendar_gridView);
            mCalendar.setNestedScrollingEnabled(false);
            if (mCalendar != null) {
                mCalendar.setOnItemClickListener(this);
                mMaterialCalendarAdapter = new MaterialCalendarAdapter(getActivity());
                mCalendar.setAdapter(mMaterialCalendarAdapter);

                // Sets the current date as a checked item
                if ((MaterialCalendar.mCurrentDay != -1) && (MaterialCalendar.mFirstDay != -1)) {
                    // Inverse of showSavedEventsListView: mFirstDay 3 and mCurrentDay 10 give
                    // position 19, and 19 - (3 + 6) = 10. When either value is -1 no cell is
                    // checked.
                    int initialCheckedPosition = MaterialCalendar.mFirstDay + 6 + MaterialCalendar.mCurrentDay;
                    Log.d("INITIAL_SELECTED_POSITION", String.valueOf(initialCheckedPosition));
                    mCalendar.setItemChecked(initialCheckedPosition, true);
                    if (mMaterialCalendarAdapter != null) {
                        mMaterialCalendarAdapter.notifyDataSetChanged();
                    }
                }
            }

            // The access to the listView that displays the events for the selected day
            mSavedEventsListView = rootView.findViewById(R.id.saved_events_listView);

        }
        return rootView;
    }


    /**
     * Attaches the saved-events adapter once onCreateView has assigned the static list view, with
     * this fragment as its item listener; those clicks reach the default case of onItemClick.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mSavedEventsListView != null) {
            mSavedEventsAdapter = new SavedEventsAdapter(getActivity());
            mSavedEventsListView.setAdapter(mSavedEventsAdapter);
            mSavedEventsListView.setOnItemClickListener(this);
            Log.d("EVENTS_ADAPTER", "set adapter");
            int mCurrentDay = MaterialCalendar.mCurrentDay;
            int mFirstDay = MaterialCalendar.mFirstDay;
        }
    }

    /**
     * Drops the static list view and adapter only while they still point at this fragment's own
     * list view, so a newer instance that has already replaced them keeps its references. The
     * check runs before super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        if (getView() != null && mSavedEventsListView == getView().findViewById(R.id.saved_events_listView)) {
            mSavedEventsListView = null;
            mSavedEventsAdapter = null;
        }
        super.onDestroyView();
    }

    /**
     * Sends the previous and next buttons to the loader for the user type; any other view id falls
     * through. Each tap starts its own request, and the stored month moves before its reply
     * arrives.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            int resID = v.getId();
            switch (resID) {
                // Handles the case on the previous month icon is clicked
                case R.id.material_calendar_previous:
                    if(userInfo.getuserType().equalsIgnoreCase("Admin"))
                    {
                        Load_previous_month_student_attendance_admin();
                    }
                    else
                    {
                        Load_previous_month_student_attendance();
                    }

                    break;
                // Handles the case on the next month icon is clicked
                case R.id.material_calendar_next:
                    if(userInfo.getuserType().equalsIgnoreCase("Admin"))
                    {
                        Load_next_month_student_attendance_admin();
                    }
                    else
                    {
                        Load_next_month_student_attendance();
                    }


                    break;
            }
        }
    }

    /**
     * Only the calendar grid is handled: MaterialCalendar.selectCalendarDay receives the tapped
     * position, then the day's event count is reset to -1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        int resID = parent.getId();
        switch(resID) {
            case R.id.material_calendar_gridView:
                // Handles the case when the user selects a date on the material calendar
                MaterialCalendar.selectCalendarDay(mMaterialCalendarAdapter, position);
                mNumEventsOnDay = -1;
                break;

            default:
                break;
        }
    }

    /**
     * Clears error for a month-change reply, and clears the stored calendar rows unless the reply
     * ends with an error element.
     */
    private void startMonthReply(JSONArray jsonArray) {
        // Reset so that an empty reply, whose loop never assigns error, passes the later check as
        // a success instead of reusing a value from an earlier reply.
        error = "";
        // For an empty array the index is -1 and optJSONObject returns null, as it also does for a
        // last element that is not an object; both count as no error, so the rows are cleared.
        JSONObject last = jsonArray.optJSONObject(jsonArray.length() - 1);
        if (last == null || !last.optString("error").contains("true")) {
            // Runs before the loop writes any new row, so the new month's rows are not mixed with
            // the old ones; an error reply leaves the earlier month's rows for the grid that stays
            // on it.
            db.deletcalander();
        }
    }

    int listresopnse;

    /**
     * Steps the stored month forward one, wrapping 12 to 1 with the year plus one, and asks the
     * web service for that month with EmpId as studentid. For example, stored "12" in year Y
     * requests month 1 of Y + 1, and stored "5" requests month 6 of Y. The callback parses the
     * reply, saves its rows, and either moves the grid forward or puts the stored month and year
     * back.
     */
    private void Load_next_month_student_attendance() {


        // Integer.parseInt throws NumberFormatException on a non-numeric value; the setters in
        // this class only store String.valueOf of an int.
        int mCurrentCalandermonth = Integer.parseInt(userInfo.getmCurrentCalandermonth());
        int mnext = mCurrentCalandermonth + 1;
        int current_year=userInfo.Current_year();
        // Kept so the error branch of the callback can restore the year stored before this step,
        // even when the step wrapped into the next year.
        final int saved_year = current_year;

        if (mnext > 12) {
            mnext = 1;
            current_year=userInfo.Current_year() + 1;
        }

        // These are saved before the request is sent; an error reply puts them back.
        userInfo.Current_year(current_year);
        userInfo.setmCurrentCalandermonth(String.valueOf(mnext));

        // Request fields: month is the stepped value from 1 to 12 and year is the possibly wrapped
        // year.
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("Schoolid", userInfo.SchoolID());
        parmas.put("studentid", String.valueOf(userInfo.EmpId()));
        parmas.put("yearid", userInfo.YearId());
        parmas.put("month", String.valueOf(mnext));
        parmas.put("year", String.valueOf(current_year));
        parmas.put("Classname", userInfo.getclassName());

        Web_Json web_json_service = new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String res) {
                parseResponse(res);
            }

            private void parseResponse(String response) {

                // Null replies, and replies arriving after the fragment has left its activity, are
                // ignored, since the dialogs need the activity as context.
                if (response != null && getActivity() != null) {
                    try {

                        JSONArray jsonArray = new JSONArray(response);
                        size1 = jsonArray.length();
                        // Must run before the loop: it clears error and, unless the last element
                        // is an error, deletes the stored rows the loop then refills.
                        startMonthReply(jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Per-element try: an element missing status, date or Holiday is
                            // skipped and the remaining elements are still saved.
                            try {
                                JSONObject json = jsonArray.getJSONObject(i);

                                error = json.getString("error");

                                // String.contains means any error value holding the text "true"
                                // counts as an error element; its message is kept in msg and
                                // nothing is saved for it.
                                if (error.contains("true")) {
                                    msg = json.getString("message");


                                } else {
                                    final String[] status = new String[1];
                                    final String[] attandancedate = new String[1];
                                    final String[] holiday = new String[1];


                                    status[0] = json.getString("status");
                                    attandancedate[0] = json.getString("date");
                                    holiday[0] = json.getString("Holiday");

                                    // Writes one row per non-error element, using the date, status
                                    // and Holiday strings from the reply.
                                    db.CalanderAttandance(userInfo.getStudentid(), attandancedate[0], status[0], holiday[0]);


                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // The dialog depends only on the last element's error. When it shows, the
                        // grid stays on its current month and the saved month and year go back to it.
                        if (error.contains("true")) {
                            // A failed step from 12 in Y to 1 in Y + 1 is undone to 12 in Y, so
                            // the next tap steps from the month still shown.
                            userInfo.setmCurrentCalandermonth(String.valueOf(mCurrentCalandermonth));
                            userInfo.Current_year(saved_year);

                            new AlertDialog.Builder(getActivity())

                                    .setTitle("")
                                    .setMessage("Connection problem ..., please try again later or check your internet connection")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // mMonth and mYear hold the month shown, as the last refreshCalendar
                            // set them.
                            MaterialCalendar.refreshCalendar(mMonthName, mCalendar, mMaterialCalendarAdapter, mMonth, mYear);
                            // Moves the grid one month forward after the redraw; this runs only in
                            // the branch where the stored month keeps its new value, so the two
                            // stay in step.
                            MaterialCalendar.nextOnClick(mNext, mMonthName, mCalendar, mMaterialCalendarAdapter);
                        }

                    } catch (JSONException e) {
                        // Reached when the reply text is not a JSON array; failures inside single
                        // elements are caught by the inner try and never get here.
                        new AlertDialog.Builder(getActivity())

                                .setTitle("")
                                .setMessage("Server is not resopnding ..., please try again later or check your internet connection")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();

                    }

                }
            }
        },parmas);
        // Sends the request to the attendance endpoint; the callback above runs when Web_Json
        // delivers the reply text.
        web_json_service.execute(Base_url_service.BaseUrl+Base_url_service.w_getattandance_details);
    }


    /**
     * Mirrors the next-month loader going backwards: month 1 wraps to 12 with the year minus one,
     * so stored "1" in year Y requests month 12 of Y - 1. A successful reply ends with
     * MaterialCalendar.previousOnClick, and an error reply restores the month and year saved here.
     */
    private void Load_previous_month_student_attendance() {


        int mCurrentCalandermonth = Integer.parseInt(userInfo.getmCurrentCalandermonth());
        int mnext = mCurrentCalandermonth - 1;
        int current_year=userInfo.Current_year();
        final int saved_year = current_year;

        // mnext is 0 only when the stored month was 1.
        if (mnext == 0) {
            mnext = 12;
            current_year=userInfo.Current_year() - 1;
        }
        // Stored before the request is sent; the error branch restores mCurrentCalandermonth and
        // saved_year.
        userInfo.Current_year(current_year);

        userInfo.setmCurrentCalandermonth(String.valueOf(mnext));

        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("Schoolid", userInfo.SchoolID());
        parmas.put("studentid", String.valueOf(userInfo.EmpId()));
        parmas.put("yearid", userInfo.YearId());
        parmas.put("month", String.valueOf(mnext));
        parmas.put("year", String.valueOf(current_year));
        parmas.put("Classname", userInfo.getclassName());

        Web_Json web_json_service = new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String res) {
                parseResponse(res);
            }

            private void parseResponse(String response) {

                if (response != null && getActivity() != null) {
                    try {

                        JSONArray jsonArray = new JSONArray(response);
                        size1 = jsonArray.length();
                        // Clears error and, unless the reply ends in an error element, deletes the
                        // stored rows before the loop refills them with the previous month.
                        startMonthReply(jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A malformed element is skipped without stopping the loop over the
                            // rest.
                            try {
                                JSONObject json = jsonArray.getJSONObject(i);

                                error = json.getString("error");

                                if (error.contains("true")) {
                                    msg = json.getString("message");


                                } else {
                                    final String[] status = new String[1];
                                    final String[] attandancedate = new String[1];
                                    final String[] holiday = new String[1];


                                    status[0] = json.getString("status");
                                    attandancedate[0] = json.getString("date");
                                    holiday[0] = json.getString("Holiday");

                                    // Saves one row for each element without an error, in reply
                                    // order.
                                    db.CalanderAttandance(userInfo.getStudentid(), attandancedate[0], status[0], holiday[0]);


                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // Judged by the last element processed; on error both stored values go
                        // back, so the next tap steps from the month still on screen.
                        if (error.contains("true")) {
                            userInfo.setmCurrentCalandermonth(String.valueOf(mCurrentCalandermonth));
                            userInfo.Current_year(saved_year);

                            new AlertDialog.Builder(getActivity())

                                    .setTitle("")
                                    .setMessage("Conactivty problem......, please try again later or check your internet connection")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {

                            // Redraws with mMonth and mYear, then previousOnClick moves the grid
                            // back one month to match the stored month.
                            MaterialCalendar.refreshCalendar(mMonthName, mCalendar, mMaterialCalendarAdapter, mMonth, mYear);
                            MaterialCalendar.previousOnClick(mPrevious, mMonthName, mCalendar, mMaterialCalendarAdapter);
                        }

                    } catch (JSONException e) {
                        // Reply text that does not parse as a JSON array gets only this dialog.
                        new AlertDialog.Builder(getActivity())

                                .setTitle("")
                                .setMessage("Server is not resopnding ..., please try again later or check your internet connection")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();

                    }

                }
            }
        },parmas);
        // Same endpoint as the next-month loader; only the month and year fields differ.
        web_json_service.execute(Base_url_service.BaseUrl+Base_url_service.w_getattandance_details);
    }

    /**
     * Requests the stored month without stepping it, for non-admin users with EmpId as studentid,
     * and is called from onCreateView. The stored calendar rows are cleared at once, before the
     * request is sent, rather than when the reply arrives. Month and year are written back
     * unchanged, so an error needs nothing restored.
     */
    private void Load_current_month_student_attendance() {


        // Deleting here, before any reply, means an error reply or no reply leaves no rows from an
        // earlier month in the table.
        db.deletcalander();

        // Final one-element arrays let the anonymous callback assign into them; each row is
        // written to the database before the next element overwrites the values.
        final String[] status = new String[1];
        final String[] attandancedate = new String[1];
        final String[] holiday = new String[1];


        int mCurrentCalandermonth = Integer.parseInt(userInfo.getmCurrentCalandermonth());
        // Adding 0 keeps the stored month; with a 1 to 12 value from onCreateView the wrap branch
        // below is not entered.
        int mnext = mCurrentCalandermonth+0;
        int current_year=userInfo.Current_year();

        if (mnext > 12) {
            mnext = 1;
            current_year=userInfo.Current_year()  + 0;
        }
        userInfo.Current_year(current_year);
        userInfo.setmCurrentCalandermonth(String.valueOf(mnext));
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("Schoolid", userInfo.SchoolID());
        parmas.put("studentid", String.valueOf(userInfo.EmpId()));
        parmas.put("yearid", userInfo.YearId());
        parmas.put("month", String.valueOf(mnext));
        parmas.put("year", String.valueOf(current_year));
        parmas.put("Classname", userInfo.getclassName());

        Web_Json web_json_service = new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String res) {
                parseResponse(res);
            }

            private void parseResponse(String response) {

                if (response != null && getActivity() != null) {
                    try {

                        JSONArray jsonArray = new JSONArray(response);
                        size1 = jsonArray.length();
                        // Reset here because this loader does not call startMonthReply; an empty
                        // reply therefore counts as a success and redraws the grid.
                        error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject json = jsonArray.getJSONObject(i);

                                error = json.getString("error");

                                if (error.contains("true")) {
                                    msg = json.getString("message");

                                    // Shows the raw error value of each error element as a toast,
                                    // one per element, before the single dialog after the loop.
                                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();

                                } else {



                                    status[0] = json.getString("status");
                                    attandancedate[0] = json.getString("date");
                                    holiday[0] = json.getString("Holiday");

                                    db.CalanderAttandance(userInfo.getStudentid(), attandancedate[0], status[0],holiday[0]);

                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // On error the grid keeps its month, and the stored month needs no
                        // restoring because it was never stepped.
                        if (error.contains("true")) {

                            new AlertDialog.Builder(getActivity())

                                    .setTitle("")
                                    .setMessage("Connection problem ..., please try again later or check your internet connection")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {


                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // Redraws with mMonth and mYear, then MaterialCalendar.currentOnClick
                            // receives the next button as its view.
                            MaterialCalendar.refreshCalendar(mMonthName, mCalendar, mMaterialCalendarAdapter, mMonth, mYear);
                            MaterialCalendar.currentOnClick(mNext, mMonthName, mCalendar, mMaterialCalendarAdapter);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(getActivity())

                                .setTitle("")
                                .setMessage("Server is not resopnding ..., please try again later or check your internet connection")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();

                    }

                }
            }
        },parmas);
        // Sends the unstepped month to the same endpoint as the stepping loaders.
        web_json_service.execute(Base_url_service.BaseUrl+Base_url_service.w_getattandance_details);
    }



    /**
     * Same step, request and rollback as Load_next_month_student_attendance, used when the user
     * type is "Admin"; the request's studentid is getStudentid, the id the admin summary in
     * onCreateView is read with. For example, stored "12" in year Y requests month 1 of Y + 1.
     */
    private void Load_next_month_student_attendance_admin() {


        int mCurrentCalandermonth = Integer.parseInt(userInfo.getmCurrentCalandermonth());
        int mnext = mCurrentCalandermonth + 1;
        int current_year=userInfo.Current_year();
        final int saved_year = current_year;

        if (mnext > 12) {
            mnext = 1;
            current_year=userInfo.Current_year() + 1;
        }
        userInfo.Current_year(current_year);
        userInfo.setmCurrentCalandermonth(String.valueOf(mnext));


        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("Schoolid", userInfo.SchoolID());
        // The only field that differs from the non-admin request: getStudentid replaces EmpId.
        parmas.put("studentid", String.valueOf(userInfo.getStudentid()));
        parmas.put("yearid", userInfo.YearId());
        parmas.put("month", String.valueOf(mnext));
        parmas.put("year", String.valueOf(current_year));
        parmas.put("Classname", userInfo.getclassName());

        Web_Json web_json_service = new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String res) {
                parseResponse(res);
            }

            private void parseResponse(String response) {

                if (response != null && getActivity() != null) {
                    try {

                        JSONArray jsonArray = new JSONArray(response);
                        size1 = jsonArray.length();
                        // Clears error and, unless the reply ends with an error element, the
                        // stored rows before the loop writes the new month.
                        startMonthReply(jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject json = jsonArray.getJSONObject(i);

                                error = json.getString("error");

                                if (error.contains("true")) {
                                    msg = json.getString("message");


                                } else {
                                    final String[] status = new String[1];
                                    final String[] attandancedate = new String[1];
                                    final String[] holiday = new String[1];


                                    status[0] = json.getString("status");
                                    attandancedate[0] = json.getString("date");
                                    holiday[0] = json.getString("Holiday");

                                    // One row per non-error element; an element that throws is
                                    // skipped by the catch below.
                                    db.CalanderAttandance(userInfo.getStudentid(), attandancedate[0], status[0], holiday[0]);


                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // The last element decides; on error the stored month and year return to
                        // their values before the step.
                        if (error.contains("true")) {
                            userInfo.setmCurrentCalandermonth(String.valueOf(mCurrentCalandermonth));
                            userInfo.Current_year(saved_year);

                            new AlertDialog.Builder(getActivity())

                                    .setTitle("")
                                    .setMessage("Connection problem ..., please try again later or check your internet connection")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // Redraw, then nextOnClick moves the grid forward to the month that
                            // stays stored.
                            MaterialCalendar.refreshCalendar(mMonthName, mCalendar, mMaterialCalendarAdapter, mMonth, mYear);
                            MaterialCalendar.nextOnClick(mNext, mMonthName, mCalendar, mMaterialCalendarAdapter);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(getActivity())

                                .setTitle("")
                                .setMessage("Server is not resopnding ..., please try again later or check your internet connection")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();

                    }

                }
            }
        },parmas);
        web_json_service.execute(Base_url_service.BaseUrl+Base_url_service.w_getattandance_details);
    }


    /**
     * Admin counterpart of Load_previous_month_student_attendance: month 1 wraps to 12 with the
     * year minus one, the request sends getStudentid as studentid, and an error reply restores the
     * month and year saved here.
     */
    private void Load_previous_month_student_attendance_admin() {


        int mCurrentCalandermonth = Integer.parseInt(userInfo.getmCurrentCalandermonth());
        int mnext = mCurrentCalandermonth - 1;
        int current_year=userInfo.Current_year();
        final int saved_year = current_year;

        if (mnext == 0) {
            mnext = 12;
            current_year=userInfo.Current_year() - 1;
        }

        // Stored before the request; the callback restores saved_year and mCurrentCalandermonth on
        // an error reply.
        userInfo.Current_year(current_year);
        userInfo.setmCurrentCalandermonth(String.valueOf(mnext));

        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("Schoolid", userInfo.SchoolID());
        // Uses getStudentid, as every admin request in this class does.
        parmas.put("studentid", String.valueOf(userInfo.getStudentid()));
        parmas.put("yearid", userInfo.YearId());
        parmas.put("month", String.valueOf(mnext));
        parmas.put("year", String.valueOf(current_year));
        parmas.put("Classname", userInfo.getclassName());

        Web_Json web_json_service = new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String res) {
                parseResponse(res);
            }

            private void parseResponse(String response) {

                if (response != null && getActivity() != null) {
                    try {

                        JSONArray jsonArray = new JSONArray(response);
                        size1 = jsonArray.length();
                        // Clears error and, unless the last element is an error, the stored rows
                        // that the loop refills with the previous month.
                        startMonthReply(jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject json = jsonArray.getJSONObject(i);

                                error = json.getString("error");

                                if (error.contains("true")) {
                                    msg = json.getString("message");


                                } else {
                                    final String[] status = new String[1];
                                    final String[] attandancedate = new String[1];
                                    final String[] holiday = new String[1];


                                    status[0] = json.getString("status");
                                    attandancedate[0] = json.getString("date");
                                    holiday[0] = json.getString("Holiday");

                                    db.CalanderAttandance(userInfo.getStudentid(), attandancedate[0], status[0], holiday[0]);


                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // On error the stored values go back, so the grid and the stored month
                        // still agree.
                        if (error.contains("true")) {
                            userInfo.setmCurrentCalandermonth(String.valueOf(mCurrentCalandermonth));
                            userInfo.Current_year(saved_year);

                            new AlertDialog.Builder(getActivity())

                                    .setTitle("")
                                    .setMessage("Conactivty problem......, please try again later or check your internet connection")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {

                            // Redraw, then previousOnClick moves the grid back one month.
                            MaterialCalendar.refreshCalendar(mMonthName, mCalendar, mMaterialCalendarAdapter, mMonth, mYear);
                            MaterialCalendar.previousOnClick(mPrevious, mMonthName, mCalendar, mMaterialCalendarAdapter);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(getActivity())

                                .setTitle("")
                                .setMessage("Server is not resopnding ..., please try again later or check your internet connection")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();

                    }

                }
            }
        },parmas);
        web_json_service.execute(Base_url_service.BaseUrl+Base_url_service.w_getattandance_details);
    }

    /**
     * Admin counterpart of Load_current_month_student_attendance, called from onCreateView: it
     * clears the stored rows at once, requests the unstepped month with getStudentid as studentid,
     * and on success redraws through currentOnClick.
     */
    private void Load_current_month_student_attendance_admin() {


        db.deletcalander();

        final String[] status = new String[1];
        final String[] attandancedate = new String[1];
        final String[] holiday = new String[1];


        int mCurrentCalandermonth = Integer.parseInt(userInfo.getmCurrentCalandermonth());
        // Adding 0 keeps the stored month; with the 1 to 12 value from onCreateView the branch
        // below is not entered.
        int mnext = mCurrentCalandermonth+0;
        int current_year=userInfo.Current_year();

        if (mnext > 12) {
            mnext = 1;
            current_year=userInfo.Current_year()  + 0;
        }
        userInfo.Current_year(current_year);
        userInfo.setmCurrentCalandermonth(String.valueOf(mnext));

        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("Schoolid", userInfo.SchoolID());
        parmas.put("studentid", String.valueOf(userInfo.getStudentid()));
        parmas.put("yearid", userInfo.YearId());
        parmas.put("month", String.valueOf(mnext));
        parmas.put("year", String.valueOf(current_year));
        parmas.put("Classname", userInfo.getclassName());

        Web_Json web_json_service = new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String res) {
                parseResponse(res);
            }

            private void parseResponse(String response) {

                if (response != null && getActivity() != null) {
                    try {

                        JSONArray jsonArray = new JSONArray(response);
                        size1 = jsonArray.length();
                        // Reset because startMonthReply is not used here; an empty reply counts as
                        // a success.
                        error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject json = jsonArray.getJSONObject(i);

                                error = json.getString("error");

                                if (error.contains("true")) {
                                    msg = json.getString("message");

                                    // One toast per error element, showing its raw error value,
                                    // ahead of the dialog after the loop.
                                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();

                                } else {



                                    status[0] = json.getString("status");
                                    attandancedate[0] = json.getString("date");
                                    holiday[0] = json.getString("Holiday");

                                    db.CalanderAttandance(userInfo.getStudentid(), attandancedate[0], status[0],holiday[0]);

                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // The grid keeps its month on error; nothing is restored because the month
                        // was not stepped.
                        if (error.contains("true")) {

                            new AlertDialog.Builder(getActivity())

                                    .setTitle("")
                                    .setMessage("Connection problem ..., please try again later or check your internet connection")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {


                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // Redraws with mMonth and mYear, then currentOnClick receives the next
                            // button as its view.
                            MaterialCalendar.refreshCalendar(mMonthName, mCalendar, mMaterialCalendarAdapter, mMonth, mYear);
                            MaterialCalendar.currentOnClick(mNext, mMonthName, mCalendar, mMaterialCalendarAdapter);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(getActivity())

                                .setTitle("")
                                .setMessage("Server is not resopnding ..., please try again later or check your internet connection")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();

                    }

                }
            }
        },parmas);
        // Sends the request; the callback above handles the reply text that Web_Json delivers.
        web_json_service.execute(Base_url_service.BaseUrl+Base_url_service.w_getattandance_details);
    }




}

/*
 * Fragment that shows one day's attendance. It reads two parcelable lists from its arguments:
 * "job_list" rows for a ListView and "s_list" summary entries for a pie chart. onCreateView copies
 * present, absent, leave, year, month and current from the summary entries into fields.
 * setPieChartData and setLegend later parse those fields as floats, so the fields must be filled
 * before either method runs. The inner ListAdapterEnq turns each JobDetail_model into a row view.
 * The arguments must hold both lists, because the size checks dereference them directly.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.student;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class Student_List extends Fragment {

    TextView desciption;
    ListView listViewStudents;



    UserInfo userInfo;
    AlertDialog dialog;
    EditText titlequery;
     String pdffile,education;
    String title,minage,id,maxage,state,percentage,price;
    String stateid,lastdate,tilldate,category,categoryId;
    String fee,Totalamount,Servicecharge,membershipstatus;
    String job_disp;
    PieChart pieChart;
    TextView txt_emptylist;
    TextView txtcurrent;
    String fpresent,fabsent,fleave,fyear,fmonth,fcurrent;


    protected Typeface tfLight;
    protected Typeface tfRegular;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_student, container, false);
        userInfo = new UserInfo(getContext());
        // The fonts load from the activity's assets, so the fragment must be attached when this
        // runs. tfRegular is used later for the pie chart's centre text.
        tfRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");

        txt_emptylist = rootView.findViewById(R.id.no_details);
        // The message text is set here, but the code below only makes it visible when job_list is
        // empty.
        txt_emptylist.setText("No Students Available");
        pieChart = (PieChart) rootView.findViewById(R.id.piechart);
        txtcurrent= rootView.findViewById(R.id.current_date);

        Bundle myBundle = this.getArguments();
        myBundle = this.getArguments();
        ArrayList<JobDetail_model> joblist = myBundle.getParcelableArrayList("job_list");
        ArrayList<StuPiChartData> s_list = myBundle.getParcelableArrayList("s_list");
        Log.d("pilist", String.valueOf(s_list));

        if(joblist.size() == 0){
            txt_emptylist.setVisibility(View.VISIBLE);
        }
        for (int i=0;i<joblist.size();i++){
            JobDetail_model j= joblist.get(i);
        }

        // The last chart entry supplies the values shown in the pie chart
        if (s_list.size() >= 1) {
            // Each pass overwrites all six fields. With three entries, for example, only the third
            // entry's values remain.
            for(int i=0;i<s_list.size();i++){
                StuPiChartData s= s_list.get(i);
                fpresent = s.getPresent();
                fabsent = s.getAbsent();
                fleave = s.getLeave();
                fyear = s.getYear();
                fmonth = s.getMonth();
                fcurrent = s.getCurrent();
            }

        }

        // When s_list is empty, fcurrent stays null and the label reads "Current date :null".
        txtcurrent.setText("Current date :"+fcurrent);

        // This guard is needed because setPieChartData calls Float.parseFloat on fpresent, fabsent
        // and fleave. Those fields are still null when s_list is empty.
        if (s_list.size() >= 1) {
            setPieChartData();
        }

        getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);


        listViewStudents = (ListView) rootView.findViewById(R.id.listView);


        if (joblist.size() >= 1) {
            // The adapter is only installed when at least one row exists. Its getViewTypeCount
            // returns the row count, and ListView rejects an adapter that reports fewer than one
            // view type.
            listViewStudents.setAdapter(new ListAdapterEnq(getActivity().getApplicationContext(), joblist));
            ListAdapterEnq listadapter = new ListAdapterEnq(getActivity().getApplicationContext(), joblist);

        }



        return rootView;
    }

    /**
     * Adapter over the JobDetail_model rows. Each row is inflated from dashtodayattlist_item, and
     * its text views are filled from the model.
     */
    public class ListAdapterEnq extends BaseAdapter {
        private Context mContext;
        private ArrayList<JobDetail_model> studentlist;


        public ListAdapterEnq(Context c, ArrayList<JobDetail_model> studentlist) {
            this.mContext = c;
            this.studentlist = studentlist;

        }

        @Override
        public int getCount() {
            return studentlist.size();
        }

        @Override
        public Object getItem(int i) {
            return studentlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Each position reports its own view type. As a result, ListView only hands a recycled
         * view back to the same position it came from.
         */
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            final JobDetail_model entry;


            new View(mContext);
            // Text is filled only when a view is freshly inflated. A recycled view is returned
            // unchanged, which still shows the right row only because every position has its own
            // view type.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = inflater.inflate(R.layout.dashtodayattlist_item, null);

                entry = (JobDetail_model) getItem(position);


                TextView txt_srno = (TextView) view.findViewById(R.id.txtdefsrno);


                // String.valueOf turns a null serial number or name into the text "null". Mobile,
                // status and time are passed to setText directly, so a null there shows as empty.
                String StrSrno = String.valueOf(entry.getStrsrno());
                txt_srno.setText(StrSrno);


                TextView txt_name = (TextView) view.findViewById(R.id.txtdefname);
                String StrName = String.valueOf(entry.getStrname());
                txt_name.setText(StrName);

                TextView txt_mobile = (TextView) view.findViewById(R.id.txtdefmobile);
                String StrMobile = entry.getStrmobileno();
                txt_mobile.setText(StrMobile);

                TextView txt_status = (TextView) view.findViewById(R.id.txtdefstatus);
                String StrStatus = entry.getStrstatus();
                txt_status.setText(StrStatus);
                TextView txt_time = (TextView) view.findViewById(R.id.txtdeftime);
                String StrTime = entry.getStrtime();
                txt_time.setText(StrTime);

            }
            return view;
        }
    }
    /**
     * Builds three slices, Present, Absent and Leave, from the string fields. With
     * setUsePercentValues, the slices are sized by share: for example, 18, 2 and 0 give 90%, 10%
     * and 0%. Non-numeric text in any field makes parseFloat throw NumberFormatException.
     */
    private void setPieChartData() {

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 5, 10, 5);

        pieChart.setDragDecelerationFrictionCoef(0.9f);

        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);

        ArrayList<PieEntry> yValues = new ArrayList<>();


        yValues.add(new PieEntry(Float.parseFloat(fpresent), "Present"));
        yValues.add(new PieEntry(Float.parseFloat(fabsent), "Absent"));
        yValues.add(new PieEntry(Float.parseFloat(fleave), "Leave"));


        pieChart.setDrawEntryLabels(true);

        PieDataSet dataSet = new PieDataSet(yValues, "Months wise data");
        dataSet.setSliceSpace(0.1f);

        // The values are not drawn on the slices, so the percentages are never shown as text. The
        // legend built in setLegend shows the raw counts instead.
        dataSet.setDrawValues(false);
        dataSet.setSelectionShift(5f);


        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);

        // The month goes on the first line of the hole's centre text and the year on the second.
        pieChart.setCenterText(fmonth +"\n"+ fyear);
        pieChart.setCenterTextSize(14f);
        pieChart.setCenterTextTypeface(tfRegular);
        pieChart.setCenterTextColor(Color.BLUE);

        pieChart.animateY(1500);
        pieChart.setData(data);

        pieChart.setDrawSliceText(false);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawMarkers(false);

        setLegend();
    }

    /**
     * Replaces the automatic legend with custom entries that pair each count with its label, for
     * example "18 Present". The PieEntry list here only carries the labels.
     */
    private void setLegend() {
        Legend legend = pieChart.getLegend();
        legend.setFormSize(10f);
        legend.setForm(Legend.LegendForm.SQUARE);

        legend.setYOffset(5f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setTextSize(12f);
        legend.setTextColor(Color.BLACK);
        legend.setYEntrySpace(1f);

        List<LegendEntry> entries = new ArrayList<>();

        ArrayList<PieEntry> yValues = new ArrayList<>();
        yValues.add(new PieEntry(Float.parseFloat(fpresent), fpresent+" Present"));
        yValues.add(new PieEntry(Float.parseFloat(fabsent), fabsent+" Absent"));
        yValues.add(new PieEntry(Float.parseFloat(fleave), fleave+" Leave"));


        // Three iterations match the three entries added above. Indices 0 to 2 of COLORFUL_COLORS
        // are the same colours the data set assigns to the slices in order, so each legend square
        // matches its slice.
        for (int i = 0; i < 3; i++) {
            LegendEntry entry = new LegendEntry();
            entry.formColor = ColorTemplate.COLORFUL_COLORS[i];
            entry.label = yValues.get(i).getLabel();
            entries.add(entry);
        }

        legend.setCustom(entries);
    }

}

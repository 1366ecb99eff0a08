/*
 * Shows the Staff tab: a list of today's staff rows and a three-slice present/absent/leave pie
 * chart, both taken from the fragment's arguments. onCreateView copies the last PiChartData into
 * the string fields fpresent, fabsent, fleave, fyear, fmonths and fcurrent. setPieChartData and
 * then setLegend read those shared fields, so they must be filled before either method runs. The
 * rows go to ListAdapterEnq, which gives each position its own view type so that every row view is
 * built once and reused only for that position.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.staff;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

public class Staff_List extends Fragment  {

    protected Typeface tfRegular;
    protected Typeface tfLight;

    TextView txt_emptylist,txtcurrent;
    UserInfo userInfo;
    ListView listViewStaff;
    TextView desciption;
    PieChart pieChart;

    PieData pieData;
    PieDataSet pieDataSet;
    AlertDialog dialog;
    ArrayList pieEntries ;
    ArrayList PieEntryLabels ;
    String strtext;
    EditText titlequery;

    /**
     * Of these, the chart code uses only the f* fields; they hold the chart figures as strings and
     * are parsed to floats only when the chart is built.
     */
    String state, stateid, categoryId, category, education, minage, maxage, percentage, title, fee, price, Servicecharge, Totalamount, lastdate, tilldate, pdffile, membershipstatus, id,fmonths,fyear,fabsent,fleave,fpresent,fcurrent;
    String job_disp;
    ArrayList<Integer> itemlist ;
    ArrayList<StaffDetail_model> staffDetail_models;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staff, container, false);
        userInfo = new UserInfo(getContext());
        // Both font files must exist in the app assets, otherwise createFromAsset throws.
        tfRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
txtcurrent=view.findViewById(R.id.current_date);
        txt_emptylist = view.findViewById(R.id.no_details);
txt_emptylist.setText("No Staff Available");
        pieChart = view.findViewById(R.id.piechart);
        pieChart.setCenterTextTypeface(tfLight);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // Hole and circle radii are set twice; the later calls to 58 and 61 are the values in
        // effect.
        pieChart.setHoleRadius(120f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);
        Bundle bundle = getArguments();
        // A missing key returns null, and the size() call that follows would then throw.
        final ArrayList<StaffDetail_model> staffDetailModels = bundle.getParcelableArrayList("staff_list");
        Log.d("stafflist", String.valueOf(staffDetailModels));
        final ArrayList<PiChartData> pilist=bundle.getParcelableArrayList("pi_list");
        Log.d("pilist", String.valueOf(pilist));
        // Shows the "No Staff Available" text only for an empty list; the ListView is simply left
        // without an adapter.
        if (staffDetailModels.size() == 0) {
            txt_emptylist.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < staffDetailModels.size(); i++) {

        }

        // Each pass overwrites the same fields, so only the last PiChartData is charted. With no
        // entry the f* fields stay null, so setPieChartData is skipped.
        if (pilist.size() >= 1) {
            for (int i = 0; i < pilist.size(); i++) {
                PiChartData b = pilist.get(i);

                fpresent=b.getPresent();
                fabsent=b.getAbsent();
                fleave=b.getLeave();
                fyear=b.getYear();
                fmonths=b.getMonth();
                fcurrent=b.getCurrent();
            }

        }

        // With no chart entries fcurrent is still null, and string concatenation then prints
        // "Current date :null".
        txtcurrent.setText("Current date :"+fcurrent);
        if (pilist.size() >= 1) {
            setPieChartData();
        }
        getActivity().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);

        listViewStaff = view.findViewById(R.id.listView);

        if (staffDetailModels.size() >= 1) {

            // The adapter is created with the application context and only when there is at least
            // one row.
            listViewStaff.setAdapter(new ListAdapterEnq(getActivity().getApplicationContext(), staffDetailModels));
            ListAdapterEnq n = new ListAdapterEnq(getActivity().getApplicationContext(), staffDetailModels);
        }

        return view;
    }
    private void setPieChartData() {

        // Slices are sized by percentage of the total: 30 present, 5 absent and 5 leave give 75%,
        // 12.5% and 12.5%. The values themselves are hidden by setDrawValues(false).
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 5, 10, 5);

        pieChart.setDragDecelerationFrictionCoef(0.9f);


        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);

      ArrayList<PieEntry> vals = new ArrayList<>();

       // Each figure must be a numeric string. parseFloat throws NumberFormatException on text and
       // NullPointerException on null.
       vals.add(new PieEntry(Float.parseFloat(fpresent), "Present"));
        vals.add(new PieEntry(Float.parseFloat(fabsent), "Absent"));
        vals.add(new PieEntry(Float.parseFloat(fleave), "Leave"));

        pieChart.setDrawEntryLabels(true);

        PieDataSet dataSet = new PieDataSet(vals, "Months wise data");
        dataSet.setSliceSpace(0.1f);
        dataSet.setDrawValues(false);
        dataSet.setSelectionShift(5f);

        // Slice colors come from COLORFUL_COLORS in entry order (present, absent, leave);
        // setLegend relies on that same order.
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        PieData pieChartData = new PieData(dataSet);

        pieChartData.setValueTextSize(10f);
        pieChartData.setValueTextColor(Color.BLACK);
//Setting Center Text
        pieChart.setCenterText(fmonths + "\n" +fyear);
        pieChart.setCenterTextSize(14);
        pieChart.setCenterTextTypeface(tfRegular);
        pieChart.setCenterTextColor(Color.BLUE);

        pieChart.animateY(1500);
        pieChart.setData(pieChartData);
        pieChart.setDrawSliceText(false);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawMarkers(false);
        setLegend();
    }

    private void setLegend() {

        // Places the legend as a vertical, top-right list of small squares.
        Legend l = pieChart.getLegend();
        l.setFormSize(10f);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setYOffset(5f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);

        l.setOrientation(Legend.LegendOrientation.VERTICAL);


        l.setTextSize(12f);
        l.setTextColor(Color.BLACK);
        l.setYEntrySpace(1f);

// custom legend entries showing the count next to each label
        List<LegendEntry> entries = new ArrayList<>();
        // These entries exist only for their labels, which use the raw strings; a received "30"
        // therefore shows as "30 Present" rather than "30.0".
        ArrayList<PieEntry> vals = new ArrayList<>();
        vals.add(new PieEntry(Float.parseFloat(fpresent), fpresent+" Present"));
        vals.add(new PieEntry(Float.parseFloat(fabsent), fabsent+ " Absent"));
        vals.add(new PieEntry(Float.parseFloat(fleave), fleave+" Leave"));
        // The fixed count of 3 matches the three entries above, and COLORFUL_COLORS[i] matches the
        // color of slice i.
        for (int i = 0; i <3; i++) {
            LegendEntry entry = new LegendEntry();
            entry.formColor = ColorTemplate.COLORFUL_COLORS[i];
            entry.label = vals.get(i).getLabel();
            entries.add(entry);
        }
        // setCustom replaces the legend entries the chart would generate from the data set with
        // these count-labelled ones.
        l.setCustom(entries);
    }
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString(fyear+fmonths);
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }

    /**
     * Truncates toward zero, so 12.9f becomes "12".
     */
    public String getFormattedValue(float value) {
        return "" + (int) value;
    }
    /**
     * Binds each StaffDetail_model to a row of the dashtodayattlist_item layout.
     */
    public class ListAdapterEnq extends BaseAdapter {

        private Context mContext;
        private ArrayList<StaffDetail_model> stafflist;


        public ListAdapterEnq(Context mContext, ArrayList<StaffDetail_model> stafflist) {
            this.mContext = mContext;
            this.stafflist = stafflist;
        }

        @Override

        public int getCount() {
            return stafflist.size();
        }

        @Override
        public Object getItem(int position) {
            return stafflist.get(position);
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = new View(mContext);
            // Rows are bound only when a view is inflated. Because getItemViewType returns the
            // position, a recycled convertView can only come back for the same position, so it
            // already shows that row.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.dashtodayattlist_item, null);

                // The row shows serial number, name, mobile number, status and time;
                // String.valueOf turns a null serial number or name into "null".
                StaffDetail_model n = (StaffDetail_model) getItem(position);
                final TextView txtsrno = (TextView) convertView.findViewById(R.id.txtdefsrno);
                final TextView txtname = (TextView) convertView.findViewById(R.id.txtdefname);
                final TextView txtmobile = (TextView) convertView.findViewById(R.id.txtdefmobile);
                final TextView txtstatus = (TextView) convertView.findViewById(R.id.txtdefstatus);
                final TextView txttime = (TextView) convertView.findViewById(R.id.txtdeftime);

                txtsrno.setText(String.valueOf(n.getStrsrno()));
                txtname.setText(String.valueOf(n.getStrname()));
                txtmobile.setText(n.getStrmobileno());
                txtstatus.setText(n.getStrstatus());
                txttime.setText(n.getStrtime());
            }
            return convertView;
        }

        /**
         * One view type per row, paired with getItemViewType returning the position, so ListView
         * never reuses a row's view for a different position.
         */
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
}

/*
 * Shows the result screen of an online test using data passed in the launching Intent. The
 * per-subject lists become Result_model rows in a ListView, and overall rank, score, accuracy and
 * highest score fill the summary text. A page at the given url is loaded into a WebView, and two
 * charts are drawn with fixed values built in onCreate. setGUI binds the views first, and the
 * WebView client shares prDialog across its page callbacks. Leaving through back asks for
 * confirmation, then clears the stored question list and returns to Dashboard.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.online_test_view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.Dashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.util.ArrayList;

public class Result_display_activity extends AppCompatActivity {
    DatabaseHelper db;
    ImageButton button_back,shoping_cart_bn,search_bn;
    TextView toolbar_heading;
    TextView cart_count;
    ListView onlinetest_result;
    ArrayList<String> subjectname;
    ArrayList<String> Staus;
    ArrayList<String> marks;
    ArrayList<String> Attempt;
    ArrayList<String> Accuracy;
    ArrayList<String> cutofmarks;
    ArrayList<String> Time,seq;
    ArrayList<Result_model> result_list;

    String Rank,Score,quickAccuracy,HighestScore,url;
    TextView HighestScore_overall,quickAccuracy_overall,Score_overall,rank_overall;
    UserInfo userInfo;
    WebView webViewpostdetails;
    BarChart barChart;
    ProgressDialog prDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_display_activity);

        // Must run after setContentView, since findViewById only finds views of the inflated
        // layout; before it, every view field would be null.
        setGUI();
        userInfo=new UserInfo(this);
        // The six list extras are parallel: index i in each belongs to the same subject. The loop
        // below reads every list at each index of subjectname, so each must hold at least that
        // many entries, or get throws IndexOutOfBoundsException.
        subjectname= (ArrayList<String>) getIntent().getSerializableExtra("subjectname");
        marks= (ArrayList<String>) getIntent().getSerializableExtra("marks");
        Attempt= (ArrayList<String>) getIntent().getSerializableExtra("Attempt");
        Accuracy= (ArrayList<String>) getIntent().getSerializableExtra("Accuracy");
        Staus= (ArrayList<String>) getIntent().getSerializableExtra("Staus");
        cutofmarks= (ArrayList<String>) getIntent().getSerializableExtra("cutofmarks");

        Rank= getIntent().getStringExtra("Rank");
        Score= getIntent().getStringExtra("Score");
        quickAccuracy= getIntent().getStringExtra("quickAccuracy");
        HighestScore= getIntent().getStringExtra("HighestScore");
        url= getIntent().getStringExtra("url");

        // All four string extras must be present, because android.util.Log throws a
        // NullPointerException for a null message.
        Log.e("Rank",Rank);
        Log.e("Score",Score);
        Log.e("quickAccuracy",quickAccuracy);
        Log.e("HighestScore",HighestScore);

        GraphView graphView = (GraphView) findViewById(R.id.graph);
        // Three bars at x 0, 1 and 2 with heights 1, 5 and 3; the values are fixed and do not come
        // from the Intent.
        BarGraphSeries<DataPoint> series1 = new BarGraphSeries<>(new DataPoint[] {

                new DataPoint(0, 1),
                new DataPoint(1, 5),
                new DataPoint(2, 3),

        });

        graphView.addSeries(series1);

        // The custom client keeps link navigation inside this view and shows a progress dialog per
        // page. LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even if expired,
        // and only goes to the network otherwise.
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        webViewpostdetails.setWebViewClient(new MyWebViewClient());
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        webViewpostdetails.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewpostdetails.loadUrl(url);


        // Fixed chart values, not taken from the result lists; of the data sets built here, only
        // dataset (from entries) is passed to the chart below.
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(10f, 0));
        entries.add(new BarEntry(12f, 1));
        entries.add(new BarEntry(18f, 2));
        entries.add(new BarEntry(20f, 3));
        BarDataSet dataset = new BarDataSet(entries, "Dates");
        dataset.setColors(ColorTemplate.COLORFUL_COLORS);
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        entries1.add(new BarEntry(6f, 0));
        entries1.add(new BarEntry(10f, 1));
        entries1.add(new BarEntry(5f, 2));
        entries1.add(new BarEntry(25f, 3));
        BarDataSet dataset1 = new BarDataSet(entries, "Dates");
        dataset1.setColors(ColorTemplate.COLORFUL_COLORS);
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Eng");
        labels.add("Num");
        labels.add("Rea");
        labels.add("Qua");


        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataset1);
        dataSets.add(dataset1);

        BarData data1 = new BarData(dataset);
        barChart.setData(data1); // set the data into chart


        // enable touch gestures
        barChart.setTouchEnabled(true);

        // enable scaling and dragging
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);

        // Value labels are drawn on bars only while no more than 50 entries are visible.
        barChart.setMaxVisibleValueCount(50);

        // Kept in a field so the confirm button in onBackPressed can clear the stored question
        // list.
        db=new DatabaseHelper(Result_display_activity.this);
        result_list=new ArrayList<Result_model>();
        // One Result_model per subject, in subjectname order, which becomes the row order of the
        // list; an empty subjectname list gives an empty list view.
        for (int i = 0; i <subjectname.size() ; i++) {
            Result_model result_model = new Result_model();
            result_model.setCutofmarks(cutofmarks.get(i));
            result_model.setSubjectname(subjectname.get(i));
            result_model.setAttempt(Attempt.get(i));
            result_model.setMarks(marks.get(i));
            result_model.setAccuracy(Accuracy.get(i));
            result_model.setStaus(Staus.get(i));
            result_model.setCutofmarks(cutofmarks.get(i));
            result_list.add(result_model);
        }
        HighestScore_overall.setText("Highest Score : "+HighestScore);
        quickAccuracy_overall.setText("Accuracy : "+quickAccuracy);
         Score_overall.setText("Score : "+Score);
         rank_overall.setText("Rank : "+Rank);


        // The adapter keeps this same list, so rows follow the order built above.
        onlinetest_result.setAdapter(new Result_display_adapter(Result_display_activity.this,result_list));

        // Routes the toolbar back button through onBackPressed so it shows the same confirmation
        // instead of closing directly.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        toolbar_heading.setText(userInfo.Username());
    }

    /**
     * Holds the page-loading behaviour: navigation stays in this WebView, and prDialog is shown
     * while a page loads.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the link here and returning true keeps it in this WebView instead of handing
            // it to another app.
            view.loadUrl(url);

            return true;
        }
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (prDialog != null) {
                prDialog.dismiss();
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // If a new load starts before the previous one finished, the old dialog is dismissed
            // first, since the shared field is about to be replaced and nothing else could close
            // it.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(Result_display_activity.this);
            prDialog.setMessage("Please wait ...");
            prDialog.show();
        }
    }
    /**
     * Overrides back without calling super, so back never closes the screen directly. No only
     * closes the dialog. Yes deletes the stored question list, starts Dashboard with
     * FLAG_ACTIVITY_CLEAR_TOP so any activities above an existing Dashboard in the task are
     * removed, and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Are you sure you want to close Result Section ?")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                })
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        db.delet_qus_list();
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Dashboard.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    /**
     * Each id must exist in activity_result_display_activity, or its field stays null and any
     * later call on it throws a NullPointerException.
     */
    private void setGUI() {
        button_back=findViewById(R.id.button_back);
        toolbar_heading=findViewById(R.id.toolbar_heading);
        onlinetest_result=findViewById(R.id.onlinetest_result);
        cart_count=findViewById(R.id.cart_count);
        shoping_cart_bn=findViewById(R.id.shoping_cart_bn);
        search_bn=findViewById(R.id.search_bn);
        HighestScore_overall=findViewById(R.id.HighestScore_overall);
        quickAccuracy_overall=findViewById(R.id.quickAccuracy_overall);
         Score_overall=findViewById(R.id.Score_overall);
         rank_overall=findViewById(R.id.rank_overall);
         barChart=findViewById(R.id.bargraph);
         webViewpostdetails=findViewById(R.id.webViewpostdetails);
    }
}

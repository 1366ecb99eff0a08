/*
 * Shows a fixed remote file through an embedded online document viewer inside a WebView with
 * JavaScript enabled, and hides the progress bar once a page finishes loading.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.generatepdf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.R;

public class ViewPdf extends AppCompatActivity {

    WebView webview;
    ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_view);

        webview = findViewById(R.id.webview);

        progressbar = findViewById(R.id.progressbar);

        //Webview load

        webview.getSettings().setJavaScriptEnabled(true);

        // The target file's address is passed as the url query parameter of the viewer page.
        webview.loadUrl("http://docs.google.com/gview?embedded=true&url=" + "http://webservice.example/download/7865THtests-example.xls");

        // The client is set after loadUrl is called but still receives onPageFinished for that
        // load.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
            }
        });

    }
}

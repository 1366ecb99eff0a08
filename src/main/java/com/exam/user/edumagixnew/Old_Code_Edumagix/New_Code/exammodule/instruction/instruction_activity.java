/*
 * Shows one test set's instructions. The toolbar gets the Online Test title, a text line combines
 * the set names and status passed in the intent, and a WebView with JavaScript on loads the given
 * page.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.instruction;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.R;

/**
 * A test set's instructions: the page at "url" that /instruction returned, under the set names
 * and status it returned with it. Links stay inside the WebView.
 */
public class instruction_activity extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname, txtsetname;
    WebView webinstruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        txtsetname = (TextView) findViewById(R.id.txtsetname);
        webinstruction = (WebView) findViewById(R.id.webinstruction);
        txttoolbarschoolname.setText(R.string.Online_Test);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The text reads "set1  set2", then a newline, then the status. Concatenation turns a
        // missing extra into the text "null".
        txtsetname.setText(getIntent().getStringExtra("set1") + "  " + getIntent().getStringExtra("set2")
                + "\n" + getIntent().getStringExtra("status"));
        webinstruction.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes the WebView load followed links itself instead of handing
        // their URLs to another app.
        webinstruction.setWebViewClient(new WebViewClient());
        // JavaScript and the client are set before loadUrl, so the first page already runs its
        // scripts and keeps its links inside the view.
        webinstruction.loadUrl(getIntent().getStringExtra("url"));
    }
}

/*
 * Posts a parameter map to a URL off the UI thread while a non-cancelable loading dialog is shown.
 * The caller constructs it with a Context, a callback and the parameters, then calls execute with
 * the URL. doInBackground sends the request through Http_converter. onPostExecute then runs on the
 * UI thread, dismisses the dialog and passes the raw response to success.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.http_converter.Http_converter;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;

import java.util.HashMap;
import java.util.Map;

public class Web_Json extends AsyncTask<String, Void, String> {
    String response = "";
    /**
     * The constructor replaces this with the caller's map, and that map is the one sent.
     */
    Map<String, String> postparamtr = new HashMap<>();

    private final android.content.Context activity;
    private final RequestCallbacks requestCallbacks;
    private TransparentProgressDialog pDialog;

    public Web_Json(Context activity, final RequestCallbacks requestCallbacks, Map<String, String> postparamtr) {
        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        this.postparamtr = postparamtr;
    }

    /**
     * Only urls[0] is read; any further URLs passed to execute are ignored.
     */
    protected String doInBackground(String... urls) {

        Http_converter shc = new Http_converter();
        response = shc.serverData(urls[0], postparamtr);


        return response;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog =new TransparentProgressDialog(activity);
        pDialog.setTitle("Loading");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if(null!=activity) {
            pDialog.dismiss();
        }

        // String.valueOf logs a null result as the text null.
        Log.e("resonse====",String.valueOf(result));
        requestCallbacks.success(result);
    }




}

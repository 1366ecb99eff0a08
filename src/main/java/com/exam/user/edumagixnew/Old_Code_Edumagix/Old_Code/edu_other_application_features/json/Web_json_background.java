/*
 * Follows the same request flow as Web_Json but shows no dialog. The caller constructs it with a
 * Context, a callback and a HashMap of parameters, then calls execute with the URL. doInBackground
 * posts the map to urls[0] through Http_converter. onPostExecute, on the UI thread, logs the
 * response and passes it unchanged to success.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.http_converter.Http_converter;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;

import java.util.HashMap;

public class Web_json_background extends AsyncTask<String, Void, String> {
    String response = "";
    HashMap<String, String> postparamtr = new HashMap<>();

    boolean bol1;
    AlertDialog ad;
    AlertDialog.Builder alertdilog;
    private Context activity;
    private final RequestCallbacks requestCallbacks;
    private ProgressDialog pDialog;

    /**
     * Takes a HashMap rather than any Map; this map replaces the field's default and is the one
     * sent.
     */
    public Web_json_background(Context activity, final RequestCallbacks requestCallbacks, HashMap<String, String> postparamtr) {
        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        this.postparamtr = postparamtr;
    }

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
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if(null!=activity) {
        }

        Log.e("resonse====",result);
        // The callback runs on the UI thread, so it can update views directly.
        requestCallbacks.success(result);
    }




}

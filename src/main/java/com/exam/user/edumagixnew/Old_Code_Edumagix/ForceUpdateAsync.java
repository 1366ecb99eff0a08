/*
 * Fetches the store page for this package off the main thread, takes the first dotted number that
 * follows the softwareVersion marker, and passes it to onPostExecute on the main thread. There it
 * is compared part by part with the version given to the constructor. Only a strictly higher store
 * version opens a dialog, and that dialog can't be dismissed with back or an outside tap. Its only
 * button opens the same store page. Any network or parse failure gives null, and then nothing is
 * shown.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the app's version from its store page and, when the store has a newer one than the
 * installed version, asks the user to update.
 */
public class ForceUpdateAsync extends AsyncTask<String, String, String> {

    /**
     * Installed version compared against the fetched one; each dotted part must be digits, because
     * isNewer parses every part with Integer.parseInt.
     */
    private final String currentVersion;
    private final Context context;
    private final String storeUrl;

    public ForceUpdateAsync(String currentVersion, Context context) {
        this.currentVersion = currentVersion;
        this.context = context;
        // Built from the package name, so the page that is read and the page the Update button
        // opens are the same.
        this.storeUrl = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            conn = (HttpURLConnection) new URL(storeUrl).openConnection();
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder page = new StringBuilder();
            // Lines are joined with no separator, so the regex scans one continuous string.
            for (String line; (line = reader.readLine()) != null; ) {
                page.append(line);
            }
            reader.close();
            // The store page shows the version as <div itemprop="softwareVersion">1.2</div>
            Matcher matcher = Pattern.compile("itemprop=\"softwareVersion\">\\s*([0-9.]+)").matcher(page);
            // Only the first match counts; with no match the result is null and no dialog appears.
            return matcher.find() ? matcher.group(1) : null;
        } catch (Exception e) {
            Log.e("ForceUpdateAsync", e.toString());
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String latestVersion) {
        super.onPostExecute(latestVersion);
        // A null result or a store version that is equal or older leaves the screen untouched.
        if (latestVersion != null && isNewer(latestVersion, currentVersion)) {
            new AlertDialog.Builder(context)
                    .setTitle("Update available")
                    .setMessage("A new version " + latestVersion + " of the app is available. Please update to continue.")
                    .setCancelable(false)
                    .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                        }
                    })
                    .show();
        }
    }

    /** Compares dotted version numbers part by part: 1.10 is newer than 1.9. */
    private static boolean isNewer(String latest, String current) {
        String[] l = latest.split("\\.");
        String[] c = current.split("\\.");
        for (int i = 0; i < Math.max(l.length, c.length); i++) {
            // A missing or empty part counts as 0, so 1.2 and 1.2.0 are equal: at i = 2, lp and cp
            // are both 0, the loop ends, and the method returns false.
            int lp = i < l.length && !l[i].isEmpty() ? Integer.parseInt(l[i]) : 0;
            int cp = i < c.length && !c[i].isEmpty() ? Integer.parseInt(c[i]) : 0;
            if (lp != cp) {
                // The first part that differs decides: 1.10 against 1.9 compares 10 with 9 and
                // returns true.
                return lp > cp;
            }
        }
        return false;
    }
}

/*
 * Turns a map of parameters into a URL-encoded form body, posts it to the given URL and reads the
 * whole reply as UTF-8 text, which unwrap reduces to the first string element's text when the
 * reply is XML. Each call opens and disconnects its own connection, so no state is kept between
 * calls. Any exception, including an HTTP error status, is logged and ends as an empty return.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.http_converter;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts form parameters to a web service method and returns the reply text. The services wrap
 * their result in an XML string element, which is taken off here. On any failure the reply is "".
 */
public class Http_converter {

    public String serverData(String url, Map<String, String> params) {
        try {
            StringBuilder postData = new StringBuilder();
            // Pairs follow the map's iteration order and are joined by &; for example key a b with
            // value x&y becomes a+b=x%26y. An empty map sends an empty body.
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (postData.length() > 0) {
                    postData.append('&');
                }
                postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                postData.append('=');
                // String.valueOf sends a null value as the text null instead of failing.
                postData.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            byte[] postDataBytes = postData.toString().getBytes("UTF-8");

            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Needed before getOutputStream so the connection may carry a request body.
            conn.setDoOutput(true);
            try {
                OutputStream os = conn.getOutputStream();
                try {
                    os.write(postDataBytes);
                } finally {
                    os.close();
                }

                // A status of 400 or more makes getInputStream throw, which the outer catch turns
                // into an empty string.
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    byte[] buffer = new byte[1024];
                    for (int i; (i = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, i);
                    }
                } finally {
                    in.close();
                }
                return unwrap(out.toString("UTF-8"));
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.e("Http_converter", e.toString());
            return "";
        }
    }

    /** Returns the text of the string element, or the reply as it is when it has none. */
    private String unwrap(String response) throws Exception {
        // Only a reply whose first non-blank character is < is parsed; anything else is returned
        // untouched, with its spaces kept.
        if (!response.trim().startsWith("<")) {
            return response;
        }
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(new StringReader(response));
        for (int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
            if (event == XmlPullParser.START_TAG && xpp.getName().equals("string")) {
                // The first string element wins, so for <string>42</string> the result is 42.
                // nextText throws if that element holds child elements, and serverData then
                // returns an empty reply.
                return xpp.nextText();
            }
        }
        return response;
    }
}

package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.os.StrictMode;
import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens a JDBC connection to the school's SQL Server database. The address is read from the
 * system properties edumagix.db.url, edumagix.db.user and edumagix.db.password.
 */
public class Connectionclass {

    public Connection CONN() {
        // The callers query on the UI thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        Connection conn = null;
        try {
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
            conn = DriverManager.getConnection(
                    System.getProperty("edumagix.db.url", "jdbc:jtds:sqlserver://localhost:1433/edumagix"),
                    System.getProperty("edumagix.db.user"),
                    System.getProperty("edumagix.db.password"));
        } catch (Exception e) {
            Log.e("Connectionclass", e.toString());
        }
        return conn;
    }
}

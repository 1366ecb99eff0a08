/*
 * Manages the app's local SQLite database of four tables: a login table, student details, student
 * configuration and notifications. SQLiteOpenHelper creates the tables through onCreate the first
 * time the database is opened and calls onUpgrade when the version constant grows. onUpgrade drops
 * every table and rebuilds it. Each insert method opens a writable handle, adds exactly one row
 * built from its arguments, and closes the handle. No table declares a key or unique constraint,
 * so inserting the same values twice stores two rows.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which
     * empties all four tables.
     */
    private static final int Database_Version = 1;
    private static final String Database_Name = "EdumagixDB";

    /**
     * The login table name and its column names are kept as constants so that onCreate and
     * InsertintoTable build the same names.
     */
    private static final String Table_Name="locallogin";
    private static final String key_mobileno="mobileno";
    private static final String key_username="username";
    private static final String key_mpin="mpin";
    Connectionclass connectionclass;

    SQLiteDatabase dbase;

    /**
     * The database file is not opened here; SQLiteOpenHelper opens it on the first
     * getWritableDatabase call, and onCreate or onUpgrade runs at that point if needed.
     */
    public DbHelper(Context context) {
        super(context, Database_Name, null, Database_Version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Unlike the other three tables, this statement has no IF NOT EXISTS, so it relies on
        // onCreate running only on a new file or right after onUpgrade has dropped the table.
        String logindb="CREATE TABLE "+Table_Name+"("+key_mobileno+" TEXT,"+key_username+" TEXT,"+key_mpin+" INTEGER" +")";
        sqLiteDatabase.execSQL(logindb);

        String studentdetail="CREATE TABLE IF NOT EXISTS studentdetail (schoolid INTEGER,yearid TEXT,studentid INTEGER,schoolname TEXT  ,admissionno TEXT,studentname TEXT,mobileno TEXT,currentclass TEXT,section TEXT,photopath TEXT)";
        sqLiteDatabase.execSQL(studentdetail);

        String studentconfig = "CREATE TABLE IF NOT EXISTS studentconfig (schoolid INTEGER,yearid TEXT,studentid INTEGER  ,currentclass TEXT,section TEXT)";
        sqLiteDatabase.execSQL(studentconfig);

        // Read and download states are stored as INTEGER flags next to their TEXT date-time
        // columns, and datetimestampno is an INTEGER column.
        String notification="CREATE TABLE IF NOT EXISTS notification (notifid INTEGER,notifdate TEXT,notiftitle TEXT,notiftext TEXT  ,studentid INTEGER,mobileno TEXT,deviceid TEXT,readflag INTEGER,readdatetime TEXT,downloadflag INTEGER  ,downloaddatetime TEXT,userid INTEGER,usertype TEXT,schoolid INTEGER,yearid TEXT,datetimestampno INTEGER,notiftime TEXT)";
        sqLiteDatabase.execSQL(notification);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        String droptbllogin = "drop table if exists locallogin";
        sqLiteDatabase.execSQL(droptbllogin);

        String droptblstudentdet = "drop table if exists studentdetail";
        sqLiteDatabase.execSQL(droptblstudentdet);

        String droptblstudentconfig = "drop table if exists studentconfig";
        sqLiteDatabase.execSQL(droptblstudentconfig);

        String droptblnotification = "drop table if exists notification";
        sqLiteDatabase.execSQL(droptblnotification);

        // The rebuild must come after the drops, because running onCreate while locallogin still
        // exists would fail on its plain CREATE TABLE.
        onCreate(sqLiteDatabase);
    }

    /**
     * Each call adds a new row, and nothing replaces an earlier row for the same mobile number.
     * The mPIN arrives as an int and is stored in the INTEGER column.
     */
    public void InsertintoTable(String strmobileno, String struserame, int strmpin) {
        SQLiteDatabase sqlitedb = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(key_mobileno, strmobileno);
        contentValues.put(key_username, struserame);
        contentValues.put(key_mpin, strmpin);

        // SQLiteDatabase.insert reports a failure by returning -1 rather than throwing, and the
        // return value is not kept here.
        sqlitedb.insert(Table_Name, null, contentValues);
        // After the handle is closed, the next insert call reopens the database through
        // getWritableDatabase.
        sqlitedb.close();
    }

    /**
     * These literal column names must match the CREATE TABLE text in onCreate, because insert
     * fails on any column the table does not have.
     */
    public void InsertStudentDetail(int schoolid, String yearid, int studentid, String schoolname, String admissionno
            , String studentname, String mobileno, String currentclass, String section, String photopath)
    {
        SQLiteDatabase sqlitedb = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("schoolid", schoolid);
        contentValues.put("yearid", yearid);
        contentValues.put("studentid", studentid);
        contentValues.put("schoolname", schoolname);
        contentValues.put("admissionno", admissionno);
        contentValues.put("studentname", studentname);
        contentValues.put("mobileno", mobileno);
        contentValues.put("currentclass", currentclass);
        contentValues.put("section", section);
        contentValues.put("photopath", photopath);

        sqlitedb.insert("studentdetail", null, contentValues);
        sqlitedb.close();
    }

    /**
     * Stores only the class and section part of a student's record, keyed by the same school, year
     * and student values as studentdetail.
     */
    public void InsertStudentConfig(int schoolid, String yearid, int studentid, String currentclass, String section)
    {
        SQLiteDatabase sqlitedb = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("schoolid", schoolid);
        contentValues.put("yearid", yearid);
        contentValues.put("studentid", studentid);
        contentValues.put("currentclass", currentclass);
        contentValues.put("section", section);

        sqlitedb.insert("studentconfig", null, contentValues);
        sqlitedb.close();
    }

    /**
     * Arguments map one to one onto the notification table's seventeen columns, in the same order
     * as its CREATE TABLE statement.
     */
    public void InsertNotification(int notifid, String notifdate, String notiftitle, String notiftext, int studentid, String mobileno
                                   , String deviceid, int readflag, String readdatetime, int downloadflag, String downloaddatetime
                                   , int userid, String usertype, int schoolid, String yearid, int datetimestampno, String notiftime)
    {
        SQLiteDatabase sqlitedb = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("notifid", notifid);
        contentValues.put("notifdate", notifdate);
        contentValues.put("notiftitle", notiftitle);
        contentValues.put("notiftext", notiftext);
        contentValues.put("studentid", studentid);
        contentValues.put("mobileno", mobileno);
        contentValues.put("deviceid", deviceid);
        contentValues.put("readflag", readflag);
        contentValues.put("readdatetime", readdatetime);
        contentValues.put("downloadflag", downloadflag);
        contentValues.put("downloaddatetime", downloaddatetime);
        contentValues.put("userid", userid);
        contentValues.put("usertype", usertype);
        contentValues.put("schoolid", schoolid);
        contentValues.put("yearid", yearid);
        contentValues.put("datetimestampno", datetimestampno);
        contentValues.put("notiftime", notiftime);

        sqlitedb.insert("notification", null, contentValues);
        sqlitedb.close();
    }

}

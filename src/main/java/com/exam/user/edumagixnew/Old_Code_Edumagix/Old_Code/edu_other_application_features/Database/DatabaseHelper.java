/*
 * Keeps the app's local data in one SQLite database of seven tables. They are created on first
 * open and all dropped and recreated when Database_Version rises. Each insert method packs its
 * arguments into ContentValues keyed by the column names from onCreate, and each reader walks a
 * cursor and copies those same columns into model objects. The delet methods empty a whole table.
 * The tables have no keys or constraints, so a table is cleared before it is reloaded, and
 * notification ids come from nextId as one above the current maximum.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview.CalanderSummaryModel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.StudentlistModel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver.Notifymodel;

import java.util.ArrayList;

/**
 * The app's local store: a parent's children, the calendar attendance of the month and its
 * summary, received and homework notifications, the profile image and the stored test questions.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes existing installs run onUpgrade, which drops every table and loses its
     * rows. A schema change in onCreate reaches an existing install only through such a raise.
     */
    private static final int Database_Version = 1;
    private static final String Database_Name = "EdumagixLocal";

    /**
     * Nothing is opened here. The file is created or upgraded on the first getReadableDatabase or
     * getWritableDatabase call, and later calls reuse the open database.
     */
    public DatabaseHelper(Context context) {
        super(context, Database_Name, null, Database_Version);
    }

    /**
     * Runs only when the database file does not exist yet, so editing it alone changes nothing on
     * an installed copy.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE studentlist (studentid INTEGER, yearid TEXT, schoolid TEXT, schoolname TEXT, name TEXT, currentclass TEXT, currentsection TEXT, isadmin TEXT, isparent TEXT, isteacher TEXT, logo TEXT)");
        db.execSQL("CREATE TABLE calendar_attendance (studentid INTEGER, date TEXT, status TEXT, holiday TEXT)");
        db.execSQL("CREATE TABLE calendar_summary (studentid INTEGER, header TEXT, workingday TEXT, present TEXT, absent TEXT, leave TEXT, percentage TEXT)");
        db.execSQL("CREATE TABLE notifications (id INTEGER, title TEXT, message TEXT, nick TEXT, room TEXT, date TEXT, readflag INTEGER, signature TEXT, userid INTEGER)");
        db.execSQL("CREATE TABLE homework_notifications (id INTEGER, type TEXT, title TEXT, text TEXT, classwork TEXT, date TEXT, readflag INTEGER, signature TEXT, userid INTEGER)");
        db.execSQL("CREATE TABLE profile_image (id INTEGER, image BLOB)");
        db.execSQL("CREATE TABLE qus_list (id INTEGER, question TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This list must name every table from onCreate. Otherwise a table left in place makes its
        // CREATE TABLE fail when onCreate runs again.
        for (String table : new String[]{"studentlist", "calendar_attendance", "calendar_summary", "notifications", "homework_notifications", "profile_image", "qus_list"}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    public void InsertStudentlist(int studentid, String yearid, String schoolid, String schoolname, String name, String currentclass,
                                  String currentsection, String isadmin, String isparent, String isteacher, String logo) {
        ContentValues values = new ContentValues();
        values.put("studentid", studentid);
        values.put("yearid", yearid);
        values.put("schoolid", schoolid);
        values.put("schoolname", schoolname);
        values.put("name", name);
        values.put("currentclass", currentclass);
        values.put("currentsection", currentsection);
        values.put("isadmin", isadmin);
        values.put("isparent", isparent);
        values.put("isteacher", isteacher);
        values.put("logo", logo);
        // With no key on the table, calling this twice for the same student stores two rows.
        getWritableDatabase().insert("studentlist", null, values);
    }

    public ArrayList<StudentlistModel> getStudentlist() {
        ArrayList<StudentlistModel> list = new ArrayList<>();
        // Returns every stored row in storage order, with no filter by student or user.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM studentlist", null);
        while (cursor.moveToNext()) {
            StudentlistModel model = new StudentlistModel();
            // getColumnIndex gives -1 for an unknown name, so these names must match onCreate.
            // studentid is stored as INTEGER but read as text, so 12 comes back as "12".
            model.setStudentid(cursor.getString(cursor.getColumnIndex("studentid")));
            model.setYearid(cursor.getString(cursor.getColumnIndex("yearid")));
            model.setSchoolid(cursor.getString(cursor.getColumnIndex("schoolid")));
            model.setSchoolname(cursor.getString(cursor.getColumnIndex("schoolname")));
            model.setName(cursor.getString(cursor.getColumnIndex("name")));
            model.setCurrentclass(cursor.getString(cursor.getColumnIndex("currentclass")));
            model.setCurrentsection(cursor.getString(cursor.getColumnIndex("currentsection")));
            model.setIsadmin(cursor.getString(cursor.getColumnIndex("isadmin")));
            model.setIsparent(cursor.getString(cursor.getColumnIndex("isparent")));
            model.setIsteacher(cursor.getString(cursor.getColumnIndex("isteacher")));
            model.setSchoollogo(cursor.getString(cursor.getColumnIndex("logo")));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    public void deletstudentlist() {
        // A null where clause deletes every row.
        getWritableDatabase().delete("studentlist", null, null);
    }

    public void CalanderAttandance(int studentid, String date, String status, String holiday) {
        ContentValues values = new ContentValues();
        values.put("studentid", studentid);
        values.put("date", date);
        values.put("status", status);
        values.put("holiday", holiday);
        // Adds one day's row per call. Nothing removes an earlier row for the same student and
        // date.
        getWritableDatabase().insert("calendar_attendance", null, values);
    }

    public void deletcalander() {
        // Empties the table for all students at once, not for one student.
        getWritableDatabase().delete("calendar_attendance", null, null);
    }

    public void CalanderAttandanceSummary(int studentid, String header, String workingday, String present, String absent,
                                          String leave, String percentage) {
        ContentValues values = new ContentValues();
        values.put("studentid", studentid);
        values.put("header", header);
        values.put("workingday", workingday);
        values.put("present", present);
        values.put("absent", absent);
        values.put("leave", leave);
        values.put("percentage", percentage);
        // Adds one summary row per call, and rows for the same student accumulate until
        // deletcalanderSummary clears the table.
        getWritableDatabase().insert("calendar_summary", null, values);
    }

    public void deletcalanderSummary() {
        getWritableDatabase().delete("calendar_summary", null, null);
    }

    public ArrayList<CalanderSummaryModel> getCalanderattandanceSummary(int studentid) {
        ArrayList<CalanderSummaryModel> list = new ArrayList<>();
        // The id is bound as text, but the column's INTEGER affinity makes SQLite compare it
        // numerically, so "5" matches a stored 5.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM calendar_summary WHERE studentid = ?",
                new String[]{String.valueOf(studentid)});
        while (cursor.moveToNext()) {
            CalanderSummaryModel model = new CalanderSummaryModel();
            model.setHeader(cursor.getString(cursor.getColumnIndex("header")));
            model.setWorkingday(cursor.getString(cursor.getColumnIndex("workingday")));
            model.setPresent(cursor.getString(cursor.getColumnIndex("present")));
            model.setAbsent(cursor.getString(cursor.getColumnIndex("absent")));
            model.setLeave(cursor.getString(cursor.getColumnIndex("leave")));
            model.setPercentage(cursor.getString(cursor.getColumnIndex("percentage")));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    /** The id for the next received notification. */
    public int getdataid() {
        // Example: with ids 1, 2 and 5 stored, this returns 6. With no rows, it returns 1.
        return nextId("notifications");
    }

    public void Insertnotification(int id, String title, String message, String nick, String room, String date, int readflag,
                                   String signature, int userid) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("message", message);
        values.put("nick", nick);
        values.put("room", room);
        values.put("date", date);
        values.put("readflag", readflag);
        values.put("signature", signature);
        values.put("userid", userid);
        // The id is supplied by the caller, normally from getdataid, and readflag is stored
        // exactly as passed.
        getWritableDatabase().insert("notifications", null, values);
    }

    /** The user's notifications, newest first. */
    public ArrayList<Notifymodel> getNotifications(int userid) {
        ArrayList<Notifymodel> list = new ArrayList<>();
        // Newest first holds because ids handed out by nextId only grow.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM notifications WHERE userid = ? ORDER BY id DESC",
                new String[]{String.valueOf(userid)});
        while (cursor.moveToNext()) {
            Notifymodel model = new Notifymodel();
            model.setId(cursor.getInt(cursor.getColumnIndex("id")));
            model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            model.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            model.setDatetime(cursor.getString(cursor.getColumnIndex("date")));
            model.setSignaturename(cursor.getString(cursor.getColumnIndex("signature")));
            model.setReadflag(cursor.getInt(cursor.getColumnIndex("readflag")));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    public void updatenotification(int id, int readflag) {
        ContentValues values = new ContentValues();
        values.put("readflag", readflag);
        // Matches by id alone, so every notification row with this id is changed, whatever its
        // userid.
        getWritableDatabase().update("notifications", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** The id for the next homework notification. */
    public int getuploadhomworkdataid() {
        // Counts only homework_notifications, so its ids run independently of the other
        // notification table.
        return nextId("homework_notifications");
    }

    public void Insert_homework_notification(int id, String type, String title, String text, String classwork, String date,
                                             int readflag, String signature, Integer userid) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("type", type);
        values.put("title", title);
        values.put("text", text);
        values.put("classwork", classwork);
        values.put("date", date);
        values.put("readflag", readflag);
        values.put("signature", signature);
        // A null userid is stored as SQL NULL.
        values.put("userid", userid);
        getWritableDatabase().insert("homework_notifications", null, values);
    }

    /** The stored image's id for this user, 0 when none is stored. */
    public int getprofile_imageid(int id) {
        int imageid = 0;
        // When a row exists, this returns the looked-up id itself, since that is the only column
        // read.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM profile_image WHERE id = ?", new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            imageid = cursor.getInt(0);
        }
        cursor.close();
        return imageid;
    }

    /** The stored image's bytes for this user, empty when none is stored. */
    public byte[] getprofile_image(int id) {
        byte[] image = new byte[0];
        Cursor cursor = getReadableDatabase().rawQuery("SELECT image FROM profile_image WHERE id = ?", new String[]{String.valueOf(id)});
        // isNull covers a row whose image column is NULL, which also yields the empty array.
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            image = cursor.getBlob(0);
        }
        cursor.close();
        return image;
    }

    public void delet_qus_list() {
        // Removes every stored question in one call.
        getWritableDatabase().delete("qus_list", null, null);
    }

    private int nextId(String table) {
        // The table name is joined into the SQL rather than bound, so only the fixed names passed
        // by the methods above belong here.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(id) FROM " + table, null);
        cursor.moveToFirst();
        // MAX over an empty table yields NULL, which getInt reads as 0, so the first id handed out
        // is 1.
        int id = cursor.getInt(0) + 1;
        cursor.close();
        return id;
    }
}

/*
 * Holds one test set's six identifying strings, set once by the constructor and read through
 * getters. With no setters, a row's values stay fixed after Setwise_test_activity builds it.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule;

/**
 * One test set that can be started: its package, course and set.
 */
public class Start_button_model {
    /**
     * Stored exactly as given, and a null is kept as null.
     */
    String packageid, packagename, courseid, coursename, setid, setno;

    public Start_button_model(String packageid, String packagename, String courseid, String coursename, String setid, String setno) {
        this.packageid = packageid;
        this.packagename = packagename;
        this.courseid = courseid;
        this.coursename = coursename;
        this.setid = setid;
        this.setno = setno;
    }

    public String getPackageid() {
        return packageid;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getSetid() {
        return setid;
    }

    public String getSetno() {
        return setno;
    }
}

/*
 * Plain mutable holder for one subject's test result, with every value stored as a String exactly
 * as given and no parsing or checks, so any field reads null until set. Result_display_activity
 * sets subject name, marks, attempt, accuracy, status and cutoff marks, and Result_display_adapter
 * shows those six in one row; seq and Time are not set by the activity.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.online_test_view;

public class Result_model {

    String subjectname;
    String seq;
    String marks;
    String Attempt;
    String Accuracy;
    String Time;
    String Staus;
    String cutofmarks;

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getAttempt() {
        return Attempt;
    }

    public void setAttempt(String attempt) {
        Attempt = attempt;
    }

    public String getAccuracy() {
        return Accuracy;
    }

    public void setAccuracy(String accuracy) {
        Accuracy = accuracy;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getStaus() {
        return Staus;
    }

    public void setStaus(String staus) {
        Staus = staus;
    }

    public String getCutofmarks() {
        return cutofmarks;
    }

    public void setCutofmarks(String cutofmarks) {
        this.cutofmarks = cutofmarks;
    }
}

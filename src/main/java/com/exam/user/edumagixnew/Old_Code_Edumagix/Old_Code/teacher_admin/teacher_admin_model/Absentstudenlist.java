/*
 * Holds one student row of text fields (admission number, id, name, status) plus three independent
 * click flags, all set and read through plain accessors. It is Serializable and holds only String
 * and boolean fields, so a whole instance can be serialized. No serialVersionUID is declared, so
 * the default one is derived from the class shape and changes when fields change.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

import java.io.Serializable;

public class Absentstudenlist implements Serializable {

    String admissionno;
    String studentid;
    String status;
    String studentname;
    /**
     * The three flags start false and are not linked: setting one leaves the others unchanged, so
     * callers must keep any exclusivity themselves.
     */
    boolean isPClicked;
    boolean isAClicked;
    boolean isLClicked;

    public String getAdmissionno() {
        return admissionno;
    }

    public void setAdmissionno(String admissionno) {
        this.admissionno = admissionno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public boolean isPClicked() {
        return isPClicked;
    }

    public void setPClicked(boolean PClicked) {
        isPClicked = PClicked;
    }

    public boolean isAClicked() {
        return isAClicked;
    }

    public void setAClicked(boolean AClicked) {
        isAClicked = AClicked;
    }

    public boolean isLClicked() {
        return isLClicked;
    }

    public void setLClicked(boolean LClicked) {
        isLClicked = LClicked;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }
}

/*
 * Plain holder for a student's id, name, admission number and status, all Strings that default to
 * null. The one-argument constructor fills only the name and leaves the other fields for the
 * setters.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class Abstudentlist {

    String studentid;
    String studentname;
    String admissionno;
    /**
     * Capitalized field behind getStatus and setStatus. No field here is private, so classes in
     * this package can also read them directly.
     */
    String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAdmissionno() {
        return admissionno;
    }

    public void setAdmissionno(String admissionno) {
        this.admissionno = admissionno;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getStudentname() {
        return studentname;
    }

    public Abstudentlist() {
    }

    public Abstudentlist(String studentname) {
        this.studentname = studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

}

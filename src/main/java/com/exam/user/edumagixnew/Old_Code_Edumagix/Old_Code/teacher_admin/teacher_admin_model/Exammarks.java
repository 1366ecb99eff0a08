/*
 * Holds six strings for one row. The constructor takes them in one call, and every value except
 * marks can later be replaced one at a time through its setter.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

/**
 * One row of the mark list sent by the server for a class, exam and subject.
 */
public class Exammarks {
    String sno, admissionno, name, rollNo, marks, status;

    /**
     * All six parameters are Strings matched by position, so swapping two of them, such as name
     * and rollNo, still compiles but stores each value in the wrong field.
     */
    public Exammarks(String sno, String admissionno, String name, String rollNo, String marks, String status) {
        this.sno = sno;
        this.admissionno = admissionno;
        this.name = name;
        this.rollNo = rollNo;
        this.marks = marks;
        this.status = status;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public void setAdmissionno(String admissionno) {
        this.admissionno = admissionno;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Holds one student's five values. The constructor fills all of them in a single call, and the
 * setters can later replace any value except grade.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.coscholastic;

/**
 * One student row of the co-scholastic grade list sent by the server.
 */
public class ColesticGrade {
    /**
     * Every value is kept as the string it was given; nothing here parses or checks the number,
     * the id or the grade.
     */
    String sno, studentid, name, admissionno, grade;

    public ColesticGrade(String sno, String studentid, String name, String admissionno, String grade) {
        this.sno = sno;
        this.studentid = studentid;
        this.name = name;
        this.admissionno = admissionno;
        this.grade = grade;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAdmissionno(String admissionno) {
        this.admissionno = admissionno;
    }
}

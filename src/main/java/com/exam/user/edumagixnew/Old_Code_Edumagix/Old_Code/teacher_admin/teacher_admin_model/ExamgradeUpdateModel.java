package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

/**
 * One student row of the co-scholastic grade entry; markes holds the grade chosen for the student.
 */
public class ExamgradeUpdateModel {
    String studentid, studentname, grade, markes;

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMarkes() {
        return markes;
    }

    public void setMarkes(String markes) {
        this.markes = markes;
    }
}

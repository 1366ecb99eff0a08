/*
 * Holds one student entry with an int id, name, status and admission number, all set together by
 * the only constructor.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class Studentdata {
  /**
   * The defaults here, including "jon", are always overwritten by the constructor, so they never
   * reach a getter.
   */
  String studentname ="jon";
  String StudenAdmisionno ="";
  String Status="";
    int studentid;
    public Studentdata(int studentid,String studentname,String Status,String studenAdmisionno ) {

        this.studentid=studentid;
        this.studentname=studentname;
        this.Status=Status;
        this.StudenAdmisionno=studenAdmisionno;

    }

    public String getStudenAdmisionno() {
        return StudenAdmisionno;
    }

    public void setStudenAdmisionno(String studenAdmisionno) {
        StudenAdmisionno = studenAdmisionno;
    }
    /**
     * Status is exposed as getStudentstatus and setStudentstatus rather than getStatus, unlike the
     * other student models in this package.
     */
    public String getStudentstatus() {
        return Status;
    }

    public void setStudentstatus(String Status) {
        this.Status = Status;
    }

    public int getStudentid() {
        return studentid;
    }

    public void setStudentid(int studentid) {
        this.studentid = studentid;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }
}

/*
 * Holds one record that mixes student fields (id, name, current class and section), school fields
 * (id, name, logo, year id) and user role fields. All are Strings that default to null and are
 * read and written through plain accessors. Nothing links the fields, so a caller fills whichever
 * apply and reads the rest as null.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class StudentlistModel {


    String studentid;
    String studentname;
    String Schoolname;

    /**
     * Year and school ids are kept as Strings here, while Studentdata uses an int student id, so
     * converting between the models needs parsing.
     */
    String Yearid;
    /**
     * usertype and the isparent, isteacher and isadmin flags are text rather than booleans, so
     * callers compare their string values. The class does not keep them consistent with each
     * other.
     */
    String usertype;
    String isparent;
    String isteacher;
    String isadmin,name,currentclass,currentsection,schoolid;
    String schoollogo;


    public String getSchoollogo() {
        return schoollogo;
    }

    public void setSchoollogo(String schoollogo) {
        this.schoollogo = schoollogo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrentclass() {
        return currentclass;
    }

    public void setCurrentclass(String currentclass) {
        this.currentclass = currentclass;
    }

    public String getCurrentsection() {
        return currentsection;
    }

    public void setCurrentsection(String currentsection) {
        this.currentsection = currentsection;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getStudentid() {
        return studentid;
    }



    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public void setStudentid(String  studentid) {
        this.studentid = studentid;
    }

    public String getSchoolname() {
        return Schoolname;
    }

    public void setSchoolname(String schoolname) {
        Schoolname = schoolname;
    }

    public String getYearid() {
        return Yearid;
    }

    public void setYearid(String yearid) {
        Yearid = yearid;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getIsparent() {
        return isparent;
    }

    public void setIsparent(String isparent) {
        this.isparent = isparent;
    }

    public String getIsteacher() {
        return isteacher;
    }

    public void setIsteacher(String isteacher) {
        this.isteacher = isteacher;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

}

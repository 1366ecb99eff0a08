/*
 * Ten string fields with a plain getter and setter each and no other logic. A field that was never
 * set stays null, so a caller that reads a field it never filled gets null.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox;

/**
 * One complaint: the running/resolved list row, and one reply of its thread (newcomplain, newmdate).
 */
public class Item {
    /**
     * Package-visible, so code in this package can also read or write these directly without the
     * setters.
     */
    String comp_id, studentname, classname, sectionname, complain, parentname, username, mdate, newcomplain, newmdate;

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getComplain() {
        return complain;
    }

    public void setComplain(String complain) {
        this.complain = complain;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMdate() {
        return mdate;
    }

    public void setMdate(String mdate) {
        this.mdate = mdate;
    }

    public String getNewcomplain() {
        return newcomplain;
    }

    public void setNewcomplain(String newcomplain) {
        this.newcomplain = newcomplain;
    }

    /**
     * Kept as text; no date parsing or formatting happens here.
     */
    public String getNewmdate() {
        return newmdate;
    }

    public void setNewmdate(String newmdate) {
        this.newmdate = newmdate;
    }
}

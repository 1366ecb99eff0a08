/*
 * Holds one row of a class list as eight string fields, each with a plain getter and setter and no
 * validation or conversion.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.elearning;

public class ClassListModel {

    /**
     * The fields are package-private, so code in this package can read or write them without the
     * accessors. Each is null until its setter runs.
     */
    String Entrydatelist,classnamelist,sectionnamelist,teachernamelist,statuslist,roomidlist,flaglist,rid;

    public String getEntrydatelist() {
        return Entrydatelist;
    }

    public void setEntrydatelist(String entrydatelist) {
        // Assigns without "this." because the field name starts with a capital letter and the
        // parameter does not, so the two names differ.
        Entrydatelist = entrydatelist;
    }

    public String getClassnamelist() {
        return classnamelist;
    }

    public void setClassnamelist(String classnamelist) {
        this.classnamelist = classnamelist;
    }

    public String getSectionnamelist() {
        return sectionnamelist;
    }

    public void setSectionnamelist(String sectionnamelist) {
        this.sectionnamelist = sectionnamelist;
    }

    public String getTeachernamelist() {
        return teachernamelist;
    }

    public void setTeachernamelist(String teachernamelist) {
        this.teachernamelist = teachernamelist;
    }

    public String getStatuslist() {
        return statuslist;
    }

    public void setStatuslist(String statuslist) {
        this.statuslist = statuslist;
    }

    public String getRoomidlist() {
        return roomidlist;
    }

    public void setRoomidlist(String roomidlist) {
        this.roomidlist = roomidlist;
    }

    public String getFlaglist() {
        return flaglist;
    }

    public void setFlaglist(String flaglist) {
        this.flaglist = flaglist;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}

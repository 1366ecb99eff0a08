/*
 * Holds one meeting row for MeetingAdapter as plain strings: entry date, class, section, teacher
 * name, status, room id and flag, plus a separate rid. MeetingList fills every field except rid
 * through the setters, once per row, before handing the list to the adapter.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.meeting;

public class MeetingListModel {
    /**
     * Each field holds a single value for one row; MeetingList fills this one from the rid JSON
     * key or from the entrydatelist Intent extra.
     */
    String Entrydatelist;
    String classnamelist;
    String sectionnamelist;
    String teachernamelist;
    String statuslist;
    String roomidlist;
    String flaglist;
    /**
     * rid has its own accessors, but MeetingList puts the rid JSON value into Entrydatelist
     * instead.
     */
    String rid;

    public String getEntrydatelist() {
        return Entrydatelist;
    }

    public void setEntrydatelist(String entrydatelist) {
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

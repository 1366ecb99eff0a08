/*
 * Plain holder for one image's data together with an event name and school, year and user ids, all
 * kept as strings with a getter and setter each.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.uploadimage;

public class UploadGallaryModel {
    String Imagedata,eventname,schoolid,yearid,userid;

    public UploadGallaryModel(String imagedata, String eventname, String schoolid, String yearid, String userid) {
        Imagedata = imagedata;
        this.eventname = eventname;
        this.schoolid = schoolid;
        this.yearid = yearid;
        this.userid = userid;
    }

    /**
     * Sets only the image data; the event name and the three ids stay null until their setters are
     * called.
     */
    public UploadGallaryModel(String imagedata) {
        Imagedata = imagedata;
    }

    public String getImagedata() {
        return Imagedata;
    }

    public void setImagedata(String imagedata) {
        Imagedata = imagedata;
    }


    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getYearid() {
        return yearid;
    }

    public void setYearid(String yearid) {
        this.yearid = yearid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}

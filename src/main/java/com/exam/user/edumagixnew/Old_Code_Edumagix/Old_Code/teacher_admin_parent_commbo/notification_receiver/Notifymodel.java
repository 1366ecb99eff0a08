/*
 * Plain holder with a getter and a setter for each of six fields. Because id and readflag are
 * ints, a new instance starts with both at 0, which reads as unread; the four strings start at
 * null.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver;

/**
 * A stored notification as the notification list shows it. readflag is 0 while unread, 1 once read.
 */
public class Notifymodel {

    int id;
    String title;
    String message;
    String datetime;
    String signaturename;
    /**
     * Only setReadflag changes this value. Nothing in the class marks an item as read on its own,
     * so the caller has to set it.
     */
    int readflag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getSignaturename() {
        return signaturename;
    }

    public void setSignaturename(String signaturename) {
        this.signaturename = signaturename;
    }

    public int getReadflag() {
        return readflag;
    }

    public void setReadflag(int readflag) {
        this.readflag = readflag;
    }
}

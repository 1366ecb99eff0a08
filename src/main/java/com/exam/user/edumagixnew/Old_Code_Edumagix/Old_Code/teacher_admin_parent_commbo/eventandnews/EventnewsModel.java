/*
 * Holds three strings, each with a getter and a setter, filled one at a time. A field that is
 * never set reads back as null.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.eventandnews;

/**
 * One notice or news item: subject, text and date.
 */
public class EventnewsModel {
    String subject, decription, date;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

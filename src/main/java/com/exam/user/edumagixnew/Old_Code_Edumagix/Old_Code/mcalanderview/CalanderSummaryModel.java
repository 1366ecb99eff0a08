/*
 * Holds one summary row as six plain strings, each with a getter and setter that store and return
 * it unchanged, for SummarylistAdapter to show.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview;

/**
 * One row of the month's attendance summary stored by DatabaseHelper.
 */
public class CalanderSummaryModel {
    /**
     * Counts and percentage are text, so no parsing or range check happens here; an unset field
     * stays null and shows as null in SummarylistAdapter's joined line.
     */
    String header, workingday, present, absent, leave, percentage;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getWorkingday() {
        return workingday;
    }

    public void setWorkingday(String workingday) {
        this.workingday = workingday;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getAbsent() {
        return absent;
    }

    public void setAbsent(String absent) {
        this.absent = absent;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}

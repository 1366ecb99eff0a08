/*
 * Holds one homework entry as plain strings. Each value has a getter and a setter that store and
 * return it unchanged, with no parsing, trimming or validation, so nulls and empty strings pass
 * straight through.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard;

/**
 * The fields are package-private, so other code in this package can read or write them directly
 * and bypass the accessors. Every field is null until it is set.
 */
public class Homeworkmodel {
    String  TeacherId;
    String  homworkid;
    String  classlist;
    String  sectionlist;
    String  periodlist;
    String  subjectlist;
    String  entrydatelist;
    String  teachernamelist;
    String  classworklist;
    String  descriptionlist;
    String  homeworklist;
    /**
     * Kept as text even though it is a serial number, so any code that needs it as a number must
     * parse it and handle non-numeric values.
     */
    String  srno;
    /**
     * Stored as a string like everything else; this class puts no rule on what form the image
     * value takes.
     */
    String  homeworkimage;
    /**
     * Each of the entry's fields is kept independently, so setting one never changes or clears
     * another.
     */
    String  homeworktimiglist;

    public String getTeacherId() {
        return TeacherId;
    }

    /**
     * The field is the capitalised TeacherId while the parameter is teacherId, so the difference
     * in case alone keeps them apart without this.
     */
    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getHomworkid() {
        return homworkid;
    }

    public void setHomworkid(String homworkid) {
        this.homworkid = homworkid;
    }

    public String getHomeworkimage() {
        return homeworkimage;
    }

    /**
     * Accepts any string, including null or empty; callers that display the image must handle
     * those cases themselves.
     */
    public void setHomeworkimage(String homeworkimage) {
        this.homeworkimage = homeworkimage;
    }

    public String getEntrydatelist() {
        return entrydatelist;
    }

    public void setEntrydatelist(String entrydatelist) {
        this.entrydatelist = entrydatelist;
    }

    public String getClasslist() {
        return classlist;
    }

    public void setClasslist(String classlist) {
        this.classlist = classlist;
    }

    public String getSectionlist() {
        return sectionlist;
    }

    public void setSectionlist(String sectionlist) {
        this.sectionlist = sectionlist;
    }

    public String getPeriodlist() {
        return periodlist;
    }

    public void setPeriodlist(String periodlist) {
        this.periodlist = periodlist;
    }

    public String getSubjectlist() {
        return subjectlist;
    }

    public void setSubjectlist(String subjectlist) {
        this.subjectlist = subjectlist;
    }

    public String getTeachernamelist() {
        return teachernamelist;
    }

    public void setTeachernamelist(String teachernamelist) {
        this.teachernamelist = teachernamelist;
    }

    public String getClassworklist() {
        return classworklist;
    }

    public void setClassworklist(String classworklist) {
        this.classworklist = classworklist;
    }

    public String getHomeworklist() {
        return homeworklist;
    }

    public void setHomeworklist(String homeworklist) {
        this.homeworklist = homeworklist;
    }

    public String getDescriptionlist() {
        return descriptionlist;
    }

    public void setDescriptionlist(String descriptionlist) {
        this.descriptionlist = descriptionlist;
    }

    public String getHomeworktimiglist() {
        return homeworktimiglist;
    }

    public void setHomeworktimiglist(String homeworktimiglist) {
        this.homeworktimiglist = homeworktimiglist;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }
}

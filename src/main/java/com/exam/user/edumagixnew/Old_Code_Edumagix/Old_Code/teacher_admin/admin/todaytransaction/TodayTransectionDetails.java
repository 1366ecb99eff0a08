/*
 * Holds ten strings for one list row. The transaction columns are srno, admno, name and total; the
 * class attendance columns are classn, classname, contactno, female, male and section. A row
 * usually fills only the set it needs.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todaytransaction;

/**
 * One row of the day's transactions (srno, admno, name, total) or of the day's attendance per class.
 */
public class TodayTransectionDetails {
    /**
     * Every field starts null, so a getter for a column that was never set returns null instead of
     * an empty string.
     */
    String srno, admno, name, total, classn, classname, contactno, female, male, section;

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getAdmno() {
        return admno;
    }

    public void setAdmno(String admno) {
        this.admno = admno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getClassn() {
        return classn;
    }

    public void setClassn(String classn) {
        this.classn = classn;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getContactno() {
        return contactno;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public String getFemale() {
        return female;
    }

    public void setFemale(String female) {
        this.female = female;
    }

    public String getMale() {
        return male;
    }

    public void setMale(String male) {
        this.male = male;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}

/*
 * Plain holder of three strings with a getter and setter each and no checks.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.AdminAttList_model;

/**
 * A label/value row of the admin daily, misc and attendance lists.
 */
public class AdminAttList {
    /**
     * srno, description and value are all text, so a numeric value keeps whatever formatting the
     * caller gives it.
     */
    String srno, description, value;

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

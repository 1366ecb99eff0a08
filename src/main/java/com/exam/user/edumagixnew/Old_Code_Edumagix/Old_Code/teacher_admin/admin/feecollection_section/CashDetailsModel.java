/*
 * Holds one receipt as five strings set through setters; every field except srno also has a
 * getter.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.feecollection_section;

/**
 * One fee receipt of the day's cash collection.
 */
public class CashDetailsModel {
    /**
     * The amount is kept as text, so totals need parsing by the caller; unset fields stay null.
     */
    String srno, recpno, addno, name, amt;

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getRecpno() {
        return recpno;
    }

    public void setRecpno(String recpno) {
        this.recpno = recpno;
    }

    public String getAddno() {
        return addno;
    }

    public void setAddno(String addno) {
        this.addno = addno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
}

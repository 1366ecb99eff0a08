/*
 * Holds one fee row of five text values: class name, student count, amount, processing date and
 * total. Counts and amounts are kept as Strings, so nothing here parses or checks numbers.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class FeeDefaltureModel {

    String classname,studcount,amount,dateprocess,Totalamount;

    /** A row filled through the setters; every field starts as null. */
    public FeeDefaltureModel() {
    }

    /**
     * Arguments are positional and all Strings, so swapping two of them still compiles. Callers
     * must keep the order class name, count, amount, date, total.
     */
    public FeeDefaltureModel(String Classname,String studcount,String amount,String dateprocess,String Totalamount)
    {
        this.classname=Classname;
        this.studcount=studcount;
        this.amount=amount;
        this.dateprocess=dateprocess;
        this.Totalamount=Totalamount;

    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getStudcount() {
        return studcount;
    }

    public void setStudcount(String studcount) {
        this.studcount = studcount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDateprocess() {
        return dateprocess;
    }

    public void setDateprocess(String dateprocess) {
        this.dateprocess = dateprocess;
    }

    public String getTotalamount() {
        return Totalamount;
    }

    public void setTotalamount(String totalamount) {
        Totalamount = totalamount;
    }
}

package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

/**
 * Holds the same fields as FeeDefaltureModel but has no constructor, so all fields start as null
 * and are filled through setters.
 */
public class Feedefalturesmodel2 {
    String classname,studcount,amount,dateprocess,Totalamount;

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

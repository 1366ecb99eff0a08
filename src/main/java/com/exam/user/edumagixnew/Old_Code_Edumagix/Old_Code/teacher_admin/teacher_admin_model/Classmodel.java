/*
 * Pairs an integer class id with a String value, both set by the only constructor. That
 * constructor overwrites the empty-string default, so Classesq is null only when null is passed in
 * or set.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public  class Classmodel {
    String Classesq="";
    int Classid;

    public Classmodel(int classid,String classsesq) {

        Classid=classid;
        Classesq=classsesq;
    }

    public int getClassid() {
        return Classid;
    }

    public void setClassid(int classid) {
        Classid = classid;
    }

    public String getClassesq() {
        return Classesq;
    }

    public void setClassesq(String classesq) {
        Classesq = classesq;
    }
}

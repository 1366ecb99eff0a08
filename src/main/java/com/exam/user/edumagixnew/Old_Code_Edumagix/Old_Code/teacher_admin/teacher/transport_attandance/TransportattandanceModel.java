/*
 * Holds one student's row for the transport attendance screen: identity, admission number, class
 * and section ids, a combined class-section label, a status code and three flags. The page fills
 * one instance per student from its intent lists and sets the flag that matches the status. It
 * later reads the id, status, class, section and admission fields back to build the upload
 * payload. The class has only plain getters and setters, so nothing inside it keeps status and the
 * flags in step.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance;

public class TransportattandanceModel {
    String studentname,studentid,admissionno_list,class_idlist,sectionidlist;
    String status,classandsection;
    /**
     * The page sets at most one of these flags to true, for status P, AB or L; for any other
     * status all three stay false.
     */
    boolean checkAB,checkP,checkML;

    public String getClass_idlist() {
        return class_idlist;
    }

    public void setClass_idlist(String class_idlist) {
        this.class_idlist = class_idlist;
    }

    public String getSectionidlist() {
        return sectionidlist;
    }

    public void setSectionidlist(String sectionidlist) {
        this.sectionidlist = sectionidlist;
    }

    public String getAdmissionno_list() {
        return admissionno_list;
    }

    public void setAdmissionno_list(String admissionno_list) {
        this.admissionno_list = admissionno_list;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClassandsection() {
        return classandsection;
    }

    public void setClassandsection(String classandsection) {
        this.classandsection = classandsection;
    }

    public boolean isCheckAB() {
        return checkAB;
    }

    public void setCheckAB(boolean checkAB) {
        this.checkAB = checkAB;
    }

    public boolean isCheckP() {
        return checkP;
    }

    public void setCheckP(boolean checkP) {
        this.checkP = checkP;
    }

    public boolean isCheckML() {
        return checkML;
    }

    public void setCheckML(boolean checkML) {
        this.checkML = checkML;
    }
}

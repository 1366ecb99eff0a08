/*
 * Holds eighteen strings for one student, set only in the constructor and read back through
 * getters, with no checks or conversion. The fields are package-visible and not final, so code in
 * this package can still change them directly.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.admin;

/**
 * One student of the class profile list.
 */
public class StudentProfileModel {
    /**
     * Dates, phone numbers and ids all stay as the strings received; null is stored as given.
     */
    String studentid, admissionno, stuname, admissiondate, fathername, mothername, bloodgroup, fathermobileno,
            stuemailid, dob, classname, sectionname, category, religion, ews, stuaddress, stutransport, stupic;

    /**
     * Every parameter is a String, so swapping two arguments still compiles and quietly puts data
     * in the wrong field. StudentProfilelist passes them by position from matching intent lists,
     * so the order must stay in step with that call.
     */
    public StudentProfileModel(String studentid, String admissionno, String stuname, String admissiondate, String fathername, String mothername, String bloodgroup,
                               String fathermobileno, String stuemailid, String dob, String classname, String sectionname, String category,
                               String religion, String ews, String stuaddress, String stutransport, String stupic) {
        this.studentid = studentid;
        this.admissionno = admissionno;
        this.stuname = stuname;
        this.admissiondate = admissiondate;
        this.fathername = fathername;
        this.mothername = mothername;
        this.bloodgroup = bloodgroup;
        this.fathermobileno = fathermobileno;
        this.stuemailid = stuemailid;
        this.dob = dob;
        this.classname = classname;
        this.sectionname = sectionname;
        this.category = category;
        this.religion = religion;
        this.ews = ews;
        this.stuaddress = stuaddress;
        this.stutransport = stutransport;
        this.stupic = stupic;
    }

    public String getStudentid() {
        return studentid;
    }

    public String getAdmissionno() {
        return admissionno;
    }

    public String getStuname() {
        return stuname;
    }

    public String getAdmissiondate() {
        return admissiondate;
    }

    public String getFathername() {
        return fathername;
    }

    public String getMothername() {
        return mothername;
    }

    public String getBloodgroup() {
        return bloodgroup;
    }

    public String getFathermobileno() {
        return fathermobileno;
    }

    public String getStuemailid() {
        return stuemailid;
    }

    public String getDob() {
        return dob;
    }

    /**
     * Filled from the list extra keyed "stuclassname" in StudentProfilelist, not "classname".
     */
    public String getClassname() {
        return classname;
    }

    public String getSectionname() {
        return sectionname;
    }

    public String getCategory() {
        return category;
    }

    public String getReligion() {
        return religion;
    }

    public String getEws() {
        return ews;
    }

    public String getStuaddress() {
        return stuaddress;
    }

    public String getStutransport() {
        return stutransport;
    }

    public String getStupic() {
        return stupic;
    }
}

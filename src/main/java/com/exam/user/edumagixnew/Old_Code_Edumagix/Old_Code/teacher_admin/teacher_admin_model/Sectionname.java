/*
 * Pairs an integer section id with its section text, both set by the only constructor and
 * changeable through setters.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public  class Sectionname {
    String sections = "";
    int Sectionid;

    public Sectionname(int sectionid, String sections) {
        Sectionid = sectionid;
        this.sections = sections;
    }
    public int getSectionid() {
        return Sectionid;
    }

    public void setSectionid(int sectionid) {
        Sectionid = sectionid;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    /**
     * Writes the same field as setSectionid; setCity below likewise writes sections, the same as
     * setSections.
     */
    public void setId(int id) {
        Sectionid = id;
    }

    public void setCity(String city) {
        sections = city;
    }
}

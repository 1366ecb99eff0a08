/*
 * Holds one incident as plain strings: serial number, date, incident text, action taken, reporter,
 * department and location. Incidents fills one instance per index of its parallel Intent lists,
 * and its adapter reads them back to draw rows and to build the extras for IncidentDetail.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.incident_admin_section;

public class Incedent_Model {

    /**
     * All fields start null until set, and values are kept exactly as received, with no validation
     * or conversion.
     */
    String str_Sno,str_Date,str_Incident,str_Action,str_ReportedBy,str_Department,str_Location;

    public String getStr_Sno() {
        return str_Sno;
    }

    public void setStr_Sno(String str_Sno) {
        this.str_Sno = str_Sno;
    }

    public String getStr_Date() {
        return str_Date;
    }

    public void setStr_Date(String str_Date) {
        this.str_Date = str_Date;
    }

    public String getStr_Department() {
        return str_Department;
    }

    public void setStr_Department(String str_Department) {
        this.str_Department = str_Department;
    }

    public String getStr_Location() {
        return str_Location;
    }

    public void setStr_Location(String str_Location) {
        this.str_Location = str_Location;
    }

    public String getStr_Incident() {
        return str_Incident;
    }

    public void setStr_Incident(String str_Incident) {
        this.str_Incident = str_Incident;
    }

    public String getStr_Action() {
        return str_Action;
    }

    public void setStr_Action(String str_Action) {
        this.str_Action = str_Action;
    }

    public String getStr_ReportedBy() {
        return str_ReportedBy;
    }

    public void setStr_ReportedBy(String str_ReportedBy) {
        this.str_ReportedBy = str_ReportedBy;
    }
}

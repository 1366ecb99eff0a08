package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance.TransportattandanceModel;

/**
 * One student row of the mark entry: the student, the P/AB/ML status with its check flags (as in
 * a transport attendance row) and the marks entered.
 */
public class ExammarkUpdateModel extends TransportattandanceModel {
    String markes;

    public String getMarkes() {
        return markes;
    }

    public void setMarkes(String markes) {
        this.markes = markes;
    }
}

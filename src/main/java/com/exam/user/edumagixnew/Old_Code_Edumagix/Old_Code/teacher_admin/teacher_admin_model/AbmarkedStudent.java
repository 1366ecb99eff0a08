package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

/**
 * A student marked absent or on leave in the attendance being saved.
 */
public class AbmarkedStudent extends Abstudentlist {
}

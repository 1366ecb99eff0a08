package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.student;

import android.os.Parcel;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.staff.PiChartData;

/**
 * One month of the student attendance chart; the same fields as the staff chart's PiChartData,
 * with its own CREATOR so the student tab gets this type back from its arguments.
 */
public class StuPiChartData extends PiChartData {

    public static final Creator<StuPiChartData> CREATOR = new Creator<StuPiChartData>() {
        @Override
        public StuPiChartData createFromParcel(Parcel in) {
            return new StuPiChartData(in);
        }

        @Override
        public StuPiChartData[] newArray(int size) {
            return new StuPiChartData[size];
        }
    };

    public StuPiChartData() {
    }

    protected StuPiChartData(Parcel in) {
        super(in);
    }
}

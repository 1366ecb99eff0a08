/*
 * Holds one leave record as six strings and makes it Parcelable, so a list of records can travel
 * in a Bundle the way Leave_List reads them from its arguments.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.teacher_leave;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveDetail_model implements Parcelable {
    String Fromdate,Todate,Reason,UserType,Teacher,status;

    /**
     * Reads the fields in the exact order writeToParcel writes them. Adding or reordering a field
     * means changing both places, or values land in the wrong fields.
     */
    protected LeaveDetail_model(Parcel in) {
        Fromdate = in.readString();
        Todate = in.readString();
        Reason = in.readString();
        UserType = in.readString();
        Teacher = in.readString();
        status = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild records, and arrays of them, from a parcel.
     */
    public static final Creator<LeaveDetail_model> CREATOR = new Creator<LeaveDetail_model>() {
        @Override
        public LeaveDetail_model createFromParcel(Parcel in) {
            return new LeaveDetail_model(in);
        }

        @Override
        public LeaveDetail_model[] newArray(int size) {
            return new LeaveDetail_model[size];
        }
    };

    public LeaveDetail_model() {

    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Fromdate);
        dest.writeString(Todate);
        dest.writeString(Reason);
        dest.writeString(UserType);
        dest.writeString(Teacher);
        dest.writeString(status);
    }

    public String getFromdate() {
        return Fromdate;
    }

    public void setFromdate(String fromdate) {
        Fromdate = fromdate;
    }

    public String getTodate() {
        return Todate;
    }

    public void setTodate(String todate) {
        Todate = todate;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String teacher) {
        Teacher = teacher;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Holds one row of the attendance list shown by Student_List: a serial number, present, absent and
 * leave values, a name, a mobile number, a status and a time, all as strings that Android can pass
 * between components through a Parcel. The protected Parcel constructor reads the eight fields in
 * the same order that writeToParcel writes them. CREATOR calls that constructor. Adding or
 * reordering a field therefore means changing both methods together.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.student;

import android.os.Parcel;
import android.os.Parcelable;

public class JobDetail_model implements Parcelable {
    String Strsrno;
    String Strpresent;
    String Strabsent;

    public String getStrsrno() {
        return Strsrno;
    }

    public void setStrsrno(String strsrno) {
        Strsrno = strsrno;
    }

    public String getStrpresent() {
        return Strpresent;
    }

    public void setStrpresent(String strpresent) {
        Strpresent = strpresent;
    }

    public String getStrabsent() {
        return Strabsent;
    }

    public void setStrabsent(String strabsent) {
        Strabsent = strabsent;
    }

    public String getStrleave() {
        return Strleave;
    }

    public void setStrleave(String strleave) {
        Strleave = strleave;
    }

    public String getStrname() {
        return Strname;
    }

    public void setStrname(String strname) {
        Strname = strname;
    }

    public String getStrmobileno() {
        return Strmobileno;
    }

    public void setStrmobileno(String strmobileno) {
        Strmobileno = strmobileno;
    }

    public String getStrstatus() {
        return Strstatus;
    }

    public void setStrstatus(String strstatus) {
        Strstatus = strstatus;
    }

    String Strleave;
    String Strname;
    String Strmobileno;
    String Strstatus;
    String Strtime;

    public JobDetail_model() {

    }
    /**
     * The reads must match the order in writeToParcel exactly. Every field is a String, so a
     * mismatch would not fail; it would quietly put values into the wrong fields.
     */
    protected JobDetail_model(Parcel in) {
        Strsrno = in.readString();
        Strpresent = in.readString();
        Strabsent = in.readString();
        Strleave = in.readString();
        Strname = in.readString();
        Strmobileno = in.readString();
        Strstatus = in.readString();
        Strtime = in.readString();
    }

    /**
     * Parcelable lookup uses this static field to rebuild instances. This happens, for example,
     * when Student_List unpacks "job_list" with getParcelableArrayList.
     */
    public static final Creator<JobDetail_model> CREATOR = new Creator<JobDetail_model>() {
        @Override
        public JobDetail_model createFromParcel(Parcel in) {
            return new JobDetail_model(in);
        }

        @Override
        public JobDetail_model[] newArray(int size) {
            return new JobDetail_model[size];
        }
    };

    public String getStrtime() {
        return Strtime;
    }

    public void setStrtime(String strtime) {
        Strtime = strtime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Strsrno);
        dest.writeString(Strpresent);
        dest.writeString(Strabsent);
        dest.writeString(Strleave);
        dest.writeString(Strname);
        dest.writeString(Strmobileno);
        dest.writeString(Strstatus);
        dest.writeString(Strtime);
    }
    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

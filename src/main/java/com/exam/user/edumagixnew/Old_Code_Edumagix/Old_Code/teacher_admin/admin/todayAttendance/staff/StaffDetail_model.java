/*
 * Holds one staff attendance row as unparsed strings and makes it Parcelable, so that a list of
 * these rows can travel in a Bundle from Dashboard_attendance to Staff_List. Dashboard_attendance
 * sets only the serial number, name, mobile number, status and time, so the present, absent and
 * leave fields stay null through the parcel round trip.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.staff;

import android.os.Parcel;
import android.os.Parcelable;

public class StaffDetail_model implements Parcelable {
    /**
     * All values stay as strings; nothing here parses or checks them.
     */
    String Strsrno, Strpresent, Strabsent, Strleave, Strname, Strmobileno,Strstatus,Strtime;





    public StaffDetail_model() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order in only
     * one of the two methods shifts every later field into the wrong slot.
     */
    protected StaffDetail_model(Parcel in) {
        Strsrno = in.readString();
        Strpresent = in.readString();
        Strabsent = in.readString();
        Strleave = in.readString();
        Strname = in.readString();
        Strmobileno = in.readString();
        Strstatus = in.readString();
        Strtime = in.readString();

    }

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

    public String getStrtime() {
        return Strtime;
    }

    public void setStrtime(String strtime) {
        Strtime = strtime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild rows, for example when
     * Staff_List calls getParcelableArrayList.
     */
    public static final Creator<StaffDetail_model> CREATOR = new Creator<StaffDetail_model>() {
        @Override
        public StaffDetail_model createFromParcel(Parcel in) {
            return new StaffDetail_model(in);
        }

        @Override
        public StaffDetail_model[] newArray(int size) {
            return new StaffDetail_model[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so the unset fields
        // survive the round trip.
        dest.writeString(Strsrno);
        dest.writeString(Strpresent);
        dest.writeString(Strabsent);
        dest.writeString(Strleave);
        dest.writeString(Strname);
        dest.writeString(Strmobileno);
        dest.writeString(Strstatus);
        dest.writeString(Strtime);

    }
}

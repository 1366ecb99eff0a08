/*
 * Carries the six strings of one chart month from one screen to another. writeToParcel writes
 * present, absent, leave, current, month and year in that order, and the Parcel constructor,
 * called through CREATOR, reads them back in the same order. The setters fill an instance on the
 * sending side and the getters read the rebuilt copy on the receiving side.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.staff;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One month of the staff attendance chart: present, absent and leave counts, the current figure,
 * the month and the year, all as received. Parcelable, as it travels in the tab's arguments.
 */
public class PiChartData implements Parcelable {

    /**
     * Android finds this public static field by reflection to rebuild instances from a Parcel;
     * newArray only sizes an array, and every slot in it starts out null.
     */
    public static final Creator<PiChartData> CREATOR = new Creator<PiChartData>() {
        @Override
        public PiChartData createFromParcel(Parcel in) {
            return new PiChartData(in);
        }

        @Override
        public PiChartData[] newArray(int size) {
            return new PiChartData[size];
        }
    };
    /**
     * Package-private, so StuPiChartData in another package cannot reach these fields directly; it
     * sees them only through the getters, the setters and the Parcel constructor.
     */
    String present, absent, leave, current, month, year;

    public PiChartData() {
    }

    /**
     * The read order must match writeToParcel exactly. If a field is added to one method and not
     * the other, every later value shifts by one: month would be read into current, and so on.
     */
    protected PiChartData(Parcel in) {
        present = in.readString();
        absent = in.readString();
        leave = in.readString();
        current = in.readString();
        month = in.readString();
        year = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(present);
        dest.writeString(absent);
        dest.writeString(leave);
        dest.writeString(current);
        dest.writeString(month);
        dest.writeString(year);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getAbsent() {
        return absent;
    }

    public void setAbsent(String absent) {
        this.absent = absent;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

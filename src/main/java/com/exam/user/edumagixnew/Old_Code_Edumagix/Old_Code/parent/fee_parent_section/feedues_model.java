/*
 * Carries one fee-due row as eight strings and lets it travel between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order. CREATOR rebuilds an instance through the
 * protected constructor, which reads them back in that same order. Only AdvanceAmt and
 * frommonth_Tomonth are also exposed through a static-style accessor pair alongside the usual
 * getters.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

import android.os.Parcel;
import android.os.Parcelable;

public class feedues_model implements Parcelable {

    /**
     * Required by Parcelable. Android calls createFromParcel to rebuild a single instance and
     * newArray to size typed arrays.
     */
    public static final Creator<feedues_model> CREATOR = new Creator<feedues_model>() {
        @Override
        public feedues_model createFromParcel(Parcel in) {
            return new feedues_model(in);
        }

        @Override
        public feedues_model[] newArray(int size) {
            return new feedues_model[size];
        }
    };
    /**
     * Package-private, so same-package code can read or set these fields without going through the
     * setters.
     */
    String FeeId, FeeName, CurrentDues, Concession, PayableAmt, PaidAmt, AdvanceAmt, frommonth_Tomonth;

    public String getAdvanceAmt() {
        return AdvanceAmt;
    }

    public void setAdvanceAmt(String advanceamt) {
        AdvanceAmt = advanceamt;
    }


    public static Creator<feedues_model> getCREATOR() {
        return CREATOR;
    }

    public String getFrommonth_Tomonth() {
        return frommonth_Tomonth;
    }

    public void setFrommonth_Tomonth(String frommonth_Tomonth) {
        this.frommonth_Tomonth = frommonth_Tomonth;
    }

    /**
     * Lets callers build an empty instance and fill it through the setters; every field stays null
     * until it is set.
     */
    public feedues_model() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. AdvanceAmt and frommonth_Tomonth are read
     * last, after PaidAmt.
     */
    protected feedues_model(Parcel in) {
        FeeId = in.readString();
        FeeName = in.readString();
        CurrentDues = in.readString();
        Concession = in.readString();
        PayableAmt = in.readString();
        PaidAmt = in.readString();
        AdvanceAmt = in.readString();
        frommonth_Tomonth = in.readString();
    }

    public String getFeeId() {
        return FeeId;
    }

    public void setFeeId(String feeId) {
        FeeId = feeId;
    }

    public String getFeeName() {
        return FeeName;
    }

    public void setFeeName(String feeName) {
        FeeName = feeName;
    }

    public String getCurrentDues() {
        return CurrentDues;
    }

    public void setCurrentDues(String currentDues) {
        CurrentDues = currentDues;
    }

    public String getConcession() {
        return Concession;
    }

    public void setConcession(String concession) {
        Concession = concession;
    }

    public String getPayableAmt() {
        return PayableAmt;
    }

    public void setPayableAmt(String payableAmt) {
        PayableAmt = payableAmt;
    }

    public String getPaidAmt() {
        return PaidAmt;
    }

    public void setPaidAmt(String paidAmt) {
        PaidAmt = paidAmt;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reading constructor exactly, so a new field needs to be
        // added at the same position in both. Null strings survive the round trip, because
        // writeString accepts null and readString returns it.
        dest.writeString(FeeId);
        dest.writeString(FeeName);
        dest.writeString(CurrentDues);
        dest.writeString(Concession);
        dest.writeString(PayableAmt);
        dest.writeString(PaidAmt);
        dest.writeString(AdvanceAmt);
        dest.writeString(frommonth_Tomonth);
    }
}

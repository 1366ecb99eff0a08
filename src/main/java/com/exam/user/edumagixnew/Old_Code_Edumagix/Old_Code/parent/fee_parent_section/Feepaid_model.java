/*
 * Holds one fee-payment record as plain strings set through getters and setters, and lets it
 * travel between Android components as a Parcelable. Only the receipt number, fee date, month and
 * paid amount cross a parcel. writeToParcel writes those four in a fixed order and the Parcel
 * constructor reads them back in the same order, so every other field arrives null after the
 * object is unparceled. The no-argument constructor is for building a record one setter at a time.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

import android.os.Parcel;
import android.os.Parcelable;

public class Feepaid_model implements Parcelable {
    String fathername;
    String name;
    String totalpaid;
    String Feename;
    String schoolname;
    String schooladdress;
    String session;
    String logo;
    String Feetype;

    String classname;
    String AdvanceAmt;

    String   receiptno;
    String feedate;
    String GradeAmt;

    public String getReceiptno() {
        return receiptno;
    }

    public void setReceiptno(String receiptno) {
        this.receiptno = receiptno;
    }

    public String getFeedate() {
        return feedate;
    }

    public void setFeedate(String feedate) {
        this.feedate = feedate;
    }

    String Month;

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getPaid() {
        return Paid;
    }

    public void setPaid(String paid) {
        Paid = paid;
    }

    String Paid;
    /**
     * Reads the four strings in exactly the order writeToParcel writes them. Any new field has to
     * be added at the same position in both methods, or later values shift into the wrong fields.
     */
    protected Feepaid_model(Parcel in) {

        receiptno=in.readString();

        feedate=in.readString();

        Month=in.readString();
        Paid=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is receiptno, feedate, Month, Paid. Fields not written here, such as
        // name or totalpaid, are not carried across the parcel.
        dest.writeString(receiptno);
        dest.writeString(feedate);
        dest.writeString(Month);
        dest.writeString(Paid);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public Feepaid_model() {

    }

    /**
     * Android looks this field up by name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<Feepaid_model> CREATOR = new Creator<Feepaid_model>() {
        @Override
        public Feepaid_model createFromParcel(Parcel in) {
            return new Feepaid_model(in);
        }

        @Override
        public Feepaid_model[] newArray(int size) {
            return new Feepaid_model[size];
        }


    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public String getTotalpaid() {
        return totalpaid;
    }

    public void setTotalpaid(String totalpaid) {
        this.totalpaid = totalpaid;
    }

    public String getFeename() {
        return Feename;
    }

    public void setFeename(String feename) {
        Feename = feename;
    }

    public static Creator<Feepaid_model> getCREATOR() {
        return CREATOR;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getSchooladdress() {
        return schooladdress;
    }

    public void setSchooladdress(String schooladdress) {
        this.schooladdress = schooladdress;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFeetype() {
        return Feetype;
    }

    public void setFeetype(String feetype) {
        Feetype = feetype;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getAdvanceAmt() {
        return AdvanceAmt;
    }

    public void setAdvanceAmt(String advanceAmt) {
        AdvanceAmt = advanceAmt;
    }

    public String getGradeAmt() {
        return GradeAmt;
    }

    public void setGradeAmt(String gradeAmt) {
        GradeAmt = gradeAmt;
    }

}

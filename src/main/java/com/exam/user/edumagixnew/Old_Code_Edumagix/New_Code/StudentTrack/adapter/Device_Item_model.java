/*
 * Plain data holder for one device card in AddcartAdapter, with a getter and setter for each field
 * and no checks; the price is kept as text and set straight into a TextView.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.StudentTrack.adapter;

public class Device_Item_model {



     int device_id;
    String device_name,device_price,device_details,Device_Image,sr_no;

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_price() {
        return device_price;
    }

    public void setDevice_price(String device_price) {
        this.device_price = device_price;
    }

    public String getDevice_details() {
        return device_details;
    }

    public void setDevice_details(String device_details) {
        this.device_details = device_details;
    }


    public String getDevice_Image() {
        return Device_Image;
    }

    /**
     * The parameter differs from the field Device_Image only in case, so the field can be assigned
     * without this.
     */
    public void setDevice_Image(String device_Image) {
        Device_Image = device_Image;
    }

    public String getSr_no() {
        return sr_no;
    }

    public void setSr_no(String sr_no) {
        this.sr_no = sr_no;
    }
}

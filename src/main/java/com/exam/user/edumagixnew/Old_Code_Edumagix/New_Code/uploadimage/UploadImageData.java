/*
 * Mutable holder for one image-data string, null until setImagedata is called.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.uploadimage;

public class UploadImageData {

    String imagedata;

    public String getImagedata() {
        return imagedata;
    }

    public void setImagedata(String imagedata) {
        this.imagedata = imagedata;
    }
}

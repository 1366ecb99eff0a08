package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.homeworkvideo;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard.Homeworkmodel;

/**
 * One class video entry: the homework fields of Homeworkmodel (homeworkimage holds the video's
 * link) plus the server's Flag.
 */
public class Homeworkvideomodel extends Homeworkmodel {
    String flag;

    public void setFlag(String flag) {
        this.flag = flag;
    }
}

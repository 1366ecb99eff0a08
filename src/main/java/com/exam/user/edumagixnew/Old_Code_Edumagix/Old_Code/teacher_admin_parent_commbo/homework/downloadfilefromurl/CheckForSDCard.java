package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework.downloadfilefromurl;

import android.os.Environment;

public class CheckForSDCard {
    //Check If SD Card is present or not method
    public static boolean isSDCardPresent() {
        // Only MEDIA_MOUNTED counts as present. A read-only mount or any other state returns
        // false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ) {
            return true;
        }
        return false;
    }
}

/*
 * Declares a callback that receives the adapter position of a clicked row.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox;

public interface ClickListner {

    void onPositionClicked(int position);


}

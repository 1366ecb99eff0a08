/*
 * Callback that hands an implementer a view and its int position.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce;

import android.view.View;

public interface Ontouchlistner {
    void OnSwipeTouchListener(View view, int position);

}

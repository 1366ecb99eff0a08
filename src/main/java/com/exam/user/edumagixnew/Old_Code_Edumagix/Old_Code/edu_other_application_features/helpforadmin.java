/*
 * Fills the shared appinstallationhelp layout with the admin registration steps under an
 * underlined header. The parent and teacher help fragments use the same layout and view ids, so
 * this one differs from them only in its text.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.exam.user.edumagixnew.R;

public class helpforadmin extends Fragment
{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootv=inflater.inflate(R.layout.appinstallationhelp,container,false);
        TextView txtheader=(TextView) rootv.findViewById(R.id.txtintallapp1);
        // OR-ing with the current flags adds the underline and keeps any flags the layout already
        // set.
        txtheader.setPaintFlags(txtheader.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        TextView txt1=(TextView) rootv.findViewById(R.id.txtintallapptext1);
        txtheader.setText("Steps for Admin Registration :-");
        // Each "\n\n " leaves a blank line between steps, and every step after the first starts
        // with a space.
        txt1.setText("1. Mobile number of user should be registered in Edumagix ERP under Management group of Employee master exists in Staff Management section. \n\n 2. App Access right should be provided for this user as Admin or Both (in case admin is also a teaching faculty). \n\n 3. If Admin is having any ward in the same school then he/she must add their wards in the staff student detail section of Employee Master in ERP.");
        return rootv;
    }
}

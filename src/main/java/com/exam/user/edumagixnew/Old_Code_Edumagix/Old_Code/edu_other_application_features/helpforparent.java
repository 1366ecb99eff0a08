/*
 * Fills the shared appinstallationhelp layout with the single parent registration step, under an
 * underlined header, in the same way the admin and teacher help fragments do.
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

public class helpforparent extends Fragment
{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootv=inflater.inflate(R.layout.appinstallationhelp,container,false);
        TextView txtheader=(TextView) rootv.findViewById(R.id.txtintallapp1);
        // The flag is OR-ed in so the underline joins the flags the layout set rather than
        // replacing them.
        txtheader.setPaintFlags(txtheader.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        TextView txt1=(TextView) rootv.findViewById(R.id.txtintallapptext1);
        txtheader.setText("Steps for Parent Registration :-");
        // The parent text is a single step, so it has none of the blank-line separators used in
        // the staff versions.
        txt1.setText("1. Mobile number of user should be registered with Edumagix ERP. In case your number is not registered then please contact to the School Administration of your ward.");
        return rootv;
    }
}

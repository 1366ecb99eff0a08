/*
 * Drives the Login activity under Robolectric and checks the two outcomes the server can give.
 * Each test fills the mobile-number and mPIN fields and clicks the login button. A correct pair
 * finishes Login and starts StudentList, whose adapter is then read row by row for the children's
 * names. A wrong mPIN leaves an alert dialog with the server's failure message. Both tests wait
 * with the inherited until helper, because the click only starts an asynchronous login.
 */
package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Login;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.StudentList;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.StudentlistModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Logging in through the app's Login screen against the stand-in's stored parent (stubs/server/sql/10-school.sql). */
public class LoginTest extends StandInTest {

    /**
     * Builds a fresh, fully set-up Login on each call, so the tests share no screen state; the
     * caller must wait for the result, because the click only starts the login.
     */
    private Login logIn(String mobileno, String mpin) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.txtmobileno)).setText(mobileno);
        ((EditText) login.findViewById(R.id.txtmpin)).setText(mpin);
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    @Test
    public void storedParentSeesTheirChildren() throws Exception {
        Login login = logIn("9876543210", "1234");
        // Finishing marks a successful login that has already started the next screen; reading the
        // started intent before this could find none.
        until(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(StudentList.class.getName(), next.getComponent().getClassName());
        // StudentList is built from the exact intent Login started, so it receives the same extras
        // the running app would pass.
        StudentList list = Robolectric.buildActivity(StudentList.class, next).setup().get();
        ListAdapter children = ((ListView) list.findViewById(R.id.listView)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < children.getCount(); i++) {
            names.add(((StudentlistModel) children.getItem(i)).getName());
        }
        assertEquals(List.of("Aarav Kumar", "Diya Kumar"), names);
    }

    @Test
    public void wrongMpinShowsTheServersMessage() throws Exception {
        logIn("9876543210", "4321");
        // The test waits for an alert dialog to exist rather than for a fixed delay, so it does
        // not depend on how fast the server answers.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Login Failed", dialog.getTitle().toString());
        assertEquals("Invalid Mobile Number or mPIN", dialog.getMessage().toString());
    }
}

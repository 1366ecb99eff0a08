package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does on a fresh install, against the stand-in server: the launcher activity the
 * manifest declares (ACTION_MAIN + CATEGORY_LAUNCHER), then the screen it moves on to.
 * Run: mvn -B -ntp test -Dtest=StartApp
 */
public class StartApp extends StandInTest {

    @Test
    public void startsThroughTheLauncherActivity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        launch.setClassName(app, launcher.name);
        Activity first = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), launch).setup().get();

        String to = next(first).getComponent().getClassName();
        System.out.println(first.getClass().getSimpleName() + " -> " + to);
        assertEquals(MainActivity.class.getName(), to);
    }
}

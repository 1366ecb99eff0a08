/*
 * Checks two screens that need no server. TermsPrivacy's back button must finish the activity, and
 * EduSupport must load its fixed support page into its WebView. The class runs on Robolectric
 * directly rather than through StandInTest, so no server or database is started for these tests.
 */
package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.EduSupport;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.TermsPrivacy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    @Test
    public void termsBackButtonClosesTheScreen() {
        TermsPrivacy terms = Robolectric.setupActivity(TermsPrivacy.class);
        terms.findViewById(R.id.button_back).performClick();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void supportLoadsItsPageIntoTheWebView() {
        EduSupport support = Robolectric.setupActivity(EduSupport.class);
        WebView web = support.findViewById(R.id.webViewsupport);
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so this passes
        // without any network fetch.
        assertEquals("http://support.example", shadowOf(web).getLastLoadedUrl());
    }
}

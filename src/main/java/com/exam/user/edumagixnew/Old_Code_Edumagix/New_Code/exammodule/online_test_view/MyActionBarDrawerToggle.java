/*
 * Drawer toggle that passes its arguments straight to ActionBarDrawerToggle and overrides all four
 * DrawerListener callbacks with empty bodies that never call super. As a result, the base class's
 * own reactions to opening, closing, sliding and state changes, such as moving its indicator icon,
 * do not happen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.online_test_view;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class MyActionBarDrawerToggle extends ActionBarDrawerToggle {

        Activity mActivity;



        public MyActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                       int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
            mActivity = activity;
        }

        /**
         * With a Toolbar, the base class binds the toggle to that toolbar's navigation button
         * rather than to the activity's action bar.
         */
        public MyActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout,toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
            mActivity = activity;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }


        @Override
        public void onDrawerClosed(View view) {
        }


        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }
        @Override
        public void onDrawerStateChanged(int newState) {
        }

}

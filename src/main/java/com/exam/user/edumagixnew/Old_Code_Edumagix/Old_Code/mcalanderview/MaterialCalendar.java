package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Month arithmetic of the attendance calendar. The grid's first 7 cells are the weekday headers
 * (Sunday first), so day d of the shown month sits at position mFirstDay + 6 + d. The shown month
 * is MaterialCalendarFragment's mMonth (0-11) and mYear.
 */
public class MaterialCalendar {

    /**
     * Weekday of the shown month's 1st: 0 for Sunday to 6 for Saturday. -1 until a month is set.
     */
    public static int mFirstDay = -1;

    public static int mNumDaysInMonth = -1;

    /**
     * Today's day of month when the shown month is the current one, otherwise -1.
     */
    public static int mCurrentDay = -1;

    public static void getInitialCalendarInfo() {
        Calendar cal = Calendar.getInstance();
        setMonth(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
    }

    private static void setMonth(int month, int year) {
        Calendar first = new GregorianCalendar(year, month, 1);
        mFirstDay = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        mNumDaysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.MONTH) == month && today.get(Calendar.YEAR) == year) {
            mCurrentDay = today.get(Calendar.DAY_OF_MONTH);
        } else {
            mCurrentDay = -1;
        }
    }

    /**
     * Shows the given month: its name, today's cell checked when it is the current month, and the
     * days marked again from the stored attendance rows.
     */
    public static void refreshCalendar(TextView monthName, GridView calendarDisplay,
                                       MaterialCalendarAdapter materialCalendarAdapter, int month, int year) {
        setMonth(month, year);
        MaterialCalendarFragment.mMonth = month;
        MaterialCalendarFragment.mYear = year;
        Calendar first = new GregorianCalendar(year, month, 1);
        monthName.setText(first.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + year);
        calendarDisplay.clearChoices();
        if (mCurrentDay != -1) {
            calendarDisplay.setItemChecked(mFirstDay + 6 + mCurrentDay, true);
        }
        materialCalendarAdapter.notifyDataSetChanged();
    }

    public static void previousOnClick(ImageView previous, TextView monthName, GridView calendarDisplay,
                                       MaterialCalendarAdapter materialCalendarAdapter) {
        int month = MaterialCalendarFragment.mMonth - 1;
        int year = MaterialCalendarFragment.mYear;
        if (month < Calendar.JANUARY) {
            month = Calendar.DECEMBER;
            year--;
        }
        refreshCalendar(monthName, calendarDisplay, materialCalendarAdapter, month, year);
    }

    public static void nextOnClick(ImageView next, TextView monthName, GridView calendarDisplay,
                                   MaterialCalendarAdapter materialCalendarAdapter) {
        int month = MaterialCalendarFragment.mMonth + 1;
        int year = MaterialCalendarFragment.mYear;
        if (month > Calendar.DECEMBER) {
            month = Calendar.JANUARY;
            year++;
        }
        refreshCalendar(monthName, calendarDisplay, materialCalendarAdapter, month, year);
    }

    public static void currentOnClick(ImageView current, TextView monthName, GridView calendarDisplay,
                                      MaterialCalendarAdapter materialCalendarAdapter) {
        Calendar today = Calendar.getInstance();
        refreshCalendar(monthName, calendarDisplay, materialCalendarAdapter, today.get(Calendar.MONTH), today.get(Calendar.YEAR));
    }

    /**
     * Shows the saved events of the tapped day and redraws the grid with that cell checked.
     */
    public static void selectCalendarDay(MaterialCalendarAdapter materialCalendarAdapter, int position) {
        MaterialCalendarFragment.showSavedEventsListView(position);
        materialCalendarAdapter.notifyDataSetChanged();
    }
}

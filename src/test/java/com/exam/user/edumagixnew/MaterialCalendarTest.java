package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview.MaterialCalendar;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview.MaterialCalendarAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MaterialCalendarTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TextView monthName = new TextView(context);
    private final GridView grid = new GridView(context);
    private final MaterialCalendarAdapter adapter = new MaterialCalendarAdapter(context);

    /** Shows the month before, then moves on with next, as the fragment does after a load. */
    private void showNext(int monthBefore, int year, String expectedName, int firstDay, int days) {
        MaterialCalendar.refreshCalendar(monthName, grid, adapter, monthBefore, year);
        MaterialCalendar.nextOnClick(null, monthName, grid, adapter);
        assertEquals(expectedName, monthName.getText().toString());
        assertEquals(firstDay, MaterialCalendar.mFirstDay);
        assertEquals(days, MaterialCalendar.mNumDaysInMonth);
        // day 1 sits right after the 7 weekday headers and the blank cells before it
        TextView first = (TextView) adapter.getView(MaterialCalendar.mFirstDay + 6 + 1, null, grid);
        assertEquals("1", first.getText().toString());
        assertEquals(7 + firstDay + days, adapter.getCount());
    }

    @Test
    public void monthsStartOnTheRightWeekdayWithTheRightLength() {
        grid.setAdapter(adapter);
        showNext(Calendar.AUGUST, 2024, "September 2024", 0, 30);   // starts on a Sunday
        showNext(Calendar.MAY, 2024, "June 2024", 6, 30);           // starts on a Saturday
        showNext(Calendar.JANUARY, 2024, "February 2024", 4, 29);   // leap February
        showNext(Calendar.JANUARY, 2026, "February 2026", 0, 28);   // common February
        showNext(Calendar.DECEMBER, 2025, "January 2026", 4, 31);   // next crosses the year
    }
}

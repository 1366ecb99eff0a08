/*
 * Checks the month paging of MaterialCalendar. refreshCalendar, nextOnClick and previousOnClick
 * update a month-name TextView and a GridView through a MaterialCalendarAdapter. They also leave
 * the month's first weekday and day count in the static fields mFirstDay and mNumDaysInMonth. The
 * test starts at December, pages forward across the year end, checks the grid's cells, then pages
 * back.
 */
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

    /** Next from December shows January of the next year, from the right weekday with its 31 days; previous goes back. */
    @Test
    public void nextAndPreviousCrossTheYearEnd() {
        // The grid gets the same adapter instance that refreshCalendar is handed, so the cells
        // read from the grid are the ones the refresh produced.
        grid.setAdapter(adapter);
        MaterialCalendar.refreshCalendar(monthName, grid, adapter, Calendar.DECEMBER, 2025);
        MaterialCalendar.nextOnClick(null, monthName, grid, adapter);
        assertEquals("January 2026", monthName.getText().toString());
        // mFirstDay counts the blank cells before day 1, 4 here.
        assertEquals(4, MaterialCalendar.mFirstDay);   // a Thursday
        assertEquals(31, MaterialCalendar.mNumDaysInMonth);
        // day 1 sits right after the 7 weekday headers and the blank cells before it
        TextView first = (TextView) adapter.getView(MaterialCalendar.mFirstDay + 6 + 1, null, grid);
        assertEquals("1", first.getText().toString());
        // 7 headers, 4 blanks and 31 days give 42 cells.
        assertEquals(7 + 4 + 31, adapter.getCount());

        MaterialCalendar.previousOnClick(null, monthName, grid, adapter);
        assertEquals("December 2025", monthName.getText().toString());
    }
}

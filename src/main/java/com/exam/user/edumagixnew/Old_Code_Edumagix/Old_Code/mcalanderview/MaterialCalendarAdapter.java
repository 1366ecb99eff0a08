/*
 * Supplies the month grid's cells from MaterialCalendar's static month values and a day-to-row map
 * read from the calendar_attendance table. The constructor and every notifyDataSetChanged refill
 * that map before the grid redraws, so month changes and day taps pick up fresh rows. Cell count,
 * tap rules and day numbers all derive from mFirstDay, so MaterialCalendar must set the month
 * before the grid asks for cells.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.R;

import java.text.DateFormatSymbols;
import java.util.HashMap;

/**
 * The month grid: 7 weekday headers, blank cells up to the 1st, then one cell per day. A day with
 * a stored attendance row is marked holiday (a holiday text other than "" or "0"), present (P),
 * absent (A/AB) or leave (L/ML). The rows are read again on every notifyDataSetChanged.
 */
public class MaterialCalendarAdapter extends BaseAdapter {

    private Context mContext;
    private DatabaseHelper db;
    /**
     * Day of month to the stored row's {status, holiday}.
     */
    private HashMap<Integer, String[]> mDayRows = new HashMap<>();

    public MaterialCalendarAdapter(Context context) {
        mContext = context;
        db = new DatabaseHelper(context);
        loadRows();
    }

    /**
     * The stored date is yyyy-MM-dd or dd-MM-yyyy (any separator); the day is taken from it.
     */
    private void loadRows() {
        mDayRows.clear();
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT date, status, holiday FROM calendar_attendance", null);
        while (cursor.moveToNext()) {
            // Splitting on runs of non-digits yields the numeric parts; when the first part has
            // four digits it is the year and the day is the third part, otherwise the first part
            // is the day.
            String[] parts = cursor.getString(0).split("[^0-9]+");
            int day = Integer.parseInt(parts[0].length() == 4 ? parts[2] : parts[0]);
            // Only the day number is the key, so a later row with the same day replaces an earlier
            // one.
            mDayRows.put(day, new String[]{cursor.getString(1), cursor.getString(2)});
        }
        cursor.close();
    }

    @Override
    public void notifyDataSetChanged() {
        loadRows();
        // Rows are reloaded before the base call so the redraw it triggers already sees them.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Seven header cells, mFirstDay blanks, then the days: a month starting on Wednesday (3)
        // with 30 days gives 7 + 3 + 30 = 40 cells.
        return 7 + MaterialCalendar.mFirstDay + MaterialCalendar.mNumDaysInMonth;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers and blanks cannot be tapped; with mFirstDay 3, position 10 gives 10 - 9 = 1,
        // which is day 1 and the first enabled cell.
        return position - (MaterialCalendar.mFirstDay + 6) >= 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.calendar_day_item, parent, false);
        }
        TextView cell = (TextView) convertView;
        // Recycled cells keep their old background, so it is cleared first and set again only for
        // a marked day.
        cell.setBackgroundResource(0);
        // The grid's checked cell, such as today as set by refreshCalendar, is drawn bold, and
        // every other cell is normal.
        cell.setTypeface(null, ((AbsListView) parent).isItemChecked(position) ? Typeface.BOLD : Typeface.NORMAL);
        int day = position - (MaterialCalendar.mFirstDay + 6);
        if (position < 7) {
            // The short weekday names start at index 1 for Sunday, so position 0 maps to Sunday
            // and 6 to Saturday.
            cell.setText(new DateFormatSymbols().getShortWeekdays()[position + 1]);
        } else if (day < 1) {
            cell.setText("");
        } else {
            cell.setText(String.valueOf(day));
            String[] row = mDayRows.get(day);
            if (row != null) {
                String status = row[0] == null ? "" : row[0];
                // A holiday text other than blank or 0 wins over any status; a null status, or one
                // outside the listed codes, leaves the cell unmarked.
                if (row[1] != null && !row[1].trim().isEmpty() && !row[1].trim().equals("0")) {
                    cell.setBackgroundResource(R.color.lightBlue);
                } else if (status.equalsIgnoreCase("P")) {
                    cell.setBackgroundResource(R.drawable.p_bg);
                } else if (status.equalsIgnoreCase("A") || status.equalsIgnoreCase("AB")) {
                    cell.setBackgroundResource(R.drawable.ab_bg);
                } else if (status.equalsIgnoreCase("L") || status.equalsIgnoreCase("ML")) {
                    cell.setBackgroundResource(R.drawable.ml_bg);
                }
            }
        }
        return convertView;
    }
}

/*
 * Rejects edits that would leave a text field holding anything other than a whole number between
 * min and max. Android passes each edit to filter: returning null keeps the edit, while returning
 * "" drops the inserted text.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private double min, max;

    public InputFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the proposed text from the dest prefix up to dstart, the inserted source
            // slice, and the dest tail from dend. For example, inserting "5" after "9" gives "95",
            // which is kept for range 0 to 100, while "950" would be dropped.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // An empty result is allowed so the field can be cleared.
            if (result.isEmpty())
                return null;
            // Integer parsing makes text like "4.5" or a lone "-" fail, and it then falls through
            // to rejection.
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        return "";
    }

    private boolean isInRange(double a, double b, int c) {
        // The bounds work in either order, so (100, 0) accepts the same values as (0, 100).
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}

/*
 * Holds a pair of integer minimum and maximum marks with getters and setters, and does not check
 * that the minimum is below the maximum.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry;

public class MinMaxmarkes {
    int minmarkes,maxmarkes;

    public MinMaxmarkes(int minmarkes, int maxmarkes) {
        this.minmarkes = minmarkes;
        this.maxmarkes = maxmarkes;
    }

    public int getMinmarkes() {
        return minmarkes;
    }

    public void setMinmarkes(int minmarkes) {
        this.minmarkes = minmarkes;
    }

    public int getMaxmarkes() {
        return maxmarkes;
    }

    public void setMaxmarkes(int maxmarkes) {
        this.maxmarkes = maxmarkes;
    }
}

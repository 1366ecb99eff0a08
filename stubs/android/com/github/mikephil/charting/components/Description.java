// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components), not served
// here. The charts of this stand-in draw no description text, so there is nothing to switch.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}

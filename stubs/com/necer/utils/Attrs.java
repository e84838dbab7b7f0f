/*
 * Stand-in for NCalendar (com.necer), which no registry serves.
 * Written from the app's callers: the colours and sizes the calendar's painter draws with; the app
 * sets the fields directly.
 */
package com.necer.utils;

import android.graphics.Color;

/**
 * The sizes start at 0 here, so nothing draws until they are set; NCalendar fills every field from
 * its layout attributes.
 */
public class Attrs {
    public int solarTextColor = Color.BLACK;
    public int hintColor = Color.LTGRAY;
    public int todaySolarTextColor = Color.RED;
    public int selectCircleColor = Color.RED;
    public int pointColor = Color.RED;
    public float solarTextSize;
    public float selectCircleRadius;
    public float pointSize;
}

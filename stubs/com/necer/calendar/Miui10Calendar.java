/*
 * Stand-in for NCalendar (com.necer), which no registry serves.
 * Written from the app's callers: the calendar view the layouts hold; a month calendar (see
 * BaseCalendar).
 */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only a month calendar in this stub; in NCalendar this class folds between a month and a week
 * view.
 */
public class Miui10Calendar extends BaseCalendar {
    public Miui10Calendar(Context context) {
        super(context);
    }

    public Miui10Calendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

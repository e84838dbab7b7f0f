/*
 * Stand-in for NCalendar (com.necer), which no registry serves.
 * Written from the app's callers: the selected date changed (month is 1 to 12).
 */
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}

/*
 * Stand-in for NCalendar (com.necer), which no registry serves.
 * Written from the app's callers: the selection mode; one date is always selected.
 */
package com.necer.enumeration;

public enum SelectedModel {
    SINGLE_SELECTED
}

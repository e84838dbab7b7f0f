package com.zensabex.huanping.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to and from text.
 */
public class DateUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday comes first.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String dateToString(Date date, String pattern) {
        // A new formatter on every call, since SimpleDateFormat instances can't be shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String dateTimeToString(Date date, String pattern) {
        return dateToString(date, pattern);
    }

    public static String dateTimeToString(Date date) {
        return dateToString(date, DATE_TIME_FORMAT);
    }

    /**
     * The date text in pattern, or null when it doesn't match.
     */
    public static Date stringToDate(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Strict parsing rejects out-of-range fields, such as month 13 or February 30, instead of
        // rolling them over.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whether the text is a date as yyyy-MM-dd.
     */
    public static boolean isFormatDate(String text) {
        // The regex demands two-digit month and day and no trailing text. The parse alone accepts
        // both.
        return text != null && text.matches("\\d{4}-\\d{2}-\\d{2}") && stringToDate(text, DATE_FORMAT) != null;
    }

    /**
     * The day of the week, as 星期一 (AddOrderActivity takes "(星期一)" out of the booking time again).
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}

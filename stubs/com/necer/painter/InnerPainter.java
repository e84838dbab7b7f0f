/*
 * Stand-in for NCalendar (com.necer), which no registry serves.
 * Written from the app's callers: the calendar's own painter. It draws the day number, a circle on
 * the selected day and a point under each day of the point list (dates as yyyy-MM-dd).
 */
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.necer.utils.Attrs;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter implements CalendarPainter {
    private final Attrs attrs;
    private final View calendar;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<LocalDate> points = new HashSet<>();

    public InnerPainter(Attrs attrs, View calendar) {
        this.attrs = attrs;
        this.calendar = calendar;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPointList(List<String> list) {
        points.clear();
        for (String date : list) {
            points.add(new LocalDate(date));
        }
        calendar.invalidate();
    }

    /**
     * Draws no lunar date under the day number in this stub, unlike NCalendar's painter, which
     * can.
     */
    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inMonth, boolean selected, boolean today) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        if (selected) {
            paint.setColor(attrs.selectCircleColor);
            canvas.drawCircle(cx, cy, attrs.selectCircleRadius, paint);
        }
        int color = selected ? Color.WHITE : !inMonth ? attrs.hintColor : today ? attrs.todaySolarTextColor : attrs.solarTextColor;
        paint.setColor(color);
        paint.setTextSize(attrs.solarTextSize);
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        if (points.contains(date)) {
            paint.setColor(selected ? Color.WHITE : attrs.pointColor);
            canvas.drawCircle(cx, cy + attrs.selectCircleRadius * 0.7f, attrs.pointSize, paint);
        }
    }
}

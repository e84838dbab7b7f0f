/*
 * Stand-in for NCalendar (com.necer), which no registry serves.
 * Written from the app's callers: a month calendar (weeks from Sunday) that always has one date
 * selected, today at first. Tapping a day selects it; swiping sideways goes to the next or previous
 * month and selects the same day there. Each selection, and the first one once the listener is set
 * and the calendar is on screen, is reported to the listener. Days are drawn by the painter.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;
import com.necer.utils.Attrs;

import org.joda.time.LocalDate;

public abstract class BaseCalendar extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Attrs attrs = new Attrs();
    private final CalendarPainter painter;
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    private final float headerHeight;
    private final float rowHeight;
    private final int touchSlop;
    private OnCalendarChangedListener listener;
    private LocalDate selected = LocalDate.now();
    private float downX;
    private float downY;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = 30 * density;
        rowHeight = 48 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        attrs.solarTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        attrs.selectCircleRadius = 18 * density;
        attrs.pointSize = 2 * density;
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setColor(Color.GRAY);
        weekPaint.setTextSize(attrs.solarTextSize * 0.85f);
        painter = new InnerPainter(attrs, this);
    }

    /** One date is always selected: SINGLE_SELECTED, the only mode there is. */
    public void setSelectedMode(SelectedModel selectedModel) {
    }

    public Attrs getAttrs() {
        return attrs;
    }

    public CalendarPainter getCalendarPainter() {
        return painter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        post(this::notifyChanged);
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onCalendarChange(this, selected.getYear(), selected.getMonthOfYear(), selected);
        }
    }

    private void select(LocalDate date) {
        selected = date;
        invalidate();
        notifyChanged();
    }

    /** The first day shown: the Sunday on or before the first of the selected month. */
    private LocalDate firstCell() {
        LocalDate first = selected.withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * rowHeight), widthMeasureSpec);
        int height = resolveSize((int) (headerHeight + 6 * rowHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), headerHeight / 2 - (weekPaint.ascent() + weekPaint.descent()) / 2, weekPaint);
        }
        LocalDate today = LocalDate.now();
        LocalDate date = firstCell();
        for (int k = 0; k < 42; k++, date = date.plusDays(1)) {
            float left = cellWidth * (k % 7);
            float top = headerHeight + rowHeight * (k / 7);
            cell.set(left, top, left + cellWidth, top + rowHeight);
            painter.onDrawDay(canvas, cell, date, date.getMonthOfYear() == selected.getMonthOfYear(),
                    date.equals(selected), date.equals(today));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(dy)) {
                    select(selected.plusMonths(dx < 0 ? 1 : -1));
                } else if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop && event.getY() > headerHeight) {
                    int column = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
                    int row = Math.min(5, (int) ((event.getY() - headerHeight) / rowHeight));
                    select(firstCell().plusDays(row * 7 + column));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}

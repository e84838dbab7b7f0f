/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves.
 * Written from the app's callers: a date/time picker dialog with a wheel for each field the type
 * asks for (tags "year", "month", "day", "hour", "min", "second"), opened at the chosen date, and
 * keeping the result within the range. Submit gives the listener the chosen Date.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The month wheel always runs 1 to 12 and the day wheel over the whole month here, even in the
 * range's first or last year; the library's wheels stop at the range's bounds, while this stub
 * only clamps the submitted date into the range.
 */
public class TimePickerView extends BasePicker {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final String[] TAGS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final Calendar start;
    private final Calendar end;
    /** The date the wheels open at: the given date, later the last one submitted. */
    private final Calendar selected;
    private final NumberPicker[] wheels = new NumberPicker[6];
    /** The number each wheel's first item stands for. */
    private final int[] first = new int[6];

    TimePickerView(Builder builder) {
        super(builder);
        this.builder = builder;
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : dayOf(1900, 0, 1);
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : dayOf(2100, 11, 31);
        selected = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
        return c;
    }

    @Override
    void addWheels(LinearLayout row) {
        clamp(selected);
        for (int i = 0; i < 6; i++) {
            wheels[i] = builder.type[i] ? addWheel(row, TAGS[i], builder.labels[i]) : null;
        }
        setWheel(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        setWheel(1, 1, 12, selected.get(Calendar.MONTH) + 1);
        setWheel(2, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        setWheel(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, selected.get(Calendar.MINUTE));
        setWheel(5, 0, 59, selected.get(Calendar.SECOND));
        NumberPicker.OnValueChangeListener monthChanged = (picker, oldVal, newVal) -> updateDays();
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                wheels[i].setOnValueChangedListener(monthChanged);
            }
        }
    }

    /** A wheel showing the numbers from..to, with the value selected. */
    private void setWheel(int index, int from, int to, int value) {
        if (wheels[index] == null) {
            return;
        }
        String[] items = new String[to - from + 1];
        for (int v = from; v <= to; v++) {
            items[v - from] = item(v, builder.labels[index]);
        }
        fill(wheels[index], items, value - from, builder.cyclic);
        first[index] = from;
    }

    /** The days of the chosen year and month. */
    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar c = read();
        int day = first[2] + wheels[2].getValue();
        c.set(Calendar.DAY_OF_MONTH, 1);
        setWheel(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), day);
    }

    /** The wheels' date, fields without a wheel taken from the date they opened at. */
    private Calendar read() {
        Calendar c = (Calendar) selected.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int day = selected.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int value = first[i] + wheels[i].getValue();
            if (i == 2) {
                day = value;
            } else {
                c.set(FIELDS[i], i == 1 ? value - 1 : value);
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    @Override
    void onSubmit(View submit) {
        Calendar chosen = clamp(read());
        selected.setTimeInMillis(chosen.getTimeInMillis());
        if (builder.listener != null) {
            builder.listener.onTimeSelect(chosen.getTime(), submit);
        }
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean cyclic;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * Below API 29 this size does not reach the wheels in this stub, since
         * NumberPicker.setTextSize exists only from API 29; the library's own wheels take it on
         * any version.
         */
        public Builder setContentSize(int sizeSp) {
            contentSize = sizeSp;
            return this;
        }

        public Builder setTitleSize(int sizeSp) {
            titleSize = sizeSp;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

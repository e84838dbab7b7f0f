/*
 * Reads max (default 100), the unit and the label from layout attributes once, in the constructor.
 * setCompleteDegree stores a value and invalidates the view. onDraw then draws a grey 240° track
 * and a blue arc covering the share value/max, clamped to [0, 1]. It also draws the value in the
 * middle, the unit below it and the label near the bottom of the dial.
 */
package com.zensabex.station.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zensabex.station.main.R;

/**
 * A dial gauge: an arc filled in proportion to its value against the scale's maximum (clockMax),
 * with the value, its unit (clockUnit) and its name (clockLabel) in the middle.
 */
public class ClockView extends View {
    /**
     * Android angles run clockwise from 3 o'clock, so the arc starts at lower left (150°), ends at
     * lower right (30°) and leaves a 120° gap at the bottom.
     */
    private static final float START_ANGLE = 150, SWEEP_ANGLE = 240;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float max;
    private final String unit;
    private final String label;
    private float value;

    /**
     * The only constructor takes attributes, so the view is meant to be inflated from layout XML.
     */
    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
        max = a.getFloat(R.styleable.ClockView_clockMax, 100);
        unit = a.getString(R.styleable.ClockView_clockUnit);
        label = a.getString(R.styleable.ClockView_clockLabel);
        a.recycle();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the value; the arc fills up to the scale's maximum.
     */
    public void setCompleteDegree(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 8 * density;
        // The 8 dp stroke is subtracted because it is centred on the oval's edge; this keeps the
        // whole line inside the view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#398FE9"));
        // For example, value 60 of max 100 gives 0.6 and a 144° sweep, value 150 is clamped to 1,
        // and -5 is clamped to 0.
        float share = Math.max(0, Math.min(1, value / max));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * share, false, arcPaint);

        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(20 * density);
        // String.valueOf of a float always shows a decimal part, so a value of 60 is drawn as
        // "60.0".
        canvas.drawText(String.valueOf(value), cx, cy, textPaint);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * density);
        if (unit != null) {
            canvas.drawText(unit, cx, cy + 16 * density, textPaint);
        }
        if (label != null) {
            // The label's baseline sits 4 dp above the bottom of the oval, inside the gap left by
            // the arc.
            canvas.drawText(label, cx, top + size - 4 * density, textPaint);
        }
    }
}

/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers: a view that draws its BarData plainly: one bar per entry, scaled
 * to the values (zero included), the x axis with its labels (at most the label count, turned by the
 * angle) and line, the enabled y axes with their labels and grid lines, a legend of the sets and the
 * description. It does not scale or move by touch.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Unlike MPAndroidChart's BarChart, which by default answers taps and drags with highlights,
 * panning and zooming, this stub has no touch handling at all.
 */
public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    /** The stand-in never scales (the caller only turns scaling off). */
    public void setScaleEnabled(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private static String format(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean empty = true;
        // Starting minY and maxY at 0 makes the scale end exactly at the data and at zero; the
        // library's y axes by default pad the range by a tenth of it above and below.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    empty = false;
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (empty) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(sp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (maxY == minY) {
            maxY = minY + 1;
        }
        float xMin = minX - 0.5f, xMax = maxX + 0.5f;
        float offset = dp(5);

        paint.setTextSize(sp(axisLeft.getTextSize()));
        float yLabelWidth = Math.max(paint.measureText(format(minY)), paint.measureText(format(maxY))) + offset;
        paint.setTextSize(sp(xAxis.getTextSize()));
        float xLabelHeight = paint.getFontSpacing() * (1 + (float) Math.abs(Math.sin(Math.toRadians(xAxis.getLabelRotationAngle())))) + offset;
        paint.setTextSize(sp(10));
        float legendHeight = paint.getFontSpacing() + 2 * offset;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;

        float left = getPaddingLeft() + offset + (axisLeft.isEnabled() ? yLabelWidth : 0);
        float right = getWidth() - getPaddingRight() - offset - (axisRight.isEnabled() ? yLabelWidth : 0);
        float top = getPaddingTop() + offset + (xAxis.isEnabled() && !xBottom ? xLabelHeight : 0);
        float bottom = getHeight() - getPaddingBottom() - legendHeight - (xAxis.isEnabled() && xBottom ? xLabelHeight : 0);
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (maxY - minY);

        drawYAxis(canvas, axisLeft, left - offset, Paint.Align.RIGHT, left, right, bottom, minY, maxY, yScale);
        drawYAxis(canvas, axisRight, right + offset, Paint.Align.LEFT, left, right, bottom, minY, maxY, yScale);

        paint.setStyle(Paint.Style.FILL);
        int count = 0;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float x = left + (e.getX() - xMin) * xScale;
                float yTop = bottom - (Math.max(e.getY(), 0) - minY) * yScale;
                float yBottom = bottom - (Math.min(e.getY(), 0) - minY) * yScale;
                // Only the bar is drawn; by default the library also writes each entry's value
                // above its bar.
                canvas.drawRect(x - BAR_WIDTH / 2 * xScale, yTop, x + BAR_WIDTH / 2 * xScale, yBottom, paint);
                count++;
            }
        }

        if (xAxis.isEnabled()) {
            paint.setTextSize(sp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            int step = (int) Math.ceil(count / (float) xAxis.getLabelCount());
            int index = 0;
            float labelY = xBottom ? bottom + offset + paint.getTextSize() : top - offset;
            // Labels sit on every step-th entry of the first set only; the library's x axis places
            // its labels at computed, rounded intervals across the axis range, wherever the
            // entries stand.
            for (BarEntry e : data.getDataSets().get(0).getEntries()) {
                if (index++ % Math.max(1, step) != 0) {
                    continue;
                }
                float x = left + (e.getX() - xMin) * xScale;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    paint.setStrokeWidth(1);
                    canvas.drawLine(x, top, x, bottom, paint);
                }
                paint.setColor(Color.BLACK);
                canvas.save();
                canvas.rotate(-xAxis.getLabelRotationAngle(), x, labelY);
                canvas.drawText(format(e.getX()), x, labelY, paint);
                canvas.restore();
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(xAxis.getAxisLineColor());
                paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
                float y = xBottom ? bottom : top;
                canvas.drawLine(left, y, right, y, paint);
            }
        }

        paint.setTextSize(sp(10));
        paint.setTextAlign(Paint.Align.LEFT);
        float x = getPaddingLeft() + offset;
        float y = getHeight() - getPaddingBottom() - offset;
        for (BarDataSet set : data.getDataSets()) {
            float box = paint.getTextSize();
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, paint);
            x += box + offset;
            paint.setColor(Color.BLACK);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + 2 * offset;
        }

        if (description != null && description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setTextSize(sp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(Color.BLACK);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(description.getXOffset()),
                    getHeight() - getPaddingBottom() - dp(description.getYOffset()), paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float labelX, Paint.Align align, float left, float right,
                           float bottom, float minY, float maxY, float yScale) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setTextSize(sp(axis.getTextSize()));
        paint.setTextAlign(align);
        int n = axis.getLabelCount();
        for (int i = 0; i < n; i++) {
            // Labels split the range into exactly the label count of equal steps; by default the
            // library picks rounded intervals and treats the count as an upper bound unless it is
            // forced.
            float value = minY + (maxY - minY) * i / (n - 1);
            float y = bottom - (value - minY) * yScale;
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(1);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(format(value), labelX, y + paint.getTextSize() / 3, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            drawAxisLine(canvas, axis, align == Paint.Align.RIGHT ? left : right, bottom - (maxY - minY) * yScale, bottom);
        }
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float x, float top, float bottom) {
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
        canvas.drawLine(x, top, x, bottom, paint);
    }
}

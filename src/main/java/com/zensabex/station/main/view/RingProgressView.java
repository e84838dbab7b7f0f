/*
 * Draws a plain blue 4 dp circle, centred and as large as the shorter side allows. It has no
 * progress value, so the ring is always full.
 */
package com.zensabex.station.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring around a statistic of the history screen.
 */
public class RingProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#398FE9"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStrokeWidth(stroke);
        // The radius is half of the shorter side less the stroke, so the outer edge of the stroke
        // touches the view edge. For example, a 100 px side at density 2 gives (100 - 8) / 2 = 46.
        float radius = (Math.min(getWidth(), getHeight()) - stroke) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
    }
}

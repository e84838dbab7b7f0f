/*
 * Stand-in for SmartTable (com.bin.david.form), which no registry serves.
 * Written from the app's callers: a view that draws a TableData as a grid: its title, the column
 * letters and row numbers when the config asks for them, a header row of the column names, then one
 * row per item with each column's field of that item. Columns wider than the view scroll sideways
 * by dragging; fixed columns stay in place. It does not zoom.
 */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's table, which zooms by pinch and scrolls both ways inside its own bounds,
 * this stub scrolls only sideways and asks for a height that fits every row, so it leaves vertical
 * scrolling to its parent.
 */
public class SmartTable<T> extends View {
    private final TableConfig config;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final float padding;
    private TableData<T> tableData;
    /** Rows of cell texts as drawn: title, column letters, header, items (the ones shown). */
    private final List<String[]> grid = new ArrayList<>();
    private final List<Integer> kinds = new ArrayList<>();
    private float[] widths = new float[0];
    private boolean[] fixed = new boolean[0];
    private float rowHeight;
    private float scrollOffset;
    private float lastX;

    private static final int TITLE = 0, SEQUENCE = 1, HEADER = 2, ROW = 3;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        padding = 6 * density;
        config = new TableConfig(new FontStyle((int) (13 * density), Color.DKGRAY));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(Math.max(1, density / 2));
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public TableConfig getConfig() {
        return config;
    }

    /** The stand-in never zooms (the callers only turn zooming off). */
    public void setZoom(boolean zoom) {
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        scrollOffset = 0;
        build();
        requestLayout();
        invalidate();
    }

    /** Lays the data out as rows of cell texts, with the first cell of each row for the row number. */
    private void build() {
        grid.clear();
        kinds.clear();
        if (tableData == null) {
            widths = new float[0];
            return;
        }
        List<Column> columns = tableData.getColumns();
        int n = columns.size() + 1;
        fixed = new boolean[n];
        fixed[0] = true;
        for (int i = 1; i < n; i++) {
            fixed[i] = columns.get(i - 1).isFixed();
        }
        String title = tableData.getTableName();
        if (title != null && !title.isEmpty()) {
            String[] row = new String[n];
            row[0] = title;
            add(row, TITLE);
        }
        if (config.isShowXSequence()) {
            String[] row = new String[n];
            for (int i = 1; i < n; i++) {
                row[i] = sequenceLetters(i - 1);
            }
            add(row, SEQUENCE);
        }
        String[] header = new String[n];
        for (int i = 1; i < n; i++) {
            header[i] = columns.get(i - 1).getColumnName();
        }
        add(header, HEADER);
        List<T> items = tableData.getT();
        for (int r = 0; r < items.size(); r++) {
            String[] row = new String[n];
            row[0] = String.valueOf(r + 1);
            for (int i = 1; i < n; i++) {
                row[i] = columns.get(i - 1).format(items.get(r));
            }
            add(row, ROW);
        }
        FontStyle style = config.getContentStyle();
        textPaint.setTextSize(style.getTextSize());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        rowHeight = metrics.descent - metrics.ascent + 2 * padding;
        widths = new float[n];
        for (int k = 0; k < grid.size(); k++) {
            if (kinds.get(k) == TITLE) {
                continue;
            }
            String[] row = grid.get(k);
            for (int i = 0; i < n; i++) {
                if (row[i] != null) {
                    widths[i] = Math.max(widths[i], textPaint.measureText(row[i]) + 2 * padding);
                }
            }
        }
        if (!config.isShowYSequence()) {
            widths[0] = 0;
        }
    }

    private void add(String[] row, int kind) {
        grid.add(row);
        kinds.add(kind);
    }

    private static String sequenceLetters(int index) {
        String letters = "";
        for (int i = index; i >= 0; i = i / 26 - 1) {
            letters = (char) ('A' + i % 26) + letters;
        }
        return letters;
    }

    private float totalWidth() {
        float sum = 0;
        for (float w : widths) {
            sum += w;
        }
        return sum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) Math.ceil(totalWidth()) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(rowHeight * grid.size()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float maxScroll() {
        return Math.max(0, totalWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (maxScroll() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = Math.max(0, Math.min(maxScroll(), scrollOffset + lastX - event.getX()));
                lastX = event.getX();
                invalidate();
                return true;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (grid.isEmpty()) {
            return;
        }
        FontStyle style = config.getContentStyle();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float total = totalWidth();
        // scrolling columns first, then the fixed ones over them
        for (int pass = 0; pass < 2; pass++) {
            float x = left;
            for (int i = 0; i < widths.length; i++) {
                boolean pinned = fixed[i];
                if (widths[i] > 0 && pinned == (pass == 1)) {
                    float cellX = pinned ? x : x - scrollOffset;
                    for (int k = 0; k < grid.size(); k++) {
                        int kind = kinds.get(k);
                        float y = top + k * rowHeight;
                        if (kind == TITLE) {
                            continue;
                        }
                        fillPaint.setColor(kind == ROW && i > 0 ? Color.WHITE : Color.rgb(0xF2, 0xF2, 0xF2));
                        canvas.drawRect(cellX, y, cellX + widths[i], y + rowHeight, fillPaint);
                        canvas.drawRect(cellX, y, cellX + widths[i], y + rowHeight, linePaint);
                        drawCentered(canvas, grid.get(k)[i], cellX + widths[i] / 2, y, kind == ROW && i > 0 ? style.getTextColor() : Color.BLACK);
                    }
                }
                x += widths[i];
            }
        }
        for (int k = 0; k < grid.size(); k++) {
            if (kinds.get(k) == TITLE) {
                drawCentered(canvas, grid.get(k)[0], left + Math.min(total, getWidth() - left - getPaddingRight()) / 2, top + k * rowHeight, Color.BLACK);
            }
        }
    }

    private void drawCentered(Canvas canvas, String text, float centerX, float rowTop, int color) {
        if (text == null || text.isEmpty()) {
            return;
        }
        textPaint.setColor(color);
        float textWidth = textPaint.measureText(text);
        canvas.drawText(text, centerX - textWidth / 2, rowTop + padding - textPaint.getFontMetrics().ascent, textPaint);
    }
}

/*
 * Stand-in for SmartTable (com.bin.david.form), which no registry serves.
 * Written from the app's callers: whether the table shows its column letters (X sequence) and row
 * numbers (Y sequence), and the cells' font.
 */
package com.bin.david.form.core;

import com.bin.david.form.data.style.FontStyle;

public class TableConfig {
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private FontStyle contentStyle;

    TableConfig(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public TableConfig setShowXSequence(boolean show) {
        showXSequence = show;
        return this;
    }

    public TableConfig setShowYSequence(boolean show) {
        showYSequence = show;
        return this;
    }

    public TableConfig setContentStyle(FontStyle style) {
        contentStyle = style;
        return this;
    }

    public boolean isShowXSequence() {
        return showXSequence;
    }

    public boolean isShowYSequence() {
        return showYSequence;
    }

    public FontStyle getContentStyle() {
        return contentStyle;
    }
}

/*
 * Stand-in for SmartTable (com.bin.david.form), which no registry serves.
 * Written from the app's callers: text size (px) and colour of the table's cells.
 */
package com.bin.david.form.data.style;

public class FontStyle {
    private final int textSize;
    private final int textColor;

    public FontStyle(int textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}

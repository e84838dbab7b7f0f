package com.zensabex.huanping.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Backgrounds drawn in code.
 */
public class ViewBgUtils {

    /**
     * A rounded background of colors[0] in state (e.g. pressed) and colors[1] otherwise, with an
     * outline strokeWidth wide in the same colour.
     */
    public static void setSelectorBg(View view, int state, int strokeWidth, int[] colors, int cornerRadius) {
        StateListDrawable selector = new StateListDrawable();
        // The state entry must come first: the first matching entry is drawn, and the empty set
        // matches every state.
        selector.addState(new int[]{state}, shape(colors[0], strokeWidth, cornerRadius));
        selector.addState(new int[]{}, shape(colors[1], strokeWidth, cornerRadius));
        view.setBackground(selector);
    }

    private static GradientDrawable shape(int color, int strokeWidth, int cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setStroke(strokeWidth, color);
        // The radius is in pixels.
        shape.setCornerRadius(cornerRadius);
        return shape;
    }
}

/*
 * A horizontal LinearLayout holding two equal-width TextViews, both built in code. The two labels
 * are read from attributes once and fixed after construction. Each set call writes "label：text"
 * into its own column.
 */
package com.zensabex.station.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensabex.station.main.R;

/**
 * A row of two labelled values: the labels come from the layout (beforeLabel, afterLabel), the
 * values from setBeforeText and setAfterText.
 */
public class SuperTextView extends LinearLayout {
    private final TextView beforeTv;
    private final TextView afterTv;
    private final String beforeLabel;
    private final String afterLabel;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        beforeLabel = a.getString(R.styleable.SuperTextView_beforeLabel);
        afterLabel = a.getString(R.styleable.SuperTextView_afterLabel);
        a.recycle();
        // The order of creation sets the column order: before on the left, after on the right.
        beforeTv = column(context);
        afterTv = column(context);
        // Shows just the labels until values are set.
        setBeforeText("");
        setAfterText("");
    }

    private TextView column(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(getResources().getColor(R.color.text_main));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // Width 0 with weight 1 for both columns splits the row into two equal halves.
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    public void setBeforeText(String text) {
        beforeTv.setText(label(beforeLabel, text));
    }

    public void setAfterText(String text) {
        afterTv.setText(label(afterLabel, text));
    }

    private static String label(String label, String text) {
        // A null label gives just the text, and a null text gives just "label：". For example,
        // label "Speed" and text "60" give "Speed：60", with a full-width colon.
        return (label == null ? "" : label + "：") + (text == null ? "" : text);
    }
}

/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves.
 * Written from the app's callers: the dialog both pickers show. A bar with cancel (tag
 * "btnCancel"), the title ("tvTitle") and submit ("btnSubmit") over a row of NumberPicker wheels
 * (tagged as each picker says). Submit hands the wheels' values to the picker's listener and closes.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class BasePicker {
    private final PickerBuilder<?> builder;
    private Dialog dialog;
    private LinearLayout wheelRow;

    BasePicker(PickerBuilder<?> builder) {
        this.builder = builder;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        wheelRow.removeAllViews();
        addWheels(wheelRow);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Adds this picker's wheels, set to its current choice. */
    abstract void addWheels(LinearLayout row);

    /** Reads the wheels and tells the listener. */
    abstract void onSubmit(View submit);

    private Dialog createDialog() {
        PickerBuilder<?> b = builder;
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);

        LinearLayout bar = new LinearLayout(b.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(b.titleBgColor);
        final Dialog d = new Dialog(b.context);
        TextView cancel = text(b.cancelText, b.cancelColor, b.subCalSize, "btnCancel");
        cancel.setOnClickListener(v -> d.dismiss());
        TextView title = text(b.titleText, b.titleColor, b.titleSize, "tvTitle");
        title.setGravity(Gravity.CENTER);
        TextView submit = text(b.submitText, b.submitColor, b.subCalSize, "btnSubmit");
        submit.setOnClickListener(v -> {
            onSubmit(v);
            d.dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        wheelRow = new LinearLayout(b.context);
        wheelRow.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(b.outSideCancelable);
        Window window = d.getWindow();
        if (window != null && !b.dialogMode) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView text(String text, int color, int sizeSp, String tag) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setTag(tag);
        return view;
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density);
    }

    /** A wheel with the given tag, followed by its label when labels stand beside the wheels. */
    NumberPicker addWheel(LinearLayout row, String tag, String label) {
        NumberPicker wheel = new NumberPicker(builder.context);
        wheel.setTag(tag);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 NumberPicker has no setTextSize, so the content size is ignored there,
        // unlike PickerView, which sizes its wheels on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                    builder.context.getResources().getDisplayMetrics()));
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (builder.centerLabel && label != null && !label.isEmpty()) {
            row.addView(text(label, 0xFF000000, builder.contentSize, null));
        }
        return wheel;
    }

    /** The text of one wheel item: with its label unless labels stand beside the wheels. */
    String item(Object value, String label) {
        String text = String.valueOf(value);
        return builder.centerLabel || label == null ? text : text + label;
    }

    /** Puts the items on a wheel and selects one (clamped into range). */
    static void fill(NumberPicker wheel, String[] items, int selected, boolean cyclic) {
        if (items.length == 0) {
            items = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(Math.max(0, Math.min(selected, items.length - 1)));
        wheel.setWrapSelectorWheel(cyclic);
    }
}

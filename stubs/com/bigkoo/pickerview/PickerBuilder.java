/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves.
 * Written from the app's callers: the settings both pickers' Builders share (the bar of cancel,
 * title and submit, the colours, how the dialog closes).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;

abstract class PickerBuilder<B extends PickerBuilder<B>> {
    final Context context;
    String submitText = "确定";
    String cancelText = "取消";
    String titleText = "";
    int submitColor = 0xFF057DFF;
    int cancelColor = 0xFF057DFF;
    int titleColor = Color.BLACK;
    int titleBgColor = 0xFFF5F5F5;
    int bgColor = Color.WHITE;
    int subCalSize = 17;
    int titleSize = 18;
    int contentSize = 18;
    boolean outSideCancelable = true;
    boolean dialogMode;
    boolean centerLabel = true;

    PickerBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setSubmitText(String text) {
        submitText = text;
        return self();
    }

    public B setCancelText(String text) {
        cancelText = text;
        return self();
    }

    public B setSubmitColor(int color) {
        submitColor = color;
        return self();
    }

    public B setCancelColor(int color) {
        cancelColor = color;
        return self();
    }

    public B setTitleBgColor(int color) {
        titleBgColor = color;
        return self();
    }

    public B setBgColor(int color) {
        bgColor = color;
        return self();
    }

    /** true: each wheel's label stands once beside it; false: every item carries the label. */
    public B isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return self();
    }

    public B setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return self();
    }

    /** true: a centred dialog; false: a panel across the bottom of the screen. */
    public B isDialog(boolean dialog) {
        dialogMode = dialog;
        return self();
    }
}

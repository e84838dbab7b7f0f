/*
 * Makes the status bar transparent once the sheet's window exists, after the base dialog's setup
 * in onCreate.
 */
package com.zensabex.huanping.component.extrat.assist;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet dialog that leaves the status bar transparent.
 */
public class TransStatusBottomSheetDialog extends BottomSheetDialog {

    public TransStatusBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Dialog.getWindow may return null, so the colour is set only when there is a window.
        if (window != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}

/*
 * An indeterminate ProgressBar whose spinner comes from the running MyApplication; the
 * one-argument constructor passes null attributes to the other, so both set the same state.
 */
package com.model.cjx.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zensabex.huanping.common.base.MyApplication;

/**
 * The loading indicator: spins the application's loading drawable.
 */
public class MyLoadView extends ProgressBar {

    public MyLoadView(Context context) {
        this(context, null);
    }

    public MyLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // Under any other application class the bar keeps ProgressBar's default indeterminate
        // drawable.
        if (context.getApplicationContext() instanceof MyApplication) {
            setIndeterminateDrawable(((MyApplication) context.getApplicationContext()).getLoadDrawable());
        }
    }
}

/*
 * A dialog from the dialog_loading layout showing a given icon and message, which stays open on
 * outside taps. Showing it starts an endless rotation of the icon, and dismissing it stops the
 * rotation first.
 */
package com.zensabex.huanping.component.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.component.R;

/**
 * A loading dialog: a turning icon above a message.
 */
public class LoadingDialog extends Dialog {
    private final ImageView iconIv;

    public LoadingDialog(Context context, String message, int iconRes) {
        super(context);
        setContentView(R.layout.dialog_loading);
        // Only outside taps are blocked; the back key can still cancel, and cancelling goes
        // through dismiss, which stops the animation.
        setCanceledOnTouchOutside(false);
        iconIv = findViewById(R.id.loading_dialog_icon);
        iconIv.setImageResource(iconRes);
        ((TextView) findViewById(R.id.loading_dialog_message)).setText(message);
    }

    @Override
    public void show() {
        super.show();
        // One full turn every 1000 ms about the icon's centre (0.5 of its own width and height),
        // repeated forever at constant speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        iconIv.startAnimation(rotate);
    }

    @Override
    public void dismiss() {
        iconIv.clearAnimation();
        super.dismiss();
    }
}

package com.zensabex.huanping.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Counts down on a "send code" TextView: while counting it shows the seconds left and can't be
 * clicked; at the end it gets its text back.
 */
public class CountDownUtil {
    private final TextView textView;
    /**
     * Counts 60 seconds unless setCountDownMillis changes it.
     */
    private long countDownMillis = 60000;
    private int enabledColorRes;
    private int countingColorRes;

    public CountDownUtil(TextView textView) {
        this.textView = textView;
    }

    public CountDownUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    /**
     * Colour resources of the text when clickable and while counting.
     */
    public CountDownUtil setCountDownColor(int enabledColorRes, int countingColorRes) {
        this.enabledColorRes = enabledColorRes;
        this.countingColorRes = countingColorRes;
        return this;
    }

    public void start() {
        // Keeps the current text so onFinish can put it back.
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        setColor(countingColorRes);
        new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the first tick, at about 59,998 ms left, shows 60s rather than
                // 59s.
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
                setColor(enabledColorRes);
            }
        }.start();
    }

    private void setColor(int colorRes) {
        // A colour resource of 0 means unset and leaves the text colour as it is.
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        }
    }
}

/*
 * A single-line text view that cycles through a list of strings. setTipList shows the first string
 * and, when there are two or more, posts a runnable. The runnable advances the index modulo the
 * list size, sets the text, slides it in from below and reposts itself every LOOP_TIME ms. The
 * loop runs until a new list is set or the view is detached, and both of these remove the pending
 * callback.
 */
package com.zensabex.station.main.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of tips that scrolls up to the next tip every few seconds, from the last back to the
 * first.
 */
public class LooperTextView extends AppCompatTextView {
    private static final int LOOP_TIME = 3000;
    private final List<String> mTipList = new ArrayList<>();
    private int mCurrent;

    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            // With 3 tips the index goes 0, 1, 2, 0. The size is at least 2 here because
            // setTipList posts only for lists longer than one.
            mCurrent = (mCurrent + 1) % mTipList.size();
            setText(mTipList.get(mCurrent));
            // Moves from one view height below (Y fraction 1) to its resting place (0) over 300
            // ms.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(300);
            startAnimation(in);
            postDelayed(this, LOOP_TIME);
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setTipList(List<String> tipList) {
        // Cancels the previous loop first; otherwise two runnables would advance the text twice
        // per period.
        removeCallbacks(mNextTip);
        mTipList.clear();
        // The items are copied in, so later changes to the caller's list don't reach the loop;
        // tipList itself must not be null.
        mTipList.addAll(tipList);
        mCurrent = 0;
        setText(mTipList.isEmpty() ? "" : mTipList.get(0));
        if (mTipList.size() > 1) {
            postDelayed(mNextTip, LOOP_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextTip);
        super.onDetachedFromWindow();
    }
}

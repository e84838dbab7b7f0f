/*
 * assistActivity attaches a global-layout listener to the first child of the activity's content
 * frame; the instance lives on only through that listener. On each layout pass, the listener
 * compares the visible window height with the root view height. If more than a quarter of the root
 * height is covered, the child's height is set to the visible height. Otherwise it goes back to
 * the height first recorded, or MATCH_PARENT.
 */
package com.zensabex.station.main.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps the focused field of a full-screen form above the soft keyboard: the content is shortened
 * by the height the keyboard covers, and given back when it closes.
 */
public class SoftHideKeyBoardUtil {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;
    private int contentHeight;

    /**
     * Must be called after setContentView, because the constructor reads the content frame's first
     * child and its FrameLayout params.
     */
    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        // The height seen on the first pass is taken as the full height. If it is 0 (the child not
        // yet laid out), it is tried again on the next pass.
        if (contentHeight == 0) {
            contentHeight = mChildOfContent.getHeight();
        }
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Acts only when the visible height changes, so the requestLayout below doesn't trigger
        // endless resizing on its own pass.
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 and visible 1200 give a difference of 800, which is more than
            // 500, so the height becomes 2000 - 800 = 1200.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = contentHeight > 0 ? contentHeight : FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}

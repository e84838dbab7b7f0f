/*
 * Stand-in for Alerter (com.tapadoo.alerter), which no registry serves.
 * Written from the app's callers: a banner with a title and text laid over the top of an activity,
 * with an icon, background colour and click listener; it goes after the duration, on a sideways
 * swipe when enabled, or on hide(). One shows at a time. create(Activity) is how one is made.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class Alerter {
    private static WeakReference<View> current = new WeakReference<>(null);

    private final Activity activity;
    private String title = "";
    private String text = "";
    private Integer iconColorFilter;
    private int backgroundColor = 0xFF8BC34A;
    private boolean swipeToDismiss;
    private long duration = 3000;
    private View.OnClickListener onClickListener;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    public Alerter setIconColorFilter(int color) {
        iconColorFilter = color;
        return this;
    }

    public Alerter setBackgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        swipeToDismiss = true;
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
        return this;
    }

    /**
     * The banner is added to the decor view and later removed with no animation, unlike Alerter,
     * which slides it in from the top and out again.
     */
    public void show() {
        hide();
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout alert = new LinearLayout(activity);
        alert.setGravity(Gravity.CENTER_VERTICAL);
        alert.setPadding(padding, padding * 2, padding, padding);
        alert.setBackgroundColor(backgroundColor);
        ImageView icon = new ImageView(activity);
        // The icon is always the platform's info drawable, unlike Alerter, which shows its own
        // default icon.
        icon.setImageResource(android.R.drawable.ic_dialog_info);
        if (iconColorFilter != null) {
            icon.setColorFilter(iconColorFilter);
        }
        alert.addView(icon);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        texts.addView(titleView);
        texts.addView(textView);
        alert.addView(texts);
        if (onClickListener != null) {
            alert.setOnClickListener(onClickListener);
        }
        if (swipeToDismiss) {
            alert.setOnTouchListener(new View.OnTouchListener() {
                private float downX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(event.getRawX() - downX) > v.getWidth() / 3f) {
                        remove(v);
                        return true;
                    }
                    return false;
                }
            });
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        current = new WeakReference<>(alert);
        alert.postDelayed(() -> remove(alert), duration);
    }

    public static void hide() {
        remove(current.get());
    }

    private static void remove(View alert) {
        if (alert != null && alert.getParent() instanceof ViewGroup) {
            ((ViewGroup) alert.getParent()).removeView(alert);
        }
    }
}

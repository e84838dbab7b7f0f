package com.zensabex.station.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;

/** What the OBD screens show, read as their user sees it. */
final class OBDScreens {
  private OBDScreens() {}

  static void grantLocation() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The list's row at the position, laid out. */
  static View row(Activity activity, int listId, int position) {
    ViewGroup list = activity.findViewById(listId);
    layout(activity);
    return list.getChildAt(position);
  }

  static String rowText(Activity activity, int listId, int position, int textId) {
    return ((TextView) row(activity, listId, position).findViewById(textId)).getText().toString();
  }

  /** Whether a text view on the screen shows the text (lists laid out first). */
  static boolean shows(Activity activity, String text) {
    layout(activity);
    return shows(activity.getWindow().getDecorView(), text);
  }

  static boolean shows(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
      return view.isShown();
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shows(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  /** Taps the view a little above its centre, where a map's marker on its centre stands. */
  static void tapAboveCentre(Activity activity, View view) {
    layout(activity);
    float x = view.getWidth() / 2f;
    float y = view.getHeight() / 2f - 3;
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  private static void layout(Activity activity) {
    View decor = activity.getWindow().getDecorView();
    decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth() > 0 ? decor.getWidth() : 480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(decor.getHeight() > 0 ? decor.getHeight() : 800, View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
  }
}

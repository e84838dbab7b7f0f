package com.zensabex.station.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.zensabex.station.AppRun;
import org.robolectric.RuntimeEnvironment;

/** What the OBD screens show, read as their user sees it. */
final class OBDScreens {
  private OBDScreens() {}

  static void grantLocation() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
  }

  /** The list's row at the position, laid out. */
  static View row(Activity activity, int listId, int position) {
    ViewGroup list = activity.findViewById(listId);
    layout(activity);
    return list.getChildAt(position);
  }

  static String rowText(Activity activity, int listId, int position, int textId) {
    return AppRun.text(row(activity, listId, position), textId);
  }

  /** Whether a text view on the screen shows the text (lists laid out first). */
  static boolean shows(Activity activity, String text) {
    layout(activity);
    return AppRun.withText(activity.getWindow().getDecorView(), text) != null;
  }

  /** Taps the view a little above its centre, where a map's marker on its centre stands. */
  static void tapAboveCentre(Activity activity, View view) {
    layout(activity);
    // For a 480x800 view this taps (240, 397): 3 pixels above the centre, onto the marker's icon.
    float x = view.getWidth() / 2f;
    float y = view.getHeight() / 2f - 3;
    long now = SystemClock.uptimeMillis();
    // Down and up at one point 50 ms apart make a tap, neither a drag nor a long press.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** Measures and lays the screen out (at its window's size, else 480x800), lists' rows too. */
  static void layout(Activity activity) {
    View decor = activity.getWindow().getDecorView();
    // A window not yet laid out has size 0; measuring at 0 would leave lists with no rows, so
    // 480x800 is used instead.
    decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth() > 0 ? decor.getWidth() : 480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(decor.getHeight() > 0 ? decor.getHeight() : 800, View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
  }
}

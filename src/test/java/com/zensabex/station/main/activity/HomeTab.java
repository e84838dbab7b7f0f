package com.zensabex.station.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.R;
import com.zensabex.station.main.fragment.NewHomePageFragment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab and the pickers of the car screens, driven as a user does. */
final class HomeTab {
  private HomeTab() {}

  /**
   * Starts the app (starting an Activity the manifest doesn't declare fails, as on a device), signs
   * in and returns the home tab's view once it shows the default car.
   */
  static View signedIn() {
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    MainActivity main = AppRun.startApp();
    AppRun.signIn();
    return open(main);
  }

  /** Shows the app's first tab, the home tab, and returns its view once it shows the default car. */
  static View open(MainActivity main) {
    View view = AppRun.showTab(main, R.id.tv_main_page, NewHomePageFragment.class).getView();
    // Only the first character is checked, so any plate starting with 鲁 ends the wait, not one
    // particular car.
    AppRun.waitFor("the default car", () -> AppRun.text(view, R.id.tv_car_number).startsWith("鲁"));
    return view;
  }

  /** Opens a date field's picker and takes the date it offers (today). */
  static void pickToday(Activity activity, int id) {
    activity.findViewById(id).performClick();
    // The picker's confirm button is found by its tag; nothing is scrolled first, so the date
    // confirmed is the one the picker opened on.
    ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("btnSubmit").performClick();
  }

  /** Opens a field's choice dialog and picks one entry. */
  static void choose(Activity activity, int id, int which) {
    activity.findViewById(id).performClick();
    ListView list = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    // No row view is passed; the position doubles as the item id.
    list.performItemClick(null, which, which);
  }

  /** The shown dialog's button with this text. */
  static void press(String text) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    for (Button b : AppRun.all(dialog.getWindow().getDecorView(), Button.class, new java.util.ArrayList<>())) {
      // contentEquals, not equals, since getText returns a CharSequence that need not be a String.
      if (text.contentEquals(b.getText())) {
        b.performClick();
        return;
      }
    }
    throw new AssertionError("no button " + text);
  }

  /** Taps the tags at these positions of a tag list. */
  static void tags(Activity activity, int id, int... positions) {
    // Positions are child indexes of the tag list, which must already hold that many children; a
    // position past the end gives null and the click throws.
    for (int p : positions) {
      ((ViewGroup) activity.findViewById(id)).getChildAt(p).performClick();
    }
  }
}

package com.zensabex.station.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.R;
import com.zensabex.station.main.fragment.NewHomePageFragment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab and the pickers of the car screens, driven as a user does. */
final class HomeTab {
  private HomeTab() {}

  /** Shows the app's first tab, the home tab, and returns its view once it shows the default car. */
  static View open(MainActivity main) {
    main.findViewById(R.id.tv_main_page).performClick();
    NewHomePageFragment home = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof NewHomePageFragment) {
        home = (NewHomePageFragment) f;
      }
    }
    View view = home.getView();
    AppRun.waitFor("the default car", () -> text(view, R.id.tv_car_number).startsWith("鲁"));
    return view;
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /** Opens a date field's picker and takes the date it offers (today). */
  static void pickToday(Activity activity, int id) {
    activity.findViewById(id).performClick();
    ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("btnSubmit").performClick();
  }

  /** Opens a field's choice dialog and picks one entry. */
  static void choose(Activity activity, int id, int which) {
    activity.findViewById(id).performClick();
    ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    list.performItemClick(null, which, which);
  }

  /** The shown dialog's button with this text. */
  static void press(String text) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    for (Button b : all(dialog.getWindow().getDecorView(), Button.class, new java.util.ArrayList<>())) {
      if (text.contentEquals(b.getText())) {
        b.performClick();
        return;
      }
    }
    throw new AssertionError("no button " + text);
  }

  /** Taps the tags at these positions of a tag list. */
  static void tags(Activity activity, int id, int... positions) {
    for (int p : positions) {
      ((ViewGroup) activity.findViewById(id)).getChildAt(p).performClick();
    }
  }

  static <T extends View> T find(View root, Class<T> type) {
    java.util.List<T> found = all(root, type, new java.util.ArrayList<>());
    return found.isEmpty() ? null : found.get(0);
  }

  static <T extends View> java.util.List<T> all(View root, Class<T> type, java.util.List<T> out) {
    if (type.isInstance(root)) {
      out.add(type.cast(root));
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        all(((ViewGroup) root).getChildAt(i), type, out);
      }
    }
    return out;
  }
}

package com.zensabex.station.main.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.R;

/** Opens the OBD tab as the signed-in user "1" does, with the car 鲁A12345 and its OBD. */
public final class OBDTabRun {
  private OBDTabRun() {}

  /** Starts the app signed in and clicks the OBD tab; returns the tab once it shows the car's status. */
  public static NewOBDFragment openTab() {
    NewOBDFragment tab = showTab(startSignedIn(), R.id.tv_main_obd, NewOBDFragment.class);
    AppRun.waitFor("the car status", () -> text(tab, R.id.tv_obd_locate).contains("经十路"));
    return tab;
  }

  /** Clicks the tab's bottom view and returns its page. */
  public static <T extends Fragment> T showTab(MainActivity main, int tabId, Class<T> type) {
    main.findViewById(tabId).performClick();
    AppRun.idle();
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return type.cast(fragment);
      }
    }
    throw new AssertionError("no tab " + type.getSimpleName());
  }

  /**
   * Starts the app, signs in and starts it again, as the signed-in user's next start; returns
   * once the home tab shows the default car.
   */
  public static MainActivity startSignedIn() {
    AppRun.startApp();
    AppRun.signIn();
    MainActivity main = AppRun.startApp();
    TextView car = main.findViewById(R.id.tv_car_number);
    AppRun.waitFor("the default car", () -> car.getText().toString().equals("鲁A12345"));
    return main;
  }

  public static String text(Fragment fragment, int id) {
    return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
  }

  public static void click(Fragment fragment, int id) {
    View view = fragment.requireView().findViewById(id);
    view.performClick();
  }
}

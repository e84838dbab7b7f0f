package com.zensabex.station.main.fragment;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.R;

/** Opens the OBD tab as the signed-in user "1" does, with the car 鲁A12345 and its OBD. */
public final class OBDTabRun {
  private OBDTabRun() {}

  /** Starts the app signed in and clicks the OBD tab; returns the tab once it shows the car's status. */
  public static NewOBDFragment openTab() {
    NewOBDFragment tab = AppRun.showTab(AppRun.startSignedIn(), R.id.tv_main_obd, NewOBDFragment.class);
    // 经十路 comes from the server's car status, so its appearance marks the status as loaded. Tests
    // that edit the status afterwards rely on this.
    AppRun.waitFor("the car status", () -> text(tab, R.id.tv_obd_locate).contains("经十路"));
    return tab;
  }

  public static String text(Fragment fragment, int id) {
    return AppRun.text(fragment.requireView(), id);
  }

  public static void click(Fragment fragment, int id) {
    View view = fragment.requireView().findViewById(id);
    view.performClick();
  }
}

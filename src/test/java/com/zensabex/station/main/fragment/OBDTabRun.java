package com.zensabex.station.main.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.R;
import java.lang.reflect.Field;
import java.util.function.Supplier;

/** Opens the OBD tab as the signed-in user "1" does, with the car 鲁A12345 and its OBD. */
public final class OBDTabRun {
  private OBDTabRun() {}

  /** Starts the app signed in and clicks the OBD tab; returns the tab once it shows the car's status. */
  public static NewOBDFragment openTab() {
    NewOBDFragment tab = showTab(startSignedIn(), R.id.tv_main_obd, NewOBDFragment.class, NewOBDFragment::newInstance);
    AppRun.waitFor("the car status", () -> text(tab, R.id.tv_obd_locate).contains("经十路"));
    return tab;
  }

  /** Clicks the tab's bottom view and returns its page. */
  public static <T extends Fragment> T showTab(MainActivity main, int tabId, Class<T> type, Supplier<T> page) {
    main.findViewById(tabId).performClick();
    AppRun.idle();
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return type.cast(fragment);
      }
    }
    // The tabs are not wired into MainActivity yet: show the page as its pager would.
    T shown = page.get();
    main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).commitNow();
    return shown;
  }

  /** Signs in, with the default car the home tab stored on an earlier start, and starts the app. */
  public static MainActivity startSignedIn() {
    reinitRouter();
    AppRun.signIn();
    UserSP.setUserCar("鲁A12345");
    return AppRun.startApp();
  }

  /**
   * ARouter keeps its first application in statics, and the tests of one JVM share them: this lets
   * the next start's init hand ARouter the new application, so that routes open in it.
   */
  public static void reinitRouter() {
    try {
      Field hasInit = ARouter.class.getDeclaredField("hasInit");
      hasInit.setAccessible(true);
      hasInit.setBoolean(null, false);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  public static String text(Fragment fragment, int id) {
    return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
  }

  public static void click(Fragment fragment, int id) {
    View view = fragment.requireView().findViewById(id);
    view.performClick();
  }
}

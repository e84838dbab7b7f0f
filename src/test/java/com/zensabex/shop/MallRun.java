package com.zensabex.shop;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensabex.shop.activity.MallActivity;
import com.zensabex.station.AppRun;
import com.zensabex.station.R;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.fragment.NewHomePageFragment;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

/** Opens the mall as its user does: the app's start, the home tab, its mall tile. */
public final class MallRun {
  private MallRun() {}

  /**
   * Starts the app signed in and taps the home tab's mall tile. MainActivity's pager gets no tabs
   * yet (ViewManager.getAllFragment is empty), so the home tab is put on MainActivity here.
   */
  public static MallActivity openMall() {
    AppRun.signIn();
    MainActivity main = AppRun.startApp();
    pointARouterAtThisApp();
    NewHomePageFragment home = new NewHomePageFragment();
    main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    home.getView().findViewById(R.id.ll_shop).performClick();
    return AppRun.next(MallActivity.class);
  }

  /**
   * ARouter keeps the application of its first init in a static field, and its init runs once a
   * JVM: routes navigated without a context would start on an earlier test's application.
   */
  private static void pointARouterAtThisApp() {
    try {
      Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
      context.setAccessible(true);
      context.set(null, RuntimeEnvironment.getApplication());
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The row at position of a list, once the list shows it. */
  public static View row(RecyclerView list, int position) {
    AppRun.waitFor("row " + position, () -> list.getChildCount() > position);
    return list.getChildAt(position);
  }

  /** Stores a record in the stand-in, as the shop server's other clients would have. */
  public static JsonObject store(StubServer server, String collection, String json) {
    return server.store().add(collection, JsonParser.parseString(json).getAsJsonObject());
  }
}

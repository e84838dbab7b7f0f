package com.zensabex.shop.view;

import static com.zensabex.station.AppRun.withText;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zensabex.shop.R;
import com.zensabex.shop.common.ShopCartHelper;
import com.zensabex.station.AppRun;
import com.zensabex.station.checkresult.CheckResultRun;
import com.zensabex.station.checkresult.activity.SelectIMStationActivity;
import com.zensabex.station.checkresult.activity.StationDetailActivity;
import com.zensabex.station.main.MainActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Drives the mall's Kotlin screens (MyFragmentActivity) as its user does. */
public final class MallRun {
  private MallRun() {}

  /**
   * Opens the mall as its user does: the home tab's 车辆保养, the first station, its cart icon;
   * waits for the mall's home.
   */
  public static MyFragmentActivity open(MainActivity main) {
    // The cart singleton may still hold an earlier test's goods and screens.
    forgetCart();
    CheckResultRun.homeTab(main).findViewById(R.id.ll_car_keep).performClick();
    RecyclerView stations = AppRun.next(SelectIMStationActivity.class).findViewById(R.id.rv_station_list);
    AppRun.waitFor("the stations", () -> stations.getAdapter().getItemCount() > 0);
    CheckResultRun.clickRow(stations, 0);
    AppRun.next(StationDetailActivity.class).findViewById(R.id.goods_shop_cart).performClick();
    MyFragmentActivity mall = AppRun.next(MyFragmentActivity.class);
    // The add-to-cart view exists only once the mall's home is laid out.
    AppRun.waitFor("the mall's home", () -> mall.findViewById(R.id.goods_addcart) != null);
    return mall;
  }

  /**
   * The cart helper is a singleton that outlives a test's screens (the app removes their
   * observers when they close): a test starts with none.
   */
  public static void forgetCart() {
    ShopCartHelper.INSTANCE.setList(null);
    ShopCartHelper.INSTANCE.initData();
    try {
      // observers is private and reached by name, so renaming it makes every caller fail with an
      // AssertionError.
      Field observers = ShopCartHelper.class.getDeclaredField("observers");
      observers.setAccessible(true);
      ((List<?>) observers.get(ShopCartHelper.INSTANCE)).clear();
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The screen on top. */
  public static Fragment top(MyFragmentActivity mall) {
    return mall.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
  }

  /** Waits until the screen on top is one of type. */
  @SuppressWarnings("unchecked")
  public static <T extends Fragment> T waitTop(MyFragmentActivity mall, Class<T> type) {
    // A fragment is on top before its view exists, so the view is waited for too.
    AppRun.waitFor(type.getSimpleName(), () -> type.isInstance(top(mall)) && top(mall).getView() != null);
    return (T) top(mall);
  }

  /** Lets the screens' animations end (a tab pager sets its pages up when its own has ended). */
  public static void settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** Clicks tab index of the mall's bottom bar (home, category, cart, personal). */
  public static void tab(MyFragmentActivity mall, int index) {
    // The tab bar's id comes from another module's R.
    ViewGroup bar = mall.findViewById(com.model.cjx.R.id.tab_bar);
    bar.getChildAt(index).performClick();
    AppRun.idle();
  }

  /** Clicks the view id of the screen on top once it is shown. */
  public static void click(Fragment screen, int id) {
    // The view appears only after the fragment transaction runs.
    AppRun.waitFor("view " + id, () -> screen.getView() != null && screen.getView().findViewById(id) != null);
    screen.getView().findViewById(id).performClick();
    AppRun.idle();
  }

  /**
   * Does not idle the looper; the caller does, where the screen must react.
   */
  public static void type(Fragment screen, int id, String text) {
    ((EditText) screen.getView().findViewById(id)).setText(text);
  }

  /** Taps the "click to reload" message that a refused request left on a screen. */
  public static void reload(Fragment screen) {
    AppRun.waitFor("the reload message", () -> withText(screen.getView(), "点击重新加载") != null);
    withText(screen.getView(), "点击重新加载").performClick();
    AppRun.idle();
  }

  /** Waits until the mall shows text (lists lay their rows out on the next frames). */
  public static TextView shows(MyFragmentActivity mall, String text) {
    return shows(mall.getWindow().getDecorView(), text);
  }

  public static TextView shows(Fragment screen, String text) {
    return shows(screen.getView(), text);
  }

  private static TextView shows(View view, String text) {
    AppRun.waitFor("\"" + text + "\"", () -> {
      // Each check advances the main looper 100 ms, so that lists can lay out their rows.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return withText(view, text) != null;
    });
    // Looked up again so that the view found is returned.
    return withText(view, text);
  }

  public static View find(Fragment screen, int id) {
    // Null screen views are not waited for here, so call this only once the screen is shown.
    return screen.getView().findViewById(id);
  }
}

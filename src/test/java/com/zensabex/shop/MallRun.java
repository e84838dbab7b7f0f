package com.zensabex.shop;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensabex.shop.activity.MallActivity;
import com.zensabex.station.AppRun;
import com.zensabex.station.R;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.fragment.NewHomePageFragment;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

/** Opens the mall as its user does: the app's start, the home tab, its mall tile. */
public final class MallRun {
  /**
   * Helpers only, with no instances.
   */
  private MallRun() {}

  /** Starts the app, signs in, starts it again and taps the home tab's mall tile. */
  public static MallActivity openMall() {
    // starting an Activity the manifest doesn't declare fails as on a device
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    MainActivity main = AppRun.startSignedIn();
    // The tile is looked up in the home fragment's view once that tab is shown.
    AppRun.showTab(main, R.id.tv_main_page, NewHomePageFragment.class).requireView().findViewById(R.id.ll_shop).performClick();
    return AppRun.next(MallActivity.class);
  }

  /** The row at position of a list, once the list shows it. */
  public static View row(RecyclerView list, int position) {
    // The list fills from a later reply. getChildAt counts only the rows on screen, not the
    // adapter's items.
    AppRun.waitFor("row " + position, () -> list.getChildCount() > position);
    return list.getChildAt(position);
  }

  /** Stores a record in the stand-in, as the shop server's other clients would have. */
  public static JsonObject store(StubServer server, String collection, String json) {
    // json must be a single object; the stored record is returned.
    return server.store().add(collection, JsonParser.parseString(json).getAsJsonObject());
  }
}

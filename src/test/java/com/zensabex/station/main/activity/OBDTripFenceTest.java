/*
 * Opens the new OBD tab before each test, after starting the stub server and granting fine
 * location, and goes from the tab's tiles to the trip and geofence screens. One test follows a
 * day's trip into its track replay and data flow. The others add a circular fence by tapping the
 * map, refuse a fence with no centre, and delete a fence after confirming it. Results are checked
 * both on screen and in the store's trips and fences.
 */
package com.zensabex.station.main.activity;

import static com.zensabex.station.AppRun.text;
import static com.zensabex.station.main.activity.OBDScreens.grantLocation;
import static com.zensabex.station.main.activity.OBDScreens.row;
import static com.zensabex.station.main.activity.OBDScreens.shows;
import static com.zensabex.station.main.activity.OBDScreens.tapAboveCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.R;
import com.zensabex.station.main.fragment.NewOBDFragment;
import com.zensabex.station.main.fragment.OBDTabRun;
import java.time.Duration;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** The OBD tab's trips and geofences. */
@RunWith(RobolectricTestRunner.class)
public class OBDTripFenceTest {
  private StubServer server;
  /**
   * Opened in start() and shared by every test as the place where the tiles are tapped.
   */
  private NewOBDFragment tab;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
    grantLocation();
    tab = OBDTabRun.openTab();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** Today's trip (the calendar opens on today): its figures, then its track and data flow. */
  @Test
  public void aDaysTripShowsItsFiguresTrackAndDataFlow() {
    String today = LocalDate.now().toString();
    for (JsonObject trip : server.store().all("trips")) {
      // Only trip 2 is moved to today; the others go to a day long past, so the day's list holds
      // just that trip. Only startTime is rewritten.
      boolean todays = trip.get("id").getAsInt() == 2;
      String day = todays ? today : "2020-01-01";
      trip.addProperty("date", day);
      trip.addProperty("startTime", day + trip.get("startTime").getAsString().substring(10));
    }
    OBDTabRun.click(tab, R.id.ll_xc);
    NewOBDMoreTripActivity trips = AppRun.next(NewOBDMoreTripActivity.class);
    AppRun.waitFor("the day's figures", () -> text(trips, R.id.rv_jrxs).equals("11.8km"));
    AppRun.waitFor("the day's trips", () -> shows(trips, "历城区工业北路"));

    // With a single trip on the day, the first row is trip 2.
    row(trips, R.id.rv_more_trip, 0).performClick();
    NewOBDTripTraceActivity trace = AppRun.next(NewOBDTripTraceActivity.class);
    AppRun.waitFor("the trip", () -> text(trace, R.id.rv_zgss).equals("65km/h"));
    // Replay to the second point (08:05), then tap the car there for the data flow of that time.
    trace.findViewById(R.id.iv_start).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    // Taps just above the map's centre, where the car's marker stands after the replay.
    tapAboveCentre(trace, trace.findViewById(R.id.map_view));

    AppRun.waitFor("the data flow", () -> shows(trace, "2100 rpm"));
  }

  @Test
  public void aCircularFenceIsAddedOnTheMapAndListed() {
    OBDTabRun.click(tab, R.id.ll_wl);
    NewOBDFenceActivity fences = AppRun.next(NewOBDFenceActivity.class);
    AppRun.waitFor("the fences", () -> shows(fences, "家"));

    fences.findViewById(R.id.image_title_right).performClick();
    OBDAddFenceActivity add = AppRun.next(OBDAddFenceActivity.class);
    ((EditText) add.findViewById(R.id.et_fence_name)).setText("公司");
    ((EditText) add.findViewById(R.id.et_fence_radius)).setText("300");
    // This tap on the map picks the fence's centre; lat is then expected within 0.001 of 36.687.
    tapAboveCentre(add, add.findViewById(R.id.map_view));
    add.findViewById(R.id.tv_right_text).performClick();

    AppRun.waitFor("the screen to close", add::isFinishing);
    // The store starts with one fence, which is listed as "家", so the new fence is the second
    // entry.
    JsonObject fence = server.store().all("fences").get(1);
    assertEquals("公司", fence.get("name").getAsString());
    // The radius is stored as the text typed, "300", not as a number.
    assertEquals("300", fence.get("r").getAsString());
    assertEquals(36.687, fence.get("lat").getAsDouble(), 0.001);
    AppRun.waitFor("the new fence in the list", () -> shows(fences, "公司"));
  }

  @Test
  public void aFenceWithoutCentreIsNotSaved() {
    OBDTabRun.click(tab, R.id.ll_wl);
    AppRun.next(NewOBDFenceActivity.class).findViewById(R.id.image_title_right).performClick();
    OBDAddFenceActivity add = AppRun.next(OBDAddFenceActivity.class);
    ((EditText) add.findViewById(R.id.et_fence_name)).setText("公司");
    ((EditText) add.findViewById(R.id.et_fence_radius)).setText("300");

    // No tap on the map was made, so no centre is set and the save is refused with a toast.
    add.findViewById(R.id.tv_right_text).performClick();

    assertEquals("请在地图上点选围栏中心", ShadowToast.getTextOfLatestToast());
    // Pending work is run first, so the single stored fence shows that nothing was sent.
    AppRun.idle();
    assertEquals(1, server.store().all("fences").size());
  }

  @Test
  public void aFenceIsShownOnItsMapAndDeletedAfterConfirming() {
    OBDTabRun.click(tab, R.id.ll_wl);
    NewOBDFenceActivity fences = AppRun.next(NewOBDFenceActivity.class);
    AppRun.waitFor("the fences", () -> shows(fences, "家"));

    row(fences, R.id.rv_fence_list, 0).performClick();
    OBDFenceMapActivity map = AppRun.next(OBDFenceMapActivity.class);
    // The 500 m radius is the stored fence's own value.
    assertEquals("围栏半径：500m", text(map, R.id.tv_fence_distance));

    // The fence list activity is still held, so its row can be long-pressed to bring up the delete
    // dialog.
    row(fences, R.id.rv_fence_list, 0).performLongClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The positive button is the common library dialog's button; tapping it confirms the deletion.
    dialog.findViewById(com.zensabex.huanping.common.R.id.common_dialog_positive).performClick();

    AppRun.waitFor("the deletion", () -> server.store().all("fences").isEmpty());
    AppRun.waitFor("the emptied list", () -> !shows(fences, "家"));
    // The dialog must be closed once the deletion is done.
    assertFalse(dialog.isShowing());
  }
}

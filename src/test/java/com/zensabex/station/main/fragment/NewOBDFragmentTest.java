/*
 * Tests the OBD tab fragment against a stub server: unbinding the device, push registration for
 * the car's warnings, the timed status reload, the signed-out view and the panel that switches
 * with the ACC signal. Several tests change the stub's stored carStatus record in place and wait
 * for the tab to show the change after a timer tick or a pull-down.
 */
package com.zensabex.station.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.R;
import com.zensabex.station.my.Mine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewOBDFragmentTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void unbindAfterConfirmingRemovesTheCarsBinding() {
    NewOBDFragment tab = OBDTabRun.openTab();
    // With a bound device the bind prompt is hidden.
    assertEquals(View.GONE, tab.requireView().findViewById(R.id.ll_bind_obd).getVisibility());

    OBDTabRun.click(tab, R.id.ll_jc);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Confirming the common dialog's positive button sends the unbinding.
    dialog.findViewById(com.zensabex.huanping.common.R.id.common_dialog_positive).performClick();

    AppRun.waitFor("the unbinding", () -> server.store().all("obdBindings").isEmpty());
    AppRun.waitFor("the dialog to close", () -> !dialog.isShowing());
  }

  @Test
  public void theTabRegistersThePhoneForTheCarsWarnings() {
    OBDTabRun.openTab();

    AppRun.waitFor("the push registration", () -> !server.store().all("pushSettings").isEmpty());
    JsonObject push = server.store().all("pushSettings").get(0);
    assertEquals("鲁A12345", push.get("vehicleNumber").getAsString());
    String registrationId = UserSP.getStringData("registration_id");
    // The registration id saved by the app must be non-empty and is sent as deviceId, with the
    // user's phone as pushPhone.
    assertTrue(!registrationId.isEmpty());
    assertEquals(registrationId, push.get("deviceId").getAsString());
    assertEquals("13800000001", push.get("pushPhone").getAsString());
  }

  @Test
  public void theTimerReloadsTheCarsStatus() {
    NewOBDFragment tab = OBDTabRun.openTab();
    JsonObject status = server.store().all("carStatus").get(0);
    // The stored record is changed in place; nothing on screen is touched, so only the tab's timed
    // reload can bring the new address.
    status.addProperty("address", "济南市槐荫区经七路");

    AppRun.waitFor("the timed refresh", () -> OBDTabRun.text(tab, R.id.tv_obd_locate).contains("经七路"));
  }

  @Test
  public void signedOutTheTabShowsNoCarsStatusOrTrips() throws InterruptedException {
    // Started without signing in, the tab is shown from the main screen's OBD entry.
    NewOBDFragment tab = AppRun.showTab(AppRun.startApp(), R.id.tv_main_obd, NewOBDFragment.class);
    // the tab's answers come back on the main looper
    for (int i = 0; i < 20; i++) {
      AppRun.idle();
      Thread.sleep(50);
    }
    assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.ll_bind_obd).getVisibility());
    // No status address and no trips reach the tab when signed out.
    assertFalse(OBDTabRun.text(tab, R.id.tv_obd_locate).contains("经十路"));
    assertEquals(0, ((RecyclerView) tab.requireView().findViewById(R.id.rv_recent_trip)).getAdapter().getItemCount());
  }

  /** A parked car (ACC off) shows its readings as text, a running one its gauges. */
  @Test
  public void theCarsPanelFollowsItsAccSignal() {
    NewOBDFragment parked = OBDTabRun.openTab();
    assertEquals(View.VISIBLE, parked.requireView().findViewById(R.id.ll_acc_close).getVisibility());
    assertEquals(View.GONE, parked.requireView().findViewById(R.id.ll_acc_open).getVisibility());
    assertEquals("钥匙状态：熄火", OBDTabRun.text(parked, R.id.tv_yszt));

    JsonObject status = server.store().all("carStatus").get(0);
    // Setting acc to 开 and a speed makes the next reload show the gauges instead of the text
    // panel.
    status.addProperty("acc", "开");
    status.addProperty("speed", "48");
    AppRun.waitFor("the running car's gauges", () ->
        parked.requireView().findViewById(R.id.ll_acc_open).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, parked.requireView().findViewById(R.id.ll_acc_close).getVisibility());

    // a running car whose speed is not reported still shows its doors
    status.addProperty("speed", "");
    status.addProperty("door", "1010");
    // Pulling down the refresh layout reloads at once instead of waiting for the timer.
    Mine.pullDown(parked.requireView().findViewById(R.id.refreshLayout));
    AppRun.waitFor("the car's doors", () ->
        shadowOf(parked.requireView().findViewById(R.id.iv_car_open).getBackground()).getCreatedFromResId() == R.mipmap.c_1010);
  }
}

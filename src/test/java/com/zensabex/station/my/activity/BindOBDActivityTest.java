/*
 * Binds an OBD device to the default car from the OBD tab and checks what the StubServer stores.
 * Every binding is removed before each test, so the tab offers the bind prompt and the store's
 * count starts at zero. One test completes the form, with a serial number and a brand from the
 * picker dialog, and expects exactly one binding; the other sends an empty form and expects a
 * toast and no stored binding.
 */
package com.zensabex.station.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import com.google.gson.JsonObject;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.fragment.NewOBDFragment;
import com.zensabex.station.main.fragment.OBDTabRun;
import com.zensabex.station.my.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BindOBDActivityTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
    // Clears every binding so the car counts as one without OBD and the stored count starts at
    // zero.
    server.store().remove("obdBindings", binding -> true);
  }

  @After
  public void stop() {
    server.stop();
  }

  /** The tab of a car without OBD offers the binding; the device is bound and set to the brand. */
  @Test
  public void bindsTheDeviceToTheCarWithTheChosenBrand() {
    NewOBDFragment tab = OBDTabRun.openTab();
    AppRun.waitFor("the bind prompt", () ->
        tab.requireView().findViewById(R.id.ll_bind_obd).getVisibility() == View.VISIBLE);
    OBDTabRun.click(tab, R.id.tv_bind_obd);
    BindOBDActivity bind = AppRun.next(BindOBDActivity.class);

    ((EditText) bind.findViewById(R.id.et_obd_serial)).setText("OBD26009999");
    // Clicks again until a dialog is showing, since the brands may arrive after the screen opens.
    AppRun.waitFor("the brands", () -> {
      bind.findViewById(R.id.tv_obd_brand).performClick();
      return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    });
    Dialog picker = ShadowDialog.getLatestDialog();
    ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("options1")).setValue(1);
    picker.getWindow().getDecorView().findViewWithTag("btnSubmit").performClick();
    bind.findViewById(R.id.btn_bind_obd).performClick();

    // The screen finishing is taken as the sign that the binding was sent and accepted.
    AppRun.waitFor("the screen to close", bind::isFinishing);
    List<JsonObject> bindings = server.store().all("obdBindings");
    assertEquals(1, bindings.size());
    assertEquals("鲁A12345", bindings.get(0).get("vehicleNumber").getAsString());
    assertEquals("OBD26009999", bindings.get(0).get("serialNumber").getAsString());
    assertEquals("2", bindings.get(0).get("carType").getAsString());
  }

  @Test
  public void aBindingWithoutDeviceNumberIsNotSent() {
    OBDTabRun.click(OBDTabRun.openTab(), R.id.tv_bind_obd);
    BindOBDActivity bind = AppRun.next(BindOBDActivity.class);

    bind.findViewById(R.id.btn_bind_obd).performClick();

    assertEquals("请输入OBD设备号！", ShadowToast.getTextOfLatestToast());
    // Runs what is still pending, so a request sent despite the toast would reach the store before
    // the check.
    AppRun.idle();
    assertTrue(server.store().all("obdBindings").isEmpty());
  }
}

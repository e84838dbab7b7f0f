/*
 * Checks the screens the OBD tab's buttons open, each test starting from a tab opened by OBDTabRun
 * against a fresh stub server: the warning list and its settings, car condition, diagnosis with
 * clearing, location and navigation. Results are read from the screens' views and from the records
 * the stub server holds, such as warnSettings and diagnoses.
 */
package com.zensabex.station.main.activity;

import static com.zensabex.station.AppRun.text;
import static com.zensabex.station.main.activity.OBDScreens.grantLocation;
import static com.zensabex.station.main.activity.OBDScreens.row;
import static com.zensabex.station.main.activity.OBDScreens.rowText;
import static com.zensabex.station.main.activity.OBDScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.suke.widget.SwitchButton;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.R;
import com.zensabex.station.main.fragment.NewOBDFragment;
import com.zensabex.station.main.fragment.OBDTabRun;
import com.zensabex.station.main.model.NewOBDCarStatusModel;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** What the OBD tab's buttons open: warnings, car condition, diagnosis, the car's place. */
@RunWith(RobolectricTestRunner.class)
public class OBDTabScreensTest {
  private StubServer server;
  private NewOBDFragment tab;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
    // Each test opens the OBD tab through OBDTabRun right after the stub server starts.
    tab = OBDTabRun.openTab();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void warningsListNewestFirstAndTheirSettingIsSaved() {
    OBDTabRun.click(tab, R.id.iv_warn);
    OBDWarnActivity warnings = AppRun.next(OBDWarnActivity.class);
    AppRun.waitFor("the warnings", () -> shows(warnings, "电瓶电压低"));
    // Newest first: 电瓶电压低 is on top and 急加速 below it.
    assertEquals("电瓶电压低", rowText(warnings, R.id.rv_warn_list, 0, R.id.tv_title));
    assertEquals("急加速", rowText(warnings, R.id.rv_warn_list, 1, R.id.tv_title));

    warnings.findViewById(R.id.tv_right_text).performClick();
    OBDWarnSettingActivity settings = AppRun.next(OBDWarnSettingActivity.class);
    AppRun.waitFor("the settings", () -> shows(settings, "急加速"));
    // 急加速 is sent by app only; turning on its SMS switch asks for both.
    ((SwitchButton) row(settings, R.id.rv_warn_setting, 0).findViewById(R.id.switch_sms_warn)).toggle();
    // Advances the main looper's clock by one second so work the toggle posts with a delay can run
    // before the store is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    AppRun.waitFor("the setting", () ->
        "3".equals(server.store().byId("warnSettings", "1").get("noticeType").getAsString()));
  }

  @Test
  public void carConditionListsTheLatestDataFlow() {
    OBDTabRun.click(tab, R.id.ll_ck);
    CarStatusActivity condition = AppRun.next(CarStatusActivity.class);

    // The list is ready once a row shows 850 rpm; the fifth row is 燃油压力.
    AppRun.waitFor("the data flow", () -> shows(condition, "850 rpm"));
    assertEquals("燃油压力", rowText(condition, R.id.rv_car_status, 4, R.id.tv_name));
  }

  @Test
  public void diagnosisShowsTheFaultCodesAndClearsThem() {
    OBDTabRun.click(tab, R.id.ll_zd);
    NewOBDDiagnoseActivity diagnosis = AppRun.next(NewOBDDiagnoseActivity.class);
    AppRun.waitFor("the physical test", () -> text(diagnosis, R.id.tv_fault_code).contains("P0562"));
    // The score is shown as its bare number.
    assertEquals("86", text(diagnosis, R.id.tv_score));

    diagnosis.findViewById(R.id.tv_clear_fault).performClick();

    AppRun.waitFor("the cleared codes", () -> text(diagnosis, R.id.tv_fault_code).equals("未发现故障码"));
    // After clearing, the rerun diagnosis finds no codes, so the clear button is hidden and the
    // stored diagnosis holds an empty dtcList.
    assertEquals(View.GONE, diagnosis.findViewById(R.id.tv_clear_fault).getVisibility());
    assertEquals(0, server.store().all("diagnoses").get(0).getAsJsonArray("dtcList").size());
  }

  @Test
  public void aDiagnosisLeftBeforeItsAnswerShowsNothingMore() throws InterruptedException {
    OBDTabRun.click(tab, R.id.ll_zd);
    NewOBDDiagnoseActivity diagnosis = AppRun.next(NewOBDDiagnoseActivity.class);
    AppRun.waitFor("the physical test", () -> text(diagnosis, R.id.tv_fault_code).contains("P0562"));
    // the stand-in's store is held until the user has left, so its answer comes after that
    synchronized (server.store()) {
      // Both clicks and the return to the tab happen while the store is locked.
      diagnosis.findViewById(R.id.tv_clear_fault).performClick();
      diagnosis.findViewById(R.id.image_title_back).performClick();
      AppRun.back(diagnosis);
    }

    // Waits for the stub to apply the clearing once the lock is released.
    AppRun.waitFor("the cleared codes", () -> server.store().all("diagnoses").get(0).getAsJsonArray("dtcList").size() == 0);
    // Twenty rounds of idling the looper with 50 ms pauses give a late answer about a second to
    // reach the screen.
    for (int i = 0; i < 20; i++) {
      AppRun.idle();
      Thread.sleep(50);
    }
    // No cleared toast appears, since the screen detached itself from the presenter before the
    // answer.
    assertFalse(ShadowToast.showedToast("故障码已清除"));
  }

  @Test
  public void locateShowsTheCarWhereItReported() {
    grantLocation();
    OBDTabRun.click(tab, R.id.iv_obd_locate);
    NewOBDLocationActivity locate = AppRun.next(NewOBDLocationActivity.class);

    // The tab passes the car status it loaded as the car_status_model extra, with latitude and
    // longitude as strings.
    NewOBDCarStatusModel car = (NewOBDCarStatusModel) locate.getIntent().getSerializableExtra("car_status_model");
    assertEquals("36.6650", car.getLat());
    assertEquals("117.0600", car.getLng());
    assertEquals("定位", text(locate, R.id.tv_title));
  }

  @Test
  public void navigationHandsTheTypedAddressToTheMapApp() {
    grantLocation();
    PackageInfo baiduMap = new PackageInfo();
    baiduMap.packageName = "com.baidu.BaiduMap";
    // Installing a package under the map app's name lets the navigation panel offer it.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
    OBDTabRun.click(tab, R.id.ll_dh);
    NewOBDNavigationActivity navigation = AppRun.next(NewOBDNavigationActivity.class);

    ((EditText) navigation.findViewById(R.id.et_address)).setText("济南西站");
    navigation.findViewById(R.id.tv_navigation).performClick();
    Dialog panel = ShadowDialog.getLatestDialog();
    // The button with id photodialog_btn_take starts the map app.
    panel.findViewById(com.zensabex.station.mmodify.R.id.photodialog_btn_take).performClick();

    Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(map);
    assertEquals("com.baidu.BaiduMap", map.getPackage());
    // The data string is the failure message, so a miss shows what was sent.
    assertTrue(map.getDataString(), map.getDataString().contains("济南西站"));
  }
}

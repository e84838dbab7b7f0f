/*
 * Fills in each car record that a home-tab tile opens: fuel, maintenance, insurance, annual
 * inspection, repair and other expenses. Each one is saved, then checked in the server's store
 * and, for some kinds, in the history list or the owner stats screen. Most tests start through
 * `startHome`, which signs in and shows the home tab. Two tests instead build the screen directly
 * to check how it refuses bad input. Pickers are answered through HomeTab's helpers, by choice
 * index or today's date. The saved fields are compared with values derived from those choices.
 */
package com.zensabex.station.main.activity;

import static com.zensabex.station.AppRun.text;
import static com.zensabex.station.AppRun.type;
import static com.zensabex.station.main.activity.HomeTab.choose;
import static com.zensabex.station.main.activity.HomeTab.pickToday;
import static com.zensabex.station.main.activity.HomeTab.tags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.AddPicAdapter;
import com.zensabex.station.my.Mine;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** The car records the home tab's tiles open, each saved and seen again where the app lists it. */
@RunWith(RobolectricTestRunner.class)
public class CarRecordsTest {
  /**
   * Today's date in the JVM's default time zone, formatted as `pickToday` chooses it, so that
   * saved dates can be compared.
   */
  private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
  private StubServer server;
  private View home;

  @After
  public void stop() {
    server.stop();
  }

  private void startHome() throws Exception {
    server = AppRun.startServer();
    home = HomeTab.signedIn();
  }

  private <T extends Activity> T tile(int id, Class<T> screen) {
    home.findViewById(id).performClick();
    return AppRun.next(screen);
  }

  /**
   * Returns the most recently added record of a collection. It throws if the collection is empty.
   */
  private JsonObject last(String collection) {
    List<JsonObject> all = server.store().all(collection);
    return all.get(all.size() - 1);
  }

  /** Waits until the owner business stats the home tab opens show this amount for one kind. */
  private void statsShow(int id, String amount) {
    // Each poll opens the stats screen anew from its tile and reads the amount, so a later load
    // can show the new total.
    AppRun.waitFor("the stats showing " + amount, () -> {
      CarOperateTraceActivity stats = tile(R.id.iv_car_operate, CarOperateTraceActivity.class);
      if (text(stats, id).equals(amount)) {
        return true;
      }
      // every MainEvent reloads the home tab: an earlier reload's answer may have landed last
      com.hwangjr.rxbus.RxBus.get().post(new com.zensabex.shop.bean.MainEvent("reload", ""));
      return false;
    });
  }

  /** Picks the first station of the list the screen loads (its picker opens once it is loaded). */
  private static void chooseFirstStation(Activity screen, int id) {
    // The picker opens only after the list has loaded, so the field is tapped until a dialog
    // shows. That dialog is closed before `choose` picks index 0.
    AppRun.waitFor("the stations", () -> {
      screen.findViewById(id).performClick();
      return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    });
    ShadowDialog.getLatestDialog().dismiss();
    choose(screen, id, 0);
  }

  @Test
  public void fuelRecordIsListedInTheCarHistory() throws Exception {
    startHome();
    AddOilRecordActivity fuel = tile(R.id.ll_add_oil_record, AddOilRecordActivity.class);
    pickToday(fuel, R.id.tv_select_add_oil_time);
    choose(fuel, R.id.tv_select_oil_type, 3);
    type(fuel, R.id.et_oil_cost, "300");
    // A lone "." is typed before the real price, so the amount computed from it is not taken from
    // a price that cannot be parsed.
    type(fuel, R.id.et_oil_price, ".");
    type(fuel, R.id.et_oil_price, "7.5");
    // The amount is the cost divided by the price, shown to two places: 300 / 7.5 = 40.00.
    assertEquals("40.00", text(fuel, R.id.tv_oil_number));
    type(fuel, R.id.et_oil_station, "中石油二环东路加油站");
    fuel.findViewById(R.id.tv_right_text).performClick();
    AppRun.waitFor("the fuel record saved", fuel::isFinishing);
    JsonObject saved = last("fuel");
    assertEquals("鲁A12345", saved.get("vehicleNumber").getAsString());
    // Choice 3 of the fuel-type picker is saved as "95".
    assertEquals("95", saved.get("oilNo").getAsString());
    // Only a day is picked, so the saved time is midnight.
    assertEquals(today + " 00:00:00", saved.get("addDate").getAsString());

    CarOperateActivity history = tile(R.id.iv_car_operate_trace, CarOperateActivity.class);
    RecyclerView rows = history.findViewById(R.id.rv_car_operate);
    AppRun.waitFor("the history", () -> rows.getAdapter().getItemCount() > 0);
    // The newest history row is expected first, showing the fuel record's project, its day and the
    // station typed in.
    View first = OBDScreens.row(history, R.id.rv_car_operate, 0);
    assertEquals("项目:加油", text(first, R.id.tv_service_project));
    assertEquals(today, text(first, R.id.tv_service_time));
    assertEquals("中石油二环东路加油站", text(first, R.id.tv_service_result));
  }

  @Test
  public void maintenanceWithItsItemsAndCosts() throws Exception {
    startHome();
    MaintenanceActivity maintenance = tile(R.id.ll_maintain, MaintenanceActivity.class);
    pickToday(maintenance, R.id.tv_maintenance_date);
    type(maintenance, R.id.et_maintenance_mileage, "43000");
    maintenance.findViewById(R.id.ll_maintenance_project).performClick();
    MaintenanceProjectActivity items = AppRun.next(MaintenanceProjectActivity.class);
    // Chooses two base items and one deep item, which makes three cost rows.
    tags(items, R.id.tab_flow_base, 0, 1);
    tags(items, R.id.tab_flow_deep, 1);
    items.findViewById(R.id.tv_right_text).performClick();
    MaintenanceProjectSureActivity costs = AppRun.next(MaintenanceProjectSureActivity.class);
    ViewGroup rows = costs.findViewById(R.id.ll_project);
    // Deleting the second row leaves two: the engine oil and the brake pads.
    rows.getChildAt(1).findViewById(R.id.iv_delete_project).performClick();
    assertEquals(2, rows.getChildCount());
    ((EditText) rows.getChildAt(0).findViewById(R.id.et_project_cost)).setText("120");
    costs.findViewById(R.id.tv_right_text).performClick();
    // Saving with the second cost empty is refused, and so is saving with a lone "." below.
    assertEquals("请输入保养项目金额", ShadowToast.getTextOfLatestToast());
    ((EditText) rows.getChildAt(1).findViewById(R.id.et_project_cost)).setText(".");
    costs.findViewById(R.id.tv_right_text).performClick();
    assertEquals("请输入保养项目金额", ShadowToast.getTextOfLatestToast());
    ((EditText) rows.getChildAt(1).findViewById(R.id.et_project_cost)).setText("80.5");
    costs.findViewById(R.id.tv_right_text).performClick();
    AppRun.idle();
    assertEquals("发动机机油,刹车片", text(maintenance, R.id.tv_maintenance_project));
    // The total is the sum of the two costs: 120 + 80.5 = 200.50. The names come back joined by a
    // comma.
    assertEquals("200.50", text(maintenance, R.id.tv_maintenance_cost));
    pickToday(maintenance, R.id.tv_next_maintenance_date);
    type(maintenance, R.id.et_next_maintenance_mileage, "48000");
    maintenance.findViewById(R.id.tv_right_text).performClick();
    AppRun.waitFor("the maintenance saved", maintenance::isFinishing);
    JsonObject saved = last("maintenance");
    assertEquals("发动机机油,刹车片", saved.get("mProject").getAsString());
    assertEquals("48000", saved.get("nextMileage").getAsString());
    statsShow(R.id.tv_maintenance, "573.5");
  }

  @Test
  public void maintenanceReminderOffNeedsNoNextService() throws Exception {
    server = AppRun.startServer();
    AppRun.startApp();
    AppRun.signIn();
    // Built without the home tab, since only the refusals and the reminder switch are checked
    // here.
    MaintenanceActivity maintenance = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
    pickToday(maintenance, R.id.tv_maintenance_date);
    type(maintenance, R.id.et_maintenance_mileage, "43000");
    maintenance.findViewById(R.id.tv_right_text).performClick();
    assertEquals("请选择本次保养项目", ShadowToast.getTextOfLatestToast());
    // Posts a project_data MainEvent with a name and a cost. The next save then no longer
    // complains about missing items, but about the next service's mileage.
    com.hwangjr.rxbus.RxBus.get().post(new com.zensabex.shop.bean.MainEvent("project_data", "玻璃水_30.0"));
    AppRun.idle();
    maintenance.findViewById(R.id.tv_right_text).performClick();
    assertEquals("请输入下次次保养里程", ShadowToast.getTextOfLatestToast());
    // Turning the reminder off lets the save go through without a next mileage, and the saved
    // record then has no nextMileage key.
    maintenance.findViewById(R.id.iv_remain_maintenance).performClick();
    maintenance.findViewById(R.id.tv_right_text).performClick();
    AppRun.waitFor("the maintenance saved", maintenance::isFinishing);
    assertFalse(last("maintenance").has("nextMileage"));
  }

  @Test
  public void insurance() throws Exception {
    startHome();
    CarInsuranceActivity insurance = tile(R.id.ll_insurance, CarInsuranceActivity.class);
    // Choice 2 of the company picker is saved as "太平洋车险".
    choose(insurance, R.id.tv_insurance_company, 2);
    type(insurance, R.id.et_commercial_insurance_cost, "2000");
    type(insurance, R.id.et_compulsory_insurance_cost, "950");
    type(insurance, R.id.et_other_insurance_cost, "50");
    pickToday(insurance, R.id.tv_insurance_start_date);
    pickToday(insurance, R.id.tv_insurance_end_date);
    insurance.findViewById(R.id.tv_right_text).performClick();
    AppRun.waitFor("the insurance saved", insurance::isFinishing);
    JsonObject saved = last("insurance");
    assertEquals("太平洋车险", saved.get("inUnit").getAsString());
    // The saved total is the sum of the three costs: 2000 + 950 + 50 = 3000.
    assertEquals("3000", saved.get("allCost").getAsString());
    statsShow(R.id.tv_insurance, "6750.0");
  }

  @Test
  public void annualInspectionAtAListedStation() throws Exception {
    startHome();
    InspectionActivity inspection = tile(R.id.ll_inspection, InspectionActivity.class);
    pickToday(inspection, R.id.tv_inspect_date);
    chooseFirstStation(inspection, R.id.tv_inspect_station);
    choose(inspection, R.id.tv_inspect_line, 1);
    choose(inspection, R.id.tv_inspect_method, 2);
    choose(inspection, R.id.tv_inspect_result, 0);
    inspection.findViewById(R.id.tv_right_text).performClick();
    AppRun.waitFor("the inspection saved", inspection::isFinishing);
    JsonObject saved = last("inspections");
    assertEquals("历城机动车排放检验站", saved.get("iName").getAsString());
    // Choice 1 of the line picker is saved as "2", and choice 0 of the result picker as "合格".
    assertEquals("2", saved.get("iLine").getAsString());
    assertEquals("合格", saved.get("iReslut").getAsString());
    assertEquals(today, saved.get("startTime").getAsString());
  }

  @Test
  public void repairWithItsItems() throws Exception {
    startHome();
    RepairActivity repair = tile(R.id.ll_repair, RepairActivity.class);
    pickToday(repair, R.id.tv_repair_date);
    type(repair, R.id.et_repair_mileage, "43100");
    chooseFirstStation(repair, R.id.tv_repair_station);
    repair.findViewById(R.id.tv_repair_project).performClick();
    RepairProjectActivity items = AppRun.next(RepairProjectActivity.class);
    tags(items, R.id.tab_flow_common, 0);
    tags(items, R.id.tab_flow_other, 2);
    items.findViewById(R.id.tv_right_text).performClick();
    RepairProjectSureActivity costs = AppRun.next(RepairProjectSureActivity.class);
    ViewGroup rows = costs.findViewById(R.id.ll_project);
    ((EditText) rows.getChildAt(0).findViewById(R.id.et_project_cost)).setText("30");
    ((EditText) rows.getChildAt(1).findViewById(R.id.et_project_cost)).setText(".");
    costs.findViewById(R.id.tv_right_text).performClick();
    assertEquals("请输入保养项目金额", ShadowToast.getTextOfLatestToast());
    ((EditText) rows.getChildAt(1).findViewById(R.id.et_project_cost)).setText("250");
    costs.findViewById(R.id.tv_right_text).performClick();
    AppRun.idle();
    repair.findViewById(R.id.tv_right_text).performClick();
    AppRun.waitFor("the repair saved", repair::isFinishing);
    JsonObject saved = last("repairs");
    assertEquals("泉城汽车检测维修中心", saved.get("mName").getAsString());
    assertEquals("补胎,更换刹车片", saved.get("mProject").getAsString());
    // The saved total is 30 + 250 = 280.00, and the names are joined in the order they were
    // chosen.
    assertEquals("280.00", saved.get("allCaost").getAsString());
    statsShow(R.id.tv_repair, "280.0");
  }

  @Test
  public void otherExpenseWithAPhotoPickedCroppedAndUploaded() throws Exception {
    startHome();
    // Puts a picture in the album before the photo picker opens, so that `pickFirstPicture` has
    // one to choose.
    Mine.pictureInAlbum();
    OtherActivity other = tile(R.id.ll_other, OtherActivity.class);
    other.findViewById(R.id.iv_photo).performClick();
    Mine.pickFirstPicture();
    // The cropper is started for a result. It is only created, never run to its end, and whatever
    // result it has set is handed back to the expense screen as that request's result.
    ShadowActivity.IntentForResult crop = shadowOf(other).getNextStartedActivityForResult();
    UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
    shadowOf(other).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    AddPicAdapter photos = (AddPicAdapter) ((RecyclerView) other.findViewById(R.id.rv_upload_picture)).getAdapter();
    // The photo counts as uploaded when the adapter holds exactly one picture marked successful.
    AppRun.waitFor("the photo uploaded", () -> photos.getData().size() == 1 && photos.getData().get(0).isSuccessfull());
    JsonObject file = last("files");
    assertTrue("the cropped JPEG", file.get("name").getAsString().endsWith(".jpg"));
    // Fetches the stored file from its savePath over HTTP and requires a non-empty body. The
    // try-with-resources closes the response.
    try (okhttp3.Response stored = new okhttp3.OkHttpClient().newCall(
        new okhttp3.Request.Builder().url(file.get("savePath").getAsString()).build()).execute()) {
      assertTrue(stored.body().bytes().length > 0);
    }

    choose(other, R.id.tv_other_project_type, 1);
    pickToday(other, R.id.tv_other_date);
    type(other, R.id.et_other_cost, "35");
    other.findViewById(R.id.tv_right_text).performClick();
    AppRun.waitFor("the expense saved", other::isFinishing);
    JsonObject saved = last("others");
    assertEquals("过路过桥费", saved.get("projectType").getAsString());
    // The expense refers to the photo by the id of the uploaded file's record.
    assertEquals(file.get("id").getAsString(), saved.get("pic").getAsString());
  }

  @Test
  public void fuelWithoutTimeOrPriceIsRefused() throws Exception {
    server = AppRun.startServer();
    AppRun.startApp();
    AppRun.signIn();
    // The car is set directly, as no home tab has loaded it in this test.
    com.zensabex.huanping.common.sharepreferemces.UserSP.setUserCar("鲁A12345");
    AddOilRecordActivity fuel = Robolectric.buildActivity(AddOilRecordActivity.class).setup().get();
    type(fuel, R.id.et_oil_cost, "300");
    fuel.findViewById(R.id.tv_right_text).performClick();
    // With a cost but no time, the time is asked for first. Once a time and a type are chosen, the
    // price is asked for.
    assertEquals("请选择加油时间", ShadowToast.getTextOfLatestToast());
    pickToday(fuel, R.id.tv_select_add_oil_time);
    choose(fuel, R.id.tv_select_oil_type, 1);
    fuel.findViewById(R.id.tv_right_text).performClick();
    assertEquals("请输入加油单价", ShadowToast.getTextOfLatestToast());
    AppRun.idle();
    assertFalse(fuel.isFinishing());
    // The fuel collection's size stays at 1, so neither refused save reached the server.
    assertEquals(1, server.store().all("fuel").size());
  }
}

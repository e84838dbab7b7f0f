/*
 * Opens each kind of check, repair and upkeep record the results and service screens show, and
 * asserts what the detail screens draw and where their booking buttons lead. Each test starts a
 * fresh server in the setup method and stops it afterwards. Records that a test needs are added to
 * the server's store before the screen that loads them is opened. Detail screens are reached
 * either by tapping a list row or by building the Activity directly from an Intent with the extras
 * it reads. Every check on server data first waits for a view to fill, because the answers arrive
 * asynchronously.
 */
package com.zensabex.station.checkresult.activity;

import static com.zensabex.station.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.AppRun;
import com.zensabex.station.R;
import com.zensabex.station.checkresult.CheckResultRun;
import com.zensabex.station.main.activity.HealthRecordActivity;
import com.zensabex.station.my.Mine;
import com.zensabex.station.my.activity.CheckModifyListActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CheckResultDetailTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
    // starting an Activity the manifest doesn't declare fails as on a device
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Gson parses the loose JSON the tests write, with unquoted keys and single quotes, into a
   * JsonObject. Each record is then given user "1" and the car's plate, under both plate keys,
   * plus its engine type, so every record belongs to the signed-in user's car. The fields a test
   * passes in, such as the station type and the result, are kept as given.
   */
  private void addTestRecord(String json) {
    JsonObject rec = new Gson().fromJson(json, JsonObject.class);
    rec.addProperty("userId", "1");
    rec.addProperty("vehicleNum", "鲁A12345");
    rec.addProperty("vehicleNumber", "鲁A12345");
    rec.addProperty("engineType", "DMB123456");
    server.store().add("testRecords", rec);
  }

  @Test
  public void healthRecordResultsOpenTheirDetailScreens() {
    addTestRecord("{stationType: '遥测', testResult: '不合格', testTime: '2026-12-01 08:00:00', NAME: '经十路遥测点',"
        + " COJG: '1.2', COXZ: '1.0', HCJG: '80', HCXZ: '100', NOJG: '500', NOXZ: '1500'}");
    View home = CheckResultRun.homeTab(CheckResultRun.startSignedIn());
    // The health record screen is opened only after the default car is set to the plate the added
    // record carries.
    AppRun.waitFor("the default car", () -> "鲁A12345".equals(UserSP.getUserCar()));
    home.findViewById(R.id.ll_health_record).performClick();
    HealthRecordActivity record = AppRun.next(HealthRecordActivity.class);
    ((ViewPager) record.findViewById(R.id.vp_content)).setCurrentItem(1);
    RecyclerView results = record.findViewById(R.id.rv_check_info_list);
    // The test expects four rows, one of them being the record added above, and relies on their
    // order from here on: row 3 is an I-station record, row 0 the added remote-sensing one and row
    // 1 an OBD record.
    AppRun.waitFor("the test records", () -> results.getAdapter().getItemCount() == 4);

    CheckResultRun.clickRow(results, 3);
    IStationDetailActivity iStation = AppRun.next(IStationDetailActivity.class);
    TextView result = iStation.findViewById(R.id.tv_jcjg);
    // The result field filling is the sign that the record has loaded; the station name and the
    // table are read only after that.
    AppRun.waitFor("the I-station record", () -> result.getText().length() > 0);
    assertEquals("历城机动车排放检验站", text(iStation, R.id.tv_yczmc));
    assertTrue(CheckResultRun.drawn(iStation.findViewById(R.id.table)).contains("双怠速法"));

    CheckResultRun.clickRow(results, 0);
    YCStationDetailActivity yc = AppRun.next(YCStationDetailActivity.class);
    AppRun.waitFor("the remote-sensing record", () -> ((TextView) yc.findViewById(R.id.tv_jcjg)).getText().length() > 0);
    assertEquals("遥测检测记录详情", text(yc, R.id.tv_title));
    assertEquals("经十路遥测点", text(yc, R.id.tv_yczmc));
    String table = CheckResultRun.drawn(yc.findViewById(R.id.table));
    // The failing message includes the table text, so a miss shows what was drawn.
    assertTrue(table, table.contains("遥测法") && table.contains("不通过") && table.contains("通过"));

    CheckResultRun.clickRow(results, 1);
    ObdDetailActivity obd = AppRun.next(ObdDetailActivity.class);
    AppRun.waitFor("the OBD record", () -> ((TextView) obd.findViewById(R.id.tv_jcjg)).getText().length() > 0);
    assertEquals("OBD检测记录详情", text(obd, R.id.tv_title));
    table = CheckResultRun.drawn(obd.findViewById(R.id.table));
    assertTrue(table, table.contains("OBD检查") && table.contains("0.10"));

    // The booking button on the OBD screen opens the station picker titled for exhaust treatment.
    obd.findViewById(R.id.btn_yy).performClick();
    SelectIMStationActivity select = AppRun.next(SelectIMStationActivity.class);
    assertEquals("尾气治理", text(select, R.id.tv_title));
  }

  @Test
  public void eachTestTypeShowsItsOwnTable() {
    // Each pair holds the type passed as the "type" extra and the method name that type's table
    // must draw.
    String[][] types = {{"简易瞬态", "瞬态简易工况法"}, {"双怠速", "双怠速法"}, {"加载减速", "加载减速工况法"},
        {"自由加速", "自由加速法"}, {"稳态工况", "稳态工况法"}, {"滤纸烟度", "自由加速滤纸烟度"}};
    CheckResultRun.startSignedIn();
    for (String[] type : types) {
      addTestRecord("{stationType: '" + type[0] + "', testResult: '合格', NAME: '历城机动车排放检验站'}");
      // The id requested is the collection's size after the add. The test thus takes the store to
      // number its records 1, 2, 3 and so on in order: if five records are present, the new one is
      // asked for as "5".
      String id = String.valueOf(server.store().all("testRecords").size());
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), IStationDetailActivity.class)
          .putExtra("id", id).putExtra("type", type[0]);
      // `setup()` runs the screen through create, start and resume, so it sends its request
      // without any tap.
      IStationDetailActivity screen = Robolectric.buildActivity(IStationDetailActivity.class, intent).setup().get();
      AppRun.waitFor(type[0], () -> ((TextView) screen.findViewById(R.id.tv_jcjg)).getText().length() > 0);
      String table = CheckResultRun.drawn(screen.findViewById(R.id.table));
      // `drawn` ends each text with a newline, so appending "\n" matches only a drawn text that
      // ends with the method name.
      assertTrue(type[0] + ": " + table, table.contains(type[1] + "\n"));
    }
  }

  @Test
  public void aRecordTheServerDoesNotHaveShowsTheFailure() {
    CheckResultRun.startSignedIn();
    // Id "999" is one no test adds, so the detail request fails.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), IStationDetailActivity.class)
        .putExtra("id", "999").putExtra("type", "双怠速");
    IStationDetailActivity screen = Robolectric.buildActivity(IStationDetailActivity.class, intent).setup().get();
    AppRun.waitFor("the failure", () -> ShadowToast.showedToast("检测报告详情获取失败！"));
    // After the failure the car-number field stays empty; nothing from a record is shown.
    assertEquals("", text(screen, R.id.tv_car_no));
  }

  /** Opens the mine tab's menu entry (a kind of service record) and taps its one record. */
  private void openServiceRecord(String menu) {
    // Opens the mine tab after signing in and taps the menu entry with this name; the list screen
    // it opens must carry the same title.
    Mine.menu(Mine.open(CheckResultRun.startSignedIn()), menu);
    CheckModifyListActivity records = AppRun.next(CheckModifyListActivity.class);
    assertEquals(menu, text(records, R.id.tv_title));
    RecyclerView list = records.findViewById(R.id.rc_check_list);
    // Exactly one record is expected, so tapping row 0 opens it.
    AppRun.waitFor("the " + menu, () -> list.getAdapter().getItemCount() == 1);
    CheckResultRun.clickRow(list, 0);
  }

  @Test
  public void repairRecordShowsTheTestsAndWhatWasUsed() {
    openServiceRecord("维修记录");
    MStationModifyDetailActivity detail = AppRun.next(MStationModifyDetailActivity.class);
    ExpandableListView used = detail.findViewById(R.id.gongxiang_expanded);
    // The expandable list gets its adapter only once the record has loaded, so a null adapter
    // means it is still loading.
    AppRun.waitFor("the repair record", () -> used.getExpandableListAdapter() != null);
    assertEquals("鲁A12345", text(detail, R.id.tv_car_no));
    // Two groups of used items are expected, with two entries under the first group.
    assertEquals(2, used.getExpandableListAdapter().getGroupCount());
    assertEquals(2, used.getExpandableListAdapter().getChildrenCount(0));
    assertTrue(CheckResultRun.drawn(detail.findViewById(R.id.table_after)).contains("1.01"));
  }

  @Test
  public void upkeepRecordShowsWhatWasUsed() {
    openServiceRecord("保养记录");
    MStationUpkeepDetailActivity detail = AppRun.next(MStationUpkeepDetailActivity.class);
    ExpandableListView used = detail.findViewById(R.id.gongxiang_expanded);
    AppRun.waitFor("the upkeep record", () -> used.getExpandableListAdapter() != null);
    assertEquals("按时保养", text(detail, R.id.tv_gz));
    // `getGroupView` and `getChildView` build rows straight from the adapter, with no recycled
    // view, so they can be read without the list laying them out.
    assertEquals("服务", ((TextView) used.getExpandableListAdapter().getGroupView(1, true, null, used)
        .findViewById(R.id.cart_expand_1_shopname)).getText().toString());
    // the goods' price, and the service's in the same place
    assertEquals("45", text(used.getExpandableListAdapter().getChildView(0, 0, false, null, used), R.id.tv_price));
    assertEquals("80", text(used.getExpandableListAdapter().getChildView(1, 0, true, null, used), R.id.tv_price));
  }

  @Test
  public void checkRecordBooksATreatment() {
    CheckResultRun.startSignedIn();
    // The check record is opened directly with a record id, a fuel type and a plate, all as
    // extras.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MStationCheckDetailActivity.class)
        .putExtra("id", "M202605080001").putExtra("type", "汽油").putExtra("carNo", "鲁A12345");
    MStationCheckDetailActivity detail = Robolectric.buildActivity(MStationCheckDetailActivity.class, intent).setup().get();
    TextView station = detail.findViewById(R.id.tv_yczmc);
    AppRun.waitFor("the check record", () -> station.getText().length() > 0);
    assertEquals("泉城汽车检测维修中心", station.getText().toString());
    assertFalse(CheckResultRun.drawn(detail.findViewById(R.id.table)).isEmpty());
    detail.findViewById(R.id.btn_yy).performClick();
    // The booking Intent passes "尾气治理" as its "type" extra.
    assertEquals("尾气治理", AppRun.next(SelectIMStationActivity.class).getIntent().getStringExtra("type"));
  }
}

/*
 * Exercises booking a station in Robolectric against a stub server: from the home screen's 尾气治理
 * tile to the station list, the station detail with its comments, dialer and map, the date and
 * time pickers and the booking form. start makes starting undeclared screens fail and registers a
 * dialer for the first station's phone number, so the dial test can resolve its intent. Tests
 * check the screens and the bookings the stub server stores.
 */
package com.zensabex.station.checkresult.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.zensabex.station.AppRun;
import com.zensabex.station.R;
import com.zensabex.station.checkresult.CheckResultRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.activity.AddressActivity;
import com.zensabex.station.main.activity.StationListActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StationBookingTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
    // starting an Activity the manifest doesn't declare fails as on a device
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    // A dialer entry matched to this exact tel: intent; with activity checking on, the station's
    // dial intent needs it to resolve, so the number must equal the station's.
    ResolveInfo dialer = new ResolveInfo();
    dialer.activityInfo = new ActivityInfo();
    dialer.activityInfo.packageName = "com.android.dialer";
    dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0531-88000001")), dialer);
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Signs in, opens the 尾气治理 list from the home tab, waits for its three stations and opens the
   * first, returning its detail screen.
   */
  private static StationDetailActivity openFirstStation() {
    MainActivity main = CheckResultRun.startSignedIn();
    CheckResultRun.homeTab(main).findViewById(R.id.ll_tail_gas_control).performClick();
    SelectIMStationActivity select = AppRun.next(SelectIMStationActivity.class);
    assertEquals("尾气治理", AppRun.text(select, R.id.tv_title));
    RecyclerView stations = select.findViewById(R.id.rv_station_list);
    AppRun.waitFor("the stations", () -> stations.getAdapter().getItemCount() == 3);
    CheckResultRun.clickRow(stations, 0);
    return AppRun.next(StationDetailActivity.class);
  }

  @Test
  public void bookAStationFromTheHomeTile() {
    StationDetailActivity detail = openFirstStation();
    TextView all = detail.findViewById(R.id.tv_all);
    RecyclerView goods = detail.findViewById(R.id.rc_goods_list);
    // The tab label counts two comments and the goods list holds four entries once both answers
    // have arrived.
    AppRun.waitFor("comments and goods", () -> all.getText().toString().equals("全部(2)") && goods.getAdapter().getItemCount() == 4);
    assertEquals("泉城汽车检测维修中心", AppRun.text(detail, R.id.tv_station_name));

    detail.findViewById(R.id.tv_add).performClick();
    Dialog datePicker = ShadowDialog.getLatestDialog();
    // The date picker's confirm button is found by its tag and accepts the date it opens with;
    // only the time is set here.
    datePicker.getWindow().getDecorView().findViewWithTag("btnSubmit").performClick();
    TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
    timePicker.updateTime(14, 5);
    // Confirming the time picker at 14:05 opens the booking form.
    timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AddOrderActivity order = AppRun.next(AddOrderActivity.class);
    assertTrue(AppRun.text(order, R.id.tv_order_time).endsWith("14:05"));

    ((EditText) order.findViewById(R.id.et_contract)).setText("张先生");
    order.findViewById(R.id.lly_add).performClick();
    // The form closes itself after the booking is stored, so its finishing marks the stub's write.
    AppRun.waitFor("the booking", order::isFinishing);
    List<JsonObject> bookings = server.store().all("bookings");
    // The newest booking is the last one in the store.
    JsonObject booking = bookings.get(bookings.size() - 1);
    assertEquals("1", booking.get("mid").getAsString());
    assertEquals("鲁A12345", booking.get("carNo").getAsString());
    // orderType follows the tile the list was opened from.
    assertEquals("尾气治理", booking.get("orderType").getAsString());
    assertEquals("张先生", booking.get("contact").getAsString());
    // Only the time part is fixed; the date is whatever the picker opened with, so only its digit
    // pattern is checked.
    assertTrue(booking.get("appointmentTime").getAsString().matches("\\d{4}-\\d{2}-\\d{2} 14:05"));
  }

  @Test
  public void stationDetailDialsShowsCommentsAndMap() {
    StationDetailActivity detail = openFirstStation();
    RecyclerView shown = detail.findViewById(R.id.rc_comment);
    AppRun.waitFor("the station's comments", () -> shown.getAdapter().getItemCount() == 2);
    detail.findViewById(R.id.tv_only_pic).performClick();
    // The pictures-only filter leaves no comment, then tv_all brings both back.
    AppRun.waitFor("the comments with pictures", () -> shown.getAdapter().getItemCount() == 0);
    detail.findViewById(R.id.tv_all).performClick();
    AppRun.waitFor("all comments again", () -> shown.getAdapter().getItemCount() == 2);

    detail.findViewById(R.id.tv_telephone).performClick();
    // Dialing asks first, and the dial intent starts only after confirming.
    AppRun.confirm();
    Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:0531-88000001", dial.getDataString());

    detail.findViewById(R.id.ll_comments_score).performClick();
    StationCommentActivity comments = AppRun.next(StationCommentActivity.class);
    RecyclerView list = comments.findViewById(R.id.rc_comment);
    AppRun.waitFor("the comments", () -> list.getAdapter().getItemCount() == 2);
    // The comment screen shows the station's score 4.6.
    assertEquals("4.6", AppRun.text(comments, R.id.tv_wxxl_value));

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    detail.findViewById(R.id.tv_station_address).performClick();
    MapSelectMStationActivity map = AppRun.next(MapSelectMStationActivity.class);
    assertEquals("泉城汽车检测维修中心", map.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getArguments().getString("name"));
    // Opening the map finishes the detail screen, and the map fragment gets the station's name as
    // its name argument.
    assertTrue(detail.isFinishing());
  }

  @Test
  public void aCityWithoutStationsShowsTheEmptyList() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    MainActivity main = CheckResultRun.startSignedIn();
    View home = CheckResultRun.homeTab(main);
    home.findViewById(R.id.tv_city).performClick();
    RecyclerView cities = AppRun.next(AddressActivity.class).findViewById(R.id.rc_city);
    // Looks through the rows on screen for 潍坊 and clicks it.
    for (int i = 0; i < cities.getChildCount(); i++) {
      if (AppRun.text(cities.getChildAt(i), R.id.tv_city_name).equals("潍坊")) {
        cities.getChildAt(i).performClick();
      }
    }
    AppRun.waitFor("the city", () -> "潍坊".equals(AppRun.text(home, R.id.tv_city)));
    home.findViewById(R.id.ll_tail_gas_control).performClick();
    SelectIMStationActivity select = AppRun.next(SelectIMStationActivity.class);
    // The loading dialog closing marks the stations' answer; an empty answer shows 暂无数据 in place
    // of the list.
    AppRun.waitFor("the stations' answer", () -> !ShadowDialog.getLatestDialog().isShowing());
    assertTrue(AppRun.shows(select, "暂无数据"));
    assertEquals(View.GONE, select.findViewById(R.id.rv_station_list).getVisibility());
  }

  @Test
  public void stationListSearchesAndOpensAStation() {
    CheckResultRun.startSignedIn();
    // StationListActivity is built directly here rather than reached by navigation, after signing
    // in.
    StationListActivity stations = Robolectric.buildActivity(StationListActivity.class).setup().get();
    RecyclerView list = stations.findViewById(R.id.rv_station_list);
    AppRun.waitFor("the stations", () -> list.getAdapter().getItemCount() == 3);
    ((EditText) stations.findViewById(R.id.et_search_station)).setText("槐荫");
    stations.findViewById(R.id.iv_search).performClick();
    AppRun.waitFor("the station found", () -> list.getAdapter().getItemCount() == 1);
    CheckResultRun.clickRow(list, 0);
    StationDetailActivity detail = AppRun.next(StationDetailActivity.class);
    assertEquals("槐荫汽车养护站", AppRun.text(detail, R.id.tv_station_name));
  }

  @Test
  public void bookingNeedsAContact() {
    // Extras as the detail screen and pickers would pass them: the station name, its id and the
    // chosen time text.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrderActivity.class)
        .putExtra("name", "泉城汽车检测维修中心").putExtra("m_id", "1").putExtra("time", "2026-12-14(星期一)09:00");
    AddOrderActivity order = Robolectric.buildActivity(AddOrderActivity.class, intent).setup().get();
    int before = server.store().all("bookings").size();
    ((EditText) order.findViewById(R.id.et_contract)).setText(" ");
    order.findViewById(R.id.lly_add).performClick();
    AppRun.idle();
    assertEquals("联系人不能为空，请输入联系人！", ShadowToast.getTextOfLatestToast());
    // No booking is stored and the form stays open.
    assertEquals(before, server.store().all("bookings").size());
    assertTrue(!order.isFinishing());
  }
}

/*
 * Drives the home tab end to end through a Robolectric run of the app against a StubServer, then
 * checks the screens its buttons, lists and banner open against the records the server's store
 * holds. Each test starts the server and grants permissions, opens the tab with homeTab, and waits
 * until the tab shows the default car 鲁A12345. Expected values are read back from store
 * collections filtered by that car or by user "1", so the checks follow the stored data rather
 * than fixed counts. The field home is set by every homeTab(main) call and is read inside the
 * waitFor lambdas.
 */
package com.zensabex.station.main.fragment;

import static com.zensabex.station.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.R;
import com.zensabex.station.main.activity.AddressActivity;
import com.zensabex.station.main.activity.CarOperateActivity;
import com.zensabex.station.main.activity.CarOperateTraceActivity;
import com.zensabex.station.main.activity.HealthRecordActivity;
import com.zensabex.station.main.activity.HtmlDetailActivity;
import com.zensabex.station.main.activity.NewDetailActivity;
import com.zensabex.station.main.activity.NotifyMessageActivity;
import com.zensabex.station.main.activity.ScanActivity;
import com.zensabex.station.main.view.SuperTextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** What the home tab opens, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewHomePageFragmentTest {
  /**
   * Plate of the signed-in user's default car; homeTab waits for it, and the store queries filter
   * on it.
   */
  private static final String CAR = "鲁A12345";
  private StubServer server;
  /**
   * Root view of the home tab from the latest homeTab(main) call; lambdas read it after the method
   * returns.
   */
  private View home;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
    Application app = RuntimeEnvironment.getApplication();
    // starting an Activity the manifest doesn't declare fails as on a device
    shadowOf(app).checkActivities(true);
    // Granted up front so the tab's location lookup and the scanner screen run without a
    // permission request.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
  }

  @After
  public void stop() {
    // Stopped after each test so the next test's startServer begins with a fresh server.
    server.stop();
  }

  /** Starts the app, signs in and shows its first page, the home tab, once its default car has arrived. */
  private View homeTab() {
    MainActivity main = AppRun.startApp();
    AppRun.signIn();
    return homeTab(main);
  }

  private View homeTab(MainActivity main) {
    // Assigns the field rather than a local, so the lambdas in every test see the same tab.
    home = AppRun.showTab(main, R.id.tv_main_page, NewHomePageFragment.class).getView();
    AppRun.waitFor("the default car", () -> text(home, R.id.tv_car_number).equals(CAR));
    return home;
  }

  private static RecyclerView list(View root, int id, int rows) {
    RecyclerView rv = root.findViewById(id);
    // Polls until the adapter holds exactly this many items, not at least, so a wrong extra row
    // also keeps the wait from passing.
    AppRun.waitFor(rows + " rows", () -> rv.getAdapter().getItemCount() == rows);
    return rv;
  }

  /** The row the list shows at a position, also one scrolled out of sight. */
  @SuppressWarnings("unchecked")
  private static View row(RecyclerView rv, int position) {
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
    // Builds and binds a fresh holder outside the RecyclerView's layout, so rows beyond the
    // laid-out children can be read too; the view is never attached.
    RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    return holder.itemView;
  }

  @Test
  public void newsOpensItsDetail() {
    homeTab();
    List<JsonObject> news = server.store().all("news");
    // The last stored news item is expected as the first row, so the list runs newest first.
    JsonObject newest = news.get(news.size() - 1);
    RecyclerView rows = list(home, R.id.rc_news, news.size());
    AppRun.waitFor("the news shown", () -> rows.getChildCount() > 0);
    rows.getChildAt(0).performClick();
    NewDetailActivity detail = AppRun.next(NewDetailActivity.class);
    WebView page = detail.findViewById(R.id.wv_news);
    // The detail page fills its WebView through loadDataWithBaseURL, and this waits until that
    // call has happened.
    AppRun.waitFor("the news text", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
    assertEquals(newest.get("content").getAsString(), shadowOf(page).getLastLoadDataWithBaseURL().data);
  }

  @Test
  public void advertWithALinkOpensItsPage() {
    JsonObject ad = new JsonObject();
    ad.addProperty("title", "年检新规");
    ad.addProperty("link", server.url() + "advert/rules.html");
    ad.addProperty("pic_url", "upload/advert3.png");
    // Tagged with the default city code so the advert is offered in the region the tab starts in.
    ad.addProperty("codes", UserSP.DEFAULT_CITY_CODE);
    List<JsonObject> adverts = server.store().all("adverts");
    // store().add stores the advert and returns it; inserting it at index 0 and dropping the last
    // entry of the list from all() is how the test makes it the banner's first page.
    adverts.add(0, server.store().add("adverts", ad));
    adverts.remove(adverts.size() - 1);
    homeTab();
    // The Banner's first child is the container of its pages; at least two are needed to reach the
    // second.
    ViewGroup pages = (ViewGroup) ((Banner) home.findViewById(R.id.home_banner)).getChildAt(0);
    AppRun.waitFor("the adverts", () -> pages.getChildCount() > 1);
    pages.getChildAt(1).performClick();
    assertNull("an advert without a link opens nothing",
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    pages.getChildAt(0).performClick();
    HtmlDetailActivity page = AppRun.next(HtmlDetailActivity.class);
    assertEquals("年检新规", text(page, R.id.tv_title));
    assertEquals(server.url() + "advert/rules.html", shadowOf((WebView) page.findViewById(R.id.wv_html)).getLastLoadedUrl());
  }

  @Test
  public void chosenCityGivesItsWeather() {
    homeTab();
    home.findViewById(R.id.tv_city).performClick();
    AddressActivity address = AppRun.next(AddressActivity.class);
    RecyclerView cities = address.findViewById(R.id.rc_city);
    // Only rows already laid out are searched; a city scrolled out of sight would never be
    // clicked.
    for (int i = 0; i < cities.getChildCount(); i++) {
      if (text(cities.getChildAt(i), R.id.tv_city_name).equals("潍坊")) {
        cities.getChildAt(i).performClick();
      }
    }
    AppRun.waitFor("the weather of 潍坊", () -> {
      if (text(home, R.id.tv_home_weather).equals("潍坊 多云")) {
        return true;
      }
      // every MainEvent reloads the tab: an answer of the start's loads may have landed last
      com.hwangjr.rxbus.RxBus.get().post(new com.zensabex.shop.bean.MainEvent("reload", ""));
      return false;
    });
    // Choosing a city closes the picker and writes both the region code and the city name to
    // UserSP.
    assertTrue(address.isFinishing());
    assertEquals("潍坊", text(home, R.id.tv_city));
    assertEquals("370700", UserSP.getCodes());
    assertEquals("潍坊", UserSP.getLocationCity());
  }

  @Test
  public void deviceLocationStartsTheWeather() {
    // a stored empty region code makes the tab ask the device where it is
    UserSP.setCodes("");
    // The shadow LocationManager delivers the simulated fix only to a provider that is enabled, so
    // the provider is switched on before simulateLocation.
    LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(36.6650);
    here.setLongitude(117.0600);
    here.setTime(System.currentTimeMillis());
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(manager).simulateLocation(here);
    homeTab();
    // Android knows no region code, and Robolectric's geocoder no city: the default region's weather
    AppRun.waitFor("the weather", () -> text(home, R.id.tv_home_weather).equals("济南 晴"));
    // With no city resolved, the empty code is replaced by the default one.
    assertEquals(UserSP.DEFAULT_CITY_CODE, UserSP.getCodes());
  }

  @Test
  public void messageCentreShowsTheCarsMessages() {
    JsonObject other = new JsonObject();
    other.addProperty("vehicleNumber", "鲁B00001");
    other.addProperty("content", "别的车的消息");
    // A message for another car; the list must still hold one row, so the centre filters by the
    // default car.
    server.store().add("messages", other);
    homeTab();
    home.findViewById(R.id.iv_message).performClick();
    NotifyMessageActivity messages = AppRun.next(NotifyMessageActivity.class);
    View row = row(list(messages.getWindow().getDecorView(), R.id.rc_message, 1), 0);
    JsonObject mine = server.store().find("messages", m -> m.get("vehicleNumber").getAsString().equals(CAR)).get(0);
    assertEquals(mine.get("content").getAsString(), text(row, R.id.tv_message_content));
    assertEquals(CAR, text(row, R.id.tv_message_car_number));
  }

  @Test
  public void scanIconOpensTheScanner() {
    homeTab();
    home.findViewById(R.id.iv_scan).performClick();
    ScanActivity scan = AppRun.next(ScanActivity.class);
    ((ZXingView) scan.findViewById(R.id.zxingview)).scanned("OBD26001234");
    assertEquals("OBD26001234", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void ownerStatsShowTheYearsSpending() {
    // a returning user: the last start stored the default car the stats are asked for
    homeTab();
    homeTab(AppRun.startApp());
    // The year's total is the sum over six collections, each with its own cost field (the repairs
    // field is spelled allCaost); for example costs of 100, 50, 300, 0, 0 and 50 give 500, shown
    // as "500.00元" with a monthly mean of "41.67元".
    double total = spent("fuel", "cost") + spent("maintenance", "cost") + spent("insurance", "allCost")
        + spent("repairs", "allCaost") + spent("inspections", "cost") + spent("others", "projectCost");
    // One-element array because the lambda can only write to an effectively final holder.
    Intent[] opened = new Intent[1];
    AppRun.waitFor("the year's stats", () -> {
      home.findViewById(R.id.iv_car_operate).performClick();
      // getNextStartedActivity takes each click's Intent off the queue; the loop clicks again
      // until an Intent carries the stats, since earlier clicks may come before the data arrives.
      opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      return opened[0].getSerializableExtra("car_operate_trace") != null;
    });
    // The stats screen is built from the captured Intent rather than taken from AppRun.next, so it
    // gets the serialized stats extra.
    CarOperateTraceActivity stats = Robolectric.buildActivity(CarOperateTraceActivity.class, opened[0]).setup().get();
    View screen = stats.getWindow().getDecorView();
    assertEquals(String.format("%.2f元", total), text(screen, R.id.tv_car_operate_trace_money));
    assertEquals(String.format("月平均值:%.2f元", total / 12), text(screen, R.id.tv_car_operate_trace_cost_avg));
    BarChart chart = stats.findViewById(R.id.bar_chart);
    assertEquals(0xFF018EFB, chart.getXAxis().getAxisLineColor());
  }

  private double spent(String collection, String field) {
    // Costs are stored as strings; any record of the car whose field is not a number makes
    // parseDouble throw.
    return server.store().find(collection, r -> r.get("vehicleNumber").getAsString().equals(CAR)).stream()
        .mapToDouble(r -> Double.parseDouble(r.get(field).getAsString())).sum();
  }

  @Test
  public void historyListsFuelRepairAndChecks() {
    // Dated today so the added fill-up falls inside the history's range and sorts first.
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    JsonObject fuel = new JsonObject();
    fuel.addProperty("vehicleNumber", CAR);
    fuel.addProperty("addDate", today);
    fuel.addProperty("cost", "250.50");
    fuel.addProperty("gasStation", "中石油历下加油站");
    server.store().add("fuel", fuel);
    homeTab();
    home.findViewById(R.id.iv_car_operate_trace).performClick();
    CarOperateActivity history = AppRun.next(CarOperateActivity.class);
    int fuels = server.store().find("fuel", r -> r.get("vehicleNumber").getAsString().equals(CAR)).size();
    // Repairs are service records typed 维修记录 of user "1"; checks are test records of the car and
    // user "1".
    int repairs = server.store().find("serviceRecords", r -> r.get("type").getAsString().equals("维修记录") && r.get("userId").getAsString().equals("1")).size();
    int checks = server.store().find("testRecords", r -> r.get("vehicleNum").getAsString().equals(CAR) && r.get("userId").getAsString().equals("1")).size();
    // Rows are grouped fuel, then repairs, then checks, so position fuels is the first repair and
    // fuels + repairs the first check.
    RecyclerView rows = list(history.getWindow().getDecorView(), R.id.rv_car_operate, fuels + repairs + checks);
    assertEquals("累计项目(例) \n " + (fuels + repairs + checks), text(history, R.id.tv_total_project));
    assertEquals("项目:加油", text(row(rows, 0), R.id.tv_service_project));
    // The cost 250.50 is shown as 250, without its fraction.
    assertEquals("费用:250￥", text(row(rows, 0), R.id.tv_service_cost));
    assertEquals("项目:维修", text(row(rows, fuels), R.id.tv_service_project));
    assertEquals("项目:检测", text(row(rows, fuels + repairs), R.id.tv_service_project));
  }

  @Test
  public void healthRecordShowsCarChecksAndRepairs() {
    homeTab();
    home.findViewById(R.id.ll_health_record).performClick();
    HealthRecordActivity record = AppRun.next(HealthRecordActivity.class);
    View screen = record.getWindow().getDecorView();
    SuperTextView car = screen.findViewById(R.id.stv_car_info_1);
    // The first child of the SuperTextView holds the car line, which ends with the plate once the
    // file has loaded.
    AppRun.waitFor("the car's file", () -> ((TextView) car.getChildAt(0)).getText().toString().endsWith(CAR));
    int checks = server.store().find("testRecords", r -> r.get("vehicleNum").getAsString().equals(CAR) && r.get("userId").getAsString().equals("1")).size();
    ((TabLayout) screen.findViewById(R.id.tl_tabs)).getTabAt(1).select();
    list(screen, R.id.rv_check_info_list, checks);
    ((TabLayout) screen.findViewById(R.id.tl_tabs)).getTabAt(2).select();
    int repairs = server.store().find("serviceRecords", r -> r.get("type").getAsString().equals("维修记录") && r.get("userId").getAsString().equals("1")).size();
    RecyclerView rows = list(screen, R.id.rv_repair_list, repairs);
    assertEquals(View.VISIBLE, rows.getVisibility());
  }
}

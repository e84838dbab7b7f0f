/*
 * Puts the OBDFragment dashboard straight into MainActivity's content with a fragment transaction,
 * then follows the tiles and pages it shows to the screens they open. Before each test the stub
 * server is started and fine location is granted. openDashboard sets the shared main and dashboard
 * fields, and page() relies on both. Some tests first use moveTrip or edit the stored locations so
 * their dates fall inside the day or period a screen shows.
 */
package com.zensabex.station.main.activity;

import static com.zensabex.station.AppRun.text;
import static com.zensabex.station.main.activity.OBDScreens.grantLocation;
import static com.zensabex.station.main.activity.OBDScreens.shows;
import static com.zensabex.station.main.activity.OBDScreens.tapAboveCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.R;
import com.zensabex.station.main.fragment.OBDFragment;
import com.zensabex.station.main.fragment.OBDTabRun;
import com.zensabex.station.main.fragment.RecentDriveFragment;
import com.zensabex.station.main.fragment.TodayDriveFragment;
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

/**
 * The older OBD dashboard, which nothing in the app opens: shown where the OBD tab stands, with its
 * pages of the latest trip and of today and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class OBDDashboardTest {
  private StubServer server;
  private MainActivity main;
  /**
   * Set by openDashboard; each test calls that before using it.
   */
  private OBDFragment dashboard;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
    // Granted before any screen opens, so the screens' location checks find the permission already
    // given.
    grantLocation();
  }

  @After
  public void stop() {
    server.stop();
  }

  private void openDashboard() {
    main = AppRun.startSignedIn();
    dashboard = OBDFragment.newInstance();
    // commitNow attaches the fragment at once, so its views exist before the waits below.
    main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dashboard).commitNow();
    AppRun.waitFor("the dashboard", () -> OBDTabRun.text(dashboard, R.id.tv_obd_licheng).contains("42150"));
    // Both the mileage and the car's location must be shown before a test goes on.
    AppRun.waitFor("the car status", () -> OBDTabRun.text(dashboard, R.id.tv_obd_car_status_locate).contains("经十路"));
  }

  /** The dashboard's page of the given type, with its views. */
  private Fragment page(Class<? extends Fragment> type) {
    // The screen is laid out before the child fragment manager is searched. The first page of the
    // requested type is returned, and finding none fails the test.
    OBDScreens.layout(main);
    for (Fragment page : dashboard.getChildFragmentManager().getFragments()) {
      if (type.isInstance(page)) {
        return page;
      }
    }
    throw new AssertionError("no page " + type.getSimpleName());
  }

  /** Moves a trip (and its track's times) to the day. */
  private void moveTrip(int id, LocalDate day) {
    JsonObject trip = server.store().byId("trips", "" + id);
    for (String field : new String[] {"startTime", "endTime"}) {
      // LocalDate.toString gives the ten-character yyyy-MM-dd form, so replacing the first ten
      // characters moves the time to that day while keeping its clock time.
      trip.addProperty(field, day + trip.get(field).getAsString().substring(10));
    }
    trip.addProperty("date", day.toString());
  }

  @Test
  public void theDashboardShowsTheCarsStatusFaultsAndLatestTrip() {
    openDashboard();

    // The fault count, diagnosis count and readings all come from the stub server's data.
    AppRun.waitFor("the fault count", () -> OBDTabRun.text(dashboard, R.id.tv_fault_code).equals("1"));
    assertEquals("共诊断36项工况", OBDTabRun.text(dashboard, R.id.tv_diagnose_number));
    AppRun.waitFor("the report's readings", () -> OBDTabRun.text(dashboard, R.id.tv_coolant_temperature).equals("88℃"));
    assertEquals("电瓶电压 12.6V", OBDTabRun.text(dashboard, R.id.tv_obd_battery));
    Fragment latest = page(RecentDriveFragment.class);
    AppRun.waitFor("the latest trips", () -> OBDTabRun.text(latest, R.id.tv_recent_total_mileage).contains("38.5公里"));
  }

  @Test
  public void theBatteryTileListsTheReportedVoltages() {
    openDashboard();
    // The battery tile opens the car-status screen, titled with the reading it lists.
    OBDTabRun.click(dashboard, R.id.rl_battery);
    OBDCarStatusActivity battery = AppRun.next(OBDCarStatusActivity.class);

    AppRun.waitFor("the voltages", () -> shows(battery, "12.6V"));
    assertEquals("电瓶电压", text(battery, R.id.tv_title));
  }

  @Test
  public void theCarTileShowsWhereTheCarIs() {
    openDashboard();
    OBDTabRun.click(dashboard, R.id.rl_car_status);
    CurrentLocateActivity locate = AppRun.next(CurrentLocateActivity.class);

    assertEquals("济南市历下区经十路100号", text(locate, R.id.tv_car_locate));
    assertEquals("2026-12-12 18:30:00", text(locate, R.id.tv_locate_time));
  }

  @Test
  public void theLatestTripOpensItsAnalysisAndReplaysItsRoute() {
    openDashboard();
    Fragment latest = page(RecentDriveFragment.class);
    AppRun.waitFor("the latest trips", () -> OBDTabRun.text(latest, R.id.tv_recent_total_mileage).contains("公里"));
    OBDTabRun.click(latest, R.id.ll_recent_drive);
    RecentDriveAnalysisActivity analysis = AppRun.next(RecentDriveAnalysisActivity.class);
    // The text view holds a label and the distance on two lines.
    assertEquals("距离\n38.5公里", text(analysis, R.id.tv_drive_mileage));

    TextView play = analysis.findViewById(R.id.tv_play);
    // the replay starts once the route has arrived
    AppRun.waitFor("the route", () -> {
      // The tap is repeated on every poll, since until the route arrives a tap leaves the label
      // unchanged. Once the label switches, the polling stops.
      play.performClick();
      return "暂停".contentEquals(play.getText());
    });
    AppRun.waitFor("the end of the replay", () -> {
      // Each poll moves the main looper's clock 200 ms forward, letting the replay step on until
      // its end toast appears.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      return "轨迹播放结束".equals(ShadowToast.getTextOfLatestToast());
    });
  }

  @Test
  public void theFootprintShowsAPlaceAndOpensTheDrive() {
    for (JsonObject place : server.store().all("locations")) {
      // Every stored place is moved to yesterday, keeping its clock time, by replacing the
      // ten-character date prefix.
      place.addProperty("eventTime", LocalDate.now().minusDays(1) + place.get("eventTime").getAsString().substring(10));
    }
    openDashboard();
    OBDTabRun.click(page(TodayDriveFragment.class), R.id.tv_foot_print);
    FootPrintActivity footprint = AppRun.next(FootPrintActivity.class);
    // The map centres on the last place once the places are loaded; its marker opens the place's card.
    AppRun.waitFor("the place's card", () -> {
      // The tap above centre is repeated until a showing dialog holds tv_car_number. That
      // separates the place's card from any other dialog.
      tapAboveCentre(footprint, footprint.findViewById(R.id.mapView));
      Dialog shown = ShadowDialog.getLatestDialog();
      return shown != null && shown.isShowing() && shown.findViewById(R.id.tv_car_number) != null;
    });
    Dialog card = ShadowDialog.getLatestDialog();
    assertEquals("鲁A12345", ((TextView) card.findViewById(R.id.tv_car_number)).getText().toString());
    String place = ((TextView) card.findViewById(R.id.tv_car_locate)).getText().toString();
    // Any stored address is accepted; the failure message shows the one the card displayed.
    assertTrue(place, server.store().all("locations").stream().anyMatch(p -> p.get("address").getAsString().equals(place)));
    card.findViewById(R.id.tv_detail).performClick();
    AppRun.next(RecentDriveAnalysisActivity.class);
  }

  @Test
  public void driveHistoryShowsTheChosenDaysDriving() {
    // Trip 1 is moved to today, the day the history screen is expected to open on, with today's
    // date as its title.
    moveTrip(1, LocalDate.now());
    openDashboard();
    OBDTabRun.click(page(TodayDriveFragment.class), R.id.tv_drive_history);
    DriveHistoryActivity history = AppRun.next(DriveHistoryActivity.class);

    AppRun.waitFor("the day's driving", () -> text(history, R.id.tv_mileage).equals("里程\n14.2公里"));
    assertEquals(LocalDate.now().toString(), text(history, R.id.tv_title));
  }

  @Test
  public void totalHistoryAddsUpTheChosenPeriod() {
    // Only trip 1 falls within the week, so the week shows its 14.2 km. Trips 2 and 3, 100 days
    // back, are outside the week but expected in the year's total.
    moveTrip(1, LocalDate.now().minusDays(3));
    moveTrip(2, LocalDate.now().minusDays(100));
    moveTrip(3, LocalDate.now().minusDays(100));
    openDashboard();
    OBDTabRun.click(page(TodayDriveFragment.class), R.id.tv_total_history);
    TotalHistoryActivity total = AppRun.next(TotalHistoryActivity.class);
    AppRun.waitFor("the week", () -> text(total, R.id.tv_total_mileage).equals("14.2公里"));

    total.findViewById(R.id.tv_year).performClick();

    AppRun.waitFor("the year", () -> text(total, R.id.tv_total_mileage).equals("38.5公里"));
  }
}

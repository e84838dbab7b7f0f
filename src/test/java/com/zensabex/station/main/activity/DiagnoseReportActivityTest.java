/*
 * Follows the home tab's OBD-fault tile through three screens against the stub server, which is
 * started before and stopped after each test. First it opens the diagnosis report, then that
 * report's history charts, then the full report created from it. Each screen's texts are awaited
 * with waitFor, because they appear only once the server's data has been loaded.
 */
package com.zensabex.station.main.activity;

import static com.zensabex.station.AppRun.text;
import static com.zensabex.station.main.activity.OBDScreens.rowText;
import static com.zensabex.station.main.activity.OBDScreens.shows;
import static org.junit.Assert.assertEquals;

import com.zensabex.station.AppRun;
import com.zensabex.station.main.R;
import com.zensabex.station.main.fragment.NewHomePageFragment;
import com.zensabex.station.main.fragment.OBDTabRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** The home tab's OBD-fault tile: the diagnosis report, its history charts and the report made of it. */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseReportActivityTest {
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
  public void theFaultTileOpensTheReportItsChartsAndTheFullReport() {
    NewHomePageFragment home = AppRun.showTab(AppRun.startSignedIn(), R.id.tv_main_page,
        NewHomePageFragment.class);
    OBDTabRun.click(home, R.id.ll_obd_fault);
    DiagnoseReportActivity report = AppRun.next(DiagnoseReportActivity.class);
    AppRun.waitFor("the report", () -> shows(report, "电瓶电压"));
    assertEquals("共检查了4项工况数据", text(report, R.id.tv_check_item_number));

    // The charts are opened from the report's right title text. The report activity is still held,
    // so its create-report button can be tapped next.
    report.findViewById(R.id.tv_right_text).performClick();
    HistoryChartActivity charts = AppRun.next(HistoryChartActivity.class);
    AppRun.waitFor("the charts", () -> shows(charts, "启动电压"));
    assertEquals("11.8(伏)", rowText(charts, R.id.rv_history_report, 0, R.id.tv_current_number));

    report.findViewById(R.id.tv_create_report).performClick();
    CreateReportActivity full = AppRun.next(CreateReportActivity.class);
    // Polls on the device's serial text. The VIN and data-flow count are then read straight away,
    // as they are expected to have arrived with it.
    AppRun.waitFor("the device", () -> text(full, R.id.tv_golo_number).equals("GOLO序列: OBD26001234"));
    assertEquals("VIN码: LSVAU2180N2123456", text(full, R.id.tv_vim_code));
    assertEquals("数据流4条", text(full, R.id.tv_data_flow));
  }
}

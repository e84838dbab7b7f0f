/*
 * Shows that the check list fragment loads the results for the car held in user preferences, and
 * that tapping a row opens the detail screen matching that row's type. The fragment is put into
 * the main screen directly. Each test gets a fresh server.
 */
package com.zensabex.station.checkresult.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.AppRun;
import com.zensabex.station.R;
import com.zensabex.station.checkresult.CheckResultRun;
import com.zensabex.station.checkresult.activity.IStationDetailActivity;
import com.zensabex.station.checkresult.activity.ObdDetailActivity;
import com.zensabex.station.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CheckListFragmentTest {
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

  /** Nothing in the app shows the list yet: it is put into MainActivity as a tab would be. */
  @Test
  public void checkListShowsTheCarsResultsAndOpensThem() {
    MainActivity main = CheckResultRun.startSignedIn();
    // The plate and engine type are set before the fragment is created, so that its load asks for
    // this car's results.
    UserSP.setUserCar("鲁A12345");
    UserSP.setUserCarEngineType("DMB123456");
    CheckListFragment fragment = CheckListFragment.newInstance();
    // `commitNow` attaches the fragment synchronously, so its view exists on the next line.
    main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    RecyclerView rows = fragment.getView().findViewById(R.id.rc_nes_list);
    // Three rows are expected; row 0 must open the OBD screen with id "3", and row 2 must open the
    // I-station screen.
    AppRun.waitFor("the test records", () -> rows.getAdapter().getItemCount() == 3);

    CheckResultRun.clickRow(rows, 0);
    ObdDetailActivity obd = AppRun.next(ObdDetailActivity.class);
    assertEquals("3", obd.getIntent().getStringExtra("id"));

    CheckResultRun.clickRow(rows, 2);
    // The row's label reads "I站" while the Intent it started carries the type "双怠速".
    assertEquals("I站", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_station_type)).getText().toString());
    IStationDetailActivity iStation = AppRun.next(IStationDetailActivity.class);
    assertEquals("双怠速", iStation.getIntent().getStringExtra("type"));
  }
}

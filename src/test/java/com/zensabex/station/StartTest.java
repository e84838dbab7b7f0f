/*
 * Checks the app's start under Robolectric, with a new StubServer for each test. startApp accepts
 * the privacy consent and returns MainActivity, and signIn logs in the server's first user. Each
 * bottom tab is then clicked in turn, which must select its ViewPager page and its own tab view,
 * and the test waits for that page's data to arrive. A second test opens an Activity by its
 * ARouter path and checks that an extra reaches its intent.
 */
package com.zensabex.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.my.activity.BindOBDActivity;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** The start: privacy consent, then the main screen and its four tabs; the route table. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private StubServer server;

  @Before
  public void startServer() throws IOException {
    server = AppRun.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void consentLeadsToTheMainScreenWhoseTabsShowTheirFirstPages() {
    MainActivity main = AppRun.startApp();
    AppRun.signIn();
    // The consent given in startApp is stored as the agree flag.
    assertTrue(UserSP.getBooleanData("agree"));
    ViewPager pager = main.findViewById(R.id.vp_main);

    TextView weather = main.findViewById(R.id.tv_home_weather);
    // The weather comes from the server, so the test waits until its answer has been handled on
    // the main looper.
    AppRun.waitFor("the home tab's weather", () -> weather.getText().toString().contains("晴"));
    assertTrue(main.findViewById(R.id.tv_main_page).isSelected());

    main.findViewById(R.id.tv_main_obd).performClick();
    // The page index follows the tab order, 0 to 3, and changes as soon as the tab is clicked.
    assertEquals(1, pager.getCurrentItem());
    assertTrue(main.findViewById(R.id.tv_main_obd).isSelected());
    // Selecting one tab clears the selection of the one before.
    assertFalse(main.findViewById(R.id.tv_main_page).isSelected());
    AppRun.waitFor("the OBD tab's car status", () -> AppRun.shows(main, "电池电压：12.6V"));

    main.findViewById(R.id.tv_main_mmodify).performClick();
    assertEquals(2, pager.getCurrentItem());
    AppRun.waitFor("the M-stations", () -> AppRun.shows(main, "槐荫汽车养护站"));

    main.findViewById(R.id.tv_main_mine).performClick();
    assertEquals(3, pager.getCurrentItem());
    assertTrue(main.findViewById(R.id.tv_main_mine).isSelected());
    // The Mine tab shows the phone number of the user signIn logged in as.
    AppRun.waitFor("the signed-in user", () -> AppRun.shows(main, "13800000001"));
  }

  @Test
  public void aRouteOpensItsActivityWithItsExtras() {
    MainActivity main = AppRun.startApp();
    // No sign-in is needed for this route; next fails if a different Activity is started.
    ARouter.getInstance().build("/my/bind_obd").withString("x", "y").navigation(main);
    BindOBDActivity bind = AppRun.next(BindOBDActivity.class);
    assertEquals("y", bind.getIntent().getStringExtra("x"));
  }
}

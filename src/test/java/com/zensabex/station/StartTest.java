package com.zensabex.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.my.activity.BindOBDActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void consentOpensMain() throws Exception {
    AppRun.startServer();
    MainActivity main = AppRun.startApp();
    assertTrue(UserSP.getBooleanData("agree"));
    ARouter.getInstance().build("/my/bind_obd").withString("x", "y").navigation(main);
    BindOBDActivity bind = AppRun.next(BindOBDActivity.class);
    assertEquals("y", bind.getIntent().getStringExtra("x"));
  }
}

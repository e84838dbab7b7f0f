/*
 * Drives the mine tab and the pages it opens under Robolectric, against a local server that is
 * started before each test and stopped after it. Most tests sign in through signedInMine, click a
 * view, take the started page with AppRun.next, then check its text, the intent it started or the
 * data the server stored. Values that load later, such as the service phone or the support items,
 * are polled with AppRun.waitFor before any assert or click relies on them.
 */
package com.zensabex.station.my.fragment;

import static com.zensabex.station.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.login.WebViewActivity;
import com.zensabex.station.my.Mine;
import com.zensabex.station.my.R;
import com.zensabex.station.my.activity.AfterSaleActivity;
import com.zensabex.station.my.activity.ModifyNameActivity;
import com.zensabex.station.my.activity.MySettingActivity;
import com.zensabex.station.my.activity.ShareQrCodeActivity;
import com.zensabex.station.my.activity.UserInfoSettingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** The mine tab's header, service phone, profile, settings and the menu pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyMainFragmentTest {
  /**
   * Replaced before each test; the profile test reads its store directly to see what the app
   * saved.
   */
  private StubServer server;

  @Before
  public void startServer() throws Exception {
    server = AppRun.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * The app starts, the user signs in, and only then is the mine tab opened, so the tab opens onto
   * a signed-in user.
   */
  private MyMainFragment signedInMine() {
    MainActivity main = AppRun.startApp();
    AppRun.signIn();
    return Mine.open(main);
  }

  @Test
  public void headerShowsUserAndServicePhoneDials() {
    MyMainFragment mine = signedInMine();
    View view = mine.getView();
    assertEquals("用户名:老张", text(view, R.id.tv_login_user_name));
    TextView tel = view.findViewById(R.id.tv_tel);
    // The phone text arrives after the tab opens; clicking before this wait could dial whatever
    // the view held at that moment.
    AppRun.waitFor("the service phone", () -> tel.getText().toString().equals("400-600-8000"));
    assertEquals("0531-88000000", text(view, R.id.tv_tel_2));

    tel.performClick();
    // The dial intent is read only after this confirm step, not straight after the click.
    AppRun.confirm();
    // getNextStartedActivity removes the intent from the application's queue of started intents.
    Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:400-600-8000", dial.getDataString());
  }

  @Test
  public void signedOutMenusOpenNothingAndAvatarAsksToSignIn() {
    MyMainFragment mine = Mine.open(AppRun.startApp());
    assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.btn_login_regist).getVisibility());
    Mine.menu(mine, "我的提问");
    Mine.menu(mine, "已经预约");
    // Idling lets any posted work run, so an activity started late by either menu would still
    // appear in the check below.
    AppRun.idle();
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

    mine.getView().findViewById(R.id.riv_mine).performClick();
    assertEquals("您还没有登录！", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void profileNameIsChangedOnTheServer() {
    MyMainFragment mine = signedInMine();
    mine.getView().findViewById(R.id.riv_mine).performClick();
    UserInfoSettingActivity profile = AppRun.next(UserInfoSettingActivity.class);
    profile.findViewById(R.id.rl_user_name).performClick();
    // Peeking leaves the intent queued for AppRun.next and keeps it as the request to hand back to
    // the profile page.
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    ModifyNameActivity modify = AppRun.next(ModifyNameActivity.class);
    ((EditText) modify.findViewById(R.id.et_name)).setText("张师傅");
    modify.findViewById(R.id.lly_add).performClick();
    // Robolectric delivers no activity result by itself, so the finished page's result code and
    // intent are passed to the profile page by hand.
    assertTrue(modify.isFinishing());
    shadowOf(profile).receiveResult(started, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());

    AppRun.waitFor("the new name", () -> text(profile, R.id.tv_user_name).equals("张师傅"));
    // The server's store must hold the new nickname for user 1, not just the label on screen.
    assertEquals("张师傅", server.store().byId("users", "1").get("nickName").getAsString());
  }

  @Test
  public void settingsOpenLegalPage() {
    MyMainFragment mine = signedInMine();
    mine.getView().findViewById(R.id.rl_setting).performClick();
    MySettingActivity setting = AppRun.next(MySettingActivity.class);
    setting.findViewById(R.id.tv_user_protocol).performClick();
    WebViewActivity page = AppRun.next(WebViewActivity.class);
    assertEquals("用户协议", text(page, R.id.tv_title));
    WebView web = page.findViewById(R.id.wv_html);
    // The page's title and the URL its WebView last loaded both have to match the protocol link.
    assertEquals("https://www.station-portal.example/vehiclem/register.jsp", shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void logoutClearsTheUser() {
    MyMainFragment mine = signedInMine();
    mine.getView().findViewById(R.id.rl_setting).performClick();
    MySettingActivity setting = AppRun.next(MySettingActivity.class);
    setting.findViewById(R.id.lly_logout).performClick();
    AppRun.confirm();
    // After the confirm, the saved user id is empty and the settings page is finishing.
    assertTrue(TextUtils.isEmpty(UserSP.getUserId()));
    assertTrue(setting.isFinishing());
  }

  @Test
  public void afterSaleShowsPhoneAndSupportItems() {
    MyMainFragment mine = signedInMine();
    TextView tel = mine.getView().findViewById(R.id.tv_tel);
    // The phone is awaited first so that the after-sale page can show it.
    AppRun.waitFor("the service phone", () -> tel.getText().toString().equals("400-600-8000"));
    Mine.menu(mine, "售后支持");
    AfterSaleActivity afterSale = AppRun.next(AfterSaleActivity.class);
    assertTrue(text(afterSale, R.id.tv_after_sale_tel).contains("400-600-8000"));
    RecyclerView items = afterSale.findViewById(R.id.rc_support_detail);
    // The list fills later, so the test waits until the adapter reports both items.
    AppRun.waitFor("the support items", () -> items.getAdapter().getItemCount() == 2);
  }

  @Test
  public void shareSendsTheDownloadLink() {
    MyMainFragment mine = signedInMine();
    Mine.menu(mine, "分享");
    ShareQrCodeActivity share = AppRun.next(ShareQrCodeActivity.class);
    share.findViewById(R.id.btn_share).performClick();
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // The share button starts a chooser; the send intent it wraps is held in EXTRA_INTENT.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.app-server.example/app/download"));
  }
}

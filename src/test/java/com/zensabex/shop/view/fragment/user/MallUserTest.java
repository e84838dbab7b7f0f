/*
 * Drives the mall's personal pages end to end under Robolectric against a StubServer, checking
 * both what the screens show and the records the server keeps. Setup starts the server and the
 * app, signs in, opens the mall on tab index 3 and backs out of the order list that tab shows
 * first, so every test begins on the personal page. Tests move through fragments with MallRun
 * helpers, then use AppRun.waitFor to wait until the top fragment or the server's store changes.
 * They read results from store collections such as receivers, favorites, sessions, users and
 * smsCodes. Each test gets its own server, stopped afterwards.
 */
package com.zensabex.shop.view.fragment.user;

import static com.zensabex.shop.view.MallRun.click;
import static com.zensabex.shop.view.MallRun.shows;
import static com.zensabex.shop.view.MallRun.type;
import static com.zensabex.shop.view.MallRun.waitTop;
import static com.zensabex.station.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import com.google.gson.JsonObject;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.shop.R;
import com.zensabex.shop.view.MallRun;
import com.zensabex.shop.view.MyFragmentActivity;
import com.zensabex.shop.view.fragment.order.OrderListFragment;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.my.Mine;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.StubServer;

/** The mall's personal pages: addresses, coupons, favourites, and its own login and register. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MallUserTest {
  private StubServer server;
  private MainActivity main;
  private MyFragmentActivity mall;

  @Before
  public void openPersonal() throws Exception {
    server = AppRun.startServer();
    main = AppRun.startApp();
    // AppRun.signIn asserts that the privacy terms were agreed, which startApp does, so these
    // calls must keep this order.
    AppRun.signIn();
    mall = MallRun.open(main);
    MallRun.tab(mall, 3);
    // opened from a station, the personal tab shows the orders first
    waitTop(mall, OrderListFragment.class);
    // Backing out pops the order list; the wait passes once any other fragment is on top, which
    // the tests then use as the personal page.
    mall.onBackPressed();
    AppRun.waitFor("the personal page", () -> !(MallRun.top(mall) instanceof OrderListFragment));
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Called inside waits as well as after them, so each check reads the store again and sees
   * records the app has just added or deleted.
   */
  private List<JsonObject> receivers() {
    return server.store().all("receivers");
  }

  @Test
  public void addressesAreAddedWithTheirCityMadeDefaultAndDeleted() {
    shows(mall, "收货地址").performClick();
    AddressListFragment list = waitTop(mall, AddressListFragment.class);
    // The server's first address is already listed before anything is added.
    shows(mall, "山东省济南市历下区经十路88号");

    shows(mall, "添加地址").performClick();
    AddressEditFragment edit = waitTop(mall, AddressEditFragment.class);
    type(edit, R.id.address_consignee, "李娜");
    type(edit, R.id.address_phone, "13900000002");
    type(edit, R.id.address_address, "香港中路1号");
    click(edit, R.id.address_city_select);
    waitTop(mall, CitySelectFragment.class);
    // Province, city and district are picked in that order; the wait below passes only once the
    // picker has closed and the edit form is on top again.
    shows(mall, "山东省").performClick();
    shows(mall, "青岛市").performClick();
    shows(mall, "市南区").performClick();
    AppRun.waitFor("the city", () -> MallRun.top(mall) == edit);
    click(edit, R.id.address_button);
    // Two receivers means the first address plus the new one, and the list must be back on top, so
    // the save has both reached the server and closed the form.
    AppRun.waitFor("the list again", () -> MallRun.top(mall) == list && receivers().size() == 2);
    // The district picked above is stored as the new receiver's area_id, so this pins the code the
    // picker sends.
    assertEquals("370202", receivers().get(1).get("area_id").getAsString());
    ((View) shows(mall, "李娜").getParent().getParent()).findViewById(R.id.address_auto).performClick();
    AppRun.waitFor("the default shown", () -> {
      // Settling on each pass lets the list rebind after the server answers, before the selected
      // state is read.
      MallRun.settle();
      return ((View) shows(mall, "李娜").getParent().getParent()).findViewById(R.id.address_auto).isSelected();
    });
    // Making the new address the default also clears the flag on the first one, so only one
    // receiver is default.
    assertTrue(receivers().get(1).get("is_default").getAsBoolean());
    assertTrue(!receivers().get(0).get("is_default").getAsBoolean());

    ((View) shows(mall, "李娜").getParent().getParent()).findViewById(R.id.address_del).performClick();
    // Deleting asks first; confirm taps the positive button of the alert.
    AppRun.confirm();
    AppRun.waitFor("the delete", () -> receivers().size() == 1);
    // Only the first address is left.
    assertEquals("张伟", receivers().get(0).get("consignee").getAsString());
  }

  @Test
  public void couponsListTheUnusedOnes() {
    shows(mall, "优惠券").performClick();
    MallRun.settle();
    shows(mall, "￥30");
    // withText returns null unless a visible TextView contains the whole validity line.
    assertNotNull(withText(mall.getWindow().getDecorView(), "有效期:2026-12-01 - 2027-01-31"));
  }

  @Test
  public void favouritesListTheFavouredGoods() {
    // The favourite is a copy of goods 3, so adding goodsId and memberId leaves the goods record
    // unchanged; member "1" is the user signIn logs in as.
    JsonObject favourite = server.store().byId("goods", "3").deepCopy();
    favourite.addProperty("goodsId", "3");
    favourite.addProperty("memberId", "1");
    server.store().add("favorites", favourite);
    shows(mall, "我的收藏").performClick();
    // The favourite is listed under the goods' name.
    shows(mall, "博世 空调滤清器");
  }

  @Test
  public void settingsOfASignedInUserLogOutOfTheAppAndClose() {
    mall.findViewById(R.id.personal_setting).performClick();
    SettingFragment settings = waitTop(mall, SettingFragment.class);
    View logout = MallRun.find(settings, R.id.logout_button);
    // For a signed-in user the logout button is visible.
    assertEquals(View.VISIBLE, logout.getVisibility());
    logout.performClick();
    AppRun.waitFor("the settings to close", () -> !(MallRun.top(mall) instanceof SettingFragment));
    shows(mall, "登录 / 注册");
    // Logging out in the mall also clears the app-wide login flag.
    assertFalse(((BaseApplication) mall.getApplication()).isLogin());
    AppRun.backTo(main);
    // Back on the main screen, the Mine tab offers login again, so the logout reached the station
    // side too.
    assertEquals(View.VISIBLE, Mine.open(main).getView().findViewById(R.id.btn_login_regist).getVisibility());
  }

  @Test
  public void anExpiredSessionOpensTheMallLoginWhereANewUserRegistersAndIsSignedIn() {
    // Removing every session makes the app's stored token unknown to the server, so the next
    // request it guards opens the mall's LoginFragment.
    server.store().remove("sessions", session -> true);
    shows(mall, "收货地址").performClick();
    LoginFragment login = waitTop(mall, LoginFragment.class);
    click(login, R.id.login_register);
    RegisterFragment register = waitTop(mall, RegisterFragment.class);
    type(register, R.id.login_phone, "13900000009");
    click(register, R.id.login_get_code);
    // The server records each code it sends, so the test reads the code back instead of receiving
    // an SMS.
    AppRun.waitFor("the SMS code", () -> !server.store().all("smsCodes").isEmpty());
    type(register, R.id.login_code, server.store().all("smsCodes").get(0).get("code").getAsString());
    type(register, R.id.login_password, "abc123");
    click(register, R.id.login_button);

    // After registering, the mall goes on to the address list whose request led to the login.
    AppRun.waitFor("the login", () -> MallRun.top(mall) instanceof AddressListFragment);
    JsonObject user = server.store().find("users", u -> u.get("phone").getAsString().equals("13900000009")).get(0);
    JsonObject session = server.store().find("sessions", s -> s.get("userId").getAsString().equals(user.get("id").getAsString())).get(0);
    // The new session's token is held both on the application and in the SharedPreferences file
    // named after app_name.
    assertEquals(session.get("token").getAsString(), ((BaseApplication) mall.getApplication()).token);
    assertEquals(session.get("token").getAsString(),
        mall.getSharedPreferences(mall.getString(R.string.app_name), Context.MODE_PRIVATE).getString("token", null));
    MallRun.reload(MallRun.top(mall));
    // Reloaded with the new token, the address list shows its empty message, since a new user has
    // no receivers.
    shows(mall, "好像没有找到您的收货地址哦");
  }
}

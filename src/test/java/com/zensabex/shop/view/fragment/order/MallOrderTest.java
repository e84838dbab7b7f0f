/*
 * Runs the mall's cart, settling, payment and order screens end to end for a signed-in user
 * against a StubServer, checking each step on screen and in the server's stores. Cart additions go
 * through addToCart, which waits for the stored row and for the app's cart-update broadcast
 * counted by cartUpdates. Later screens therefore read a cart the app has already been told about.
 * Orders that tests need ready-made are stored by addOrder before the mall opens. The last test
 * starts PaymentNewActivity on its own with an intent.
 */
package com.zensabex.shop.view.fragment.order;

import static com.zensabex.shop.view.MallRun.click;
import static com.zensabex.shop.view.MallRun.shows;
import static com.zensabex.shop.view.MallRun.waitTop;
import static com.zensabex.station.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensabex.shop.R;
import com.zensabex.shop.view.MallRun;
import com.zensabex.shop.view.MyFragmentActivity;
import com.zensabex.shop.view.PaymentNewActivity;
import com.zensabex.shop.view.fragment.goods.HomeNewsFragment;
import com.zensabex.shop.view.fragment.goods.ShopCartFrgment;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** The mall's cart, settling, payment and orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MallOrderTest {
  private StubServer server;
  private MainActivity main;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
    main = AppRun.startApp();
    AppRun.signIn();
  }

  @After
  public void stop() {
    server.stop();
  }

  private void addToCart(MyFragmentActivity mall, String goods) {
    // The clicked text's parent is taken as the goods row that holds its add-to-cart button.
    View item = (View) shows(mall, goods).getParent();
    int before = server.store().all("cart").size();
    long told = cartUpdates();
    item.findViewById(R.id.goods_addcart).performClick();
    // Waiting for the stored row alone could let the next step read the cart before the app's
    // broadcast reaches its screens.
    AppRun.waitFor("the cart to grow", () -> server.store().all("cart").size() > before && cartUpdates() > told);
  }

  /** How often the app has told its screens that the cart changed, which it does on the server's answer. */
  private static long cartUpdates() {
    // Counts all recorded broadcasts with that action, so callers compare a count taken before the
    // click with one taken after.
    return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .filter(intent -> "test_action_cart_update".equals(intent.getAction())).count();
  }

  @Test
  public void cartChangesAmountsAndDeletesChosenGoods() {
    MyFragmentActivity mall = MallRun.open(main);
    addToCart(mall, "壳牌 全合成机油");
    addToCart(mall, "曼牌 机油滤清器");
    // in the user's cart too, from the station that alone sells it: this station's cart leaves it out
    JsonObject other = JsonParser.parseString("{\"productId\": \"5\", \"quantity\": 1, \"mstation\": \"2\"}").getAsJsonObject();
    // Copying the first row's owner makes the extra row belong to the same user, differing only in
    // product and station.
    other.add("owner", server.store().all("cart").get(0).get("owner"));
    server.store().add("cart", other);
    MallRun.tab(mall, 2);
    shows(mall, "结算(2)");
    // Both goods are chosen on arrival: 328.00 + 45.00 = 373.00.
    shows(mall, "￥373.00");
    assertNull(withText(MallRun.top(mall).getView(), "3M 玻璃水 2L"));
    View oil = (View) shows(mall, "壳牌 全合成机油").getParent().getParent();
    oil.findViewById(R.id.shopcart_increase).performClick();
    // Raising oil to 2 gives 2 x 328.00 + 45.00 = 701.00, and the server stores quantity 2 for
    // product 1.
    shows(mall, "￥701.00");
    assertEquals(2, server.store().all("cart").stream().filter(c -> c.get("productId").getAsString().equals("1")).findFirst().get().get("quantity").getAsInt());

    MallRun.tab(mall, 0);
    mall.findViewById(R.id.home_new).performClick();
    HomeNewsFragment news = waitTop(mall, HomeNewsFragment.class);
    ((Toolbar) ((android.view.ViewGroup) news.getView()).getChildAt(((android.view.ViewGroup) news.getView()).getChildCount() - 1))
        .getMenu().performIdentifierAction(R.id.action_shopcart, 0);
    // The news screen's last child is its toolbar, whose menu item opens the cart here instead of
    // the bottom tab.
    ShopCartFrgment cart = waitTop(mall, ShopCartFrgment.class);
    shows(mall, "结算(3)");
    ((View) shows(mall, "曼牌 机油滤清器").getParent().getParent()).performClick();
    // Clicking the filter's row takes it out of the choice and lowers the settle count by one.
    shows(mall, "结算(2)");
    // The cart's toolbar is found by type among the fragment's direct children, and its delete
    // action is fired on it.
    for (int i = 0; i < ((android.view.ViewGroup) cart.getView()).getChildCount(); i++) {
      if (((android.view.ViewGroup) cart.getView()).getChildAt(i) instanceof Toolbar) {
        ((Toolbar) ((android.view.ViewGroup) cart.getView()).getChildAt(i)).getMenu().performIdentifierAction(R.id.action_delete, 0);
      }
    }
    AppRun.confirm();
    // Of the three stored rows only oil's is deleted, so product 2 is the first row left.
    AppRun.waitFor("the delete", () -> server.store().all("cart").size() == 2);
    assertEquals("2", server.store().all("cart").get(0).get("productId").getAsString());
    MallRun.settle();
    // The animations are let to end so the deleted row has left the laid-out list before its
    // absence is checked.
    assertNull(withText(cart.getView(), "壳牌 全合成机油"));
  }

  @Test
  public void settleFromAStationCreatesItsOrderThatPaymentLeavesUnpaid() {
    MyFragmentActivity mall = MallRun.open(main);
    addToCart(mall, "壳牌 全合成机油");
    MallRun.tab(mall, 2);
    shows(mall, "结算(1)").performClick();
    SettleFragment settle = waitTop(mall, SettleFragment.class);
    shows(mall, "￥328.00");
    // the station's launch fixes the booking: no coupon or station to choose
    assertEquals(View.GONE, MallRun.find(settle, R.id.settle_coupon_select).getVisibility());
    assertEquals(View.GONE, MallRun.find(settle, R.id.m_station_select).getVisibility());
    click(settle, R.id.settle_button);

    PayFragment pay = waitTop(mall, PayFragment.class);
    shows(pay, "￥328.00");
    // Settling stores the order for receiver 1 and empties the stored cart before the pay screen
    // shows the same 328.00.
    assertEquals("1", server.store().all("orders").get(0).get("receiverId").getAsString());
    assertTrue(server.store().all("cart").isEmpty());
    click(pay, R.id.pay_weixin);
    click(pay, R.id.pay_button);
    // The WeChat choice ends in a toast about the missing app. Alipay then records a payment with
    // its plugin id and answers with a failure, and the order keeps status 0.
    assertEquals("你没有安装微信", ShadowToast.getTextOfLatestToast());
    click(pay, R.id.pay_alipy);
    click(pay, R.id.pay_button);
    AppRun.waitFor("Alipay's answer", () -> AppRun.showedToastStartingWith("支付失败"));
    assertEquals("alipayDirectPaymentPlugin", server.store().all("payments").get(0).get("paymentPluginId").getAsString());
    assertEquals(0, server.store().all("orders").get(0).get("status").getAsInt());
  }

  private void addOrder(String sn, int status, String statusName) {
    // Every order made here costs 45 and has one filter item and one creation log entry; only sn
    // and status differ.
    JsonObject order = JsonParser.parseString("{\"sn\": \"" + sn + "\", \"memberId\": \"1\", \"status\": " + status
        + ", \"status_name\": \"" + statusName + "\", \"amount\": 45, \"coupon_discount\": 0, \"price\": 45, \"order_total\": 45,"
        + " \"freight\": 0, \"create_date\": \"2026-12-01 10:00:00\", \"csName\": \"泉城汽车检测维修中心\", \"consignee\": \"张伟\","
        + " \"order_items\": [{\"id\": 1, \"name\": \"机油滤清器\", \"price\": \"45.00\", \"quantity\": 1, \"product_id\": \"2\"}],"
        + " \"order_log\": [{\"create_date\": \"2026-12-01 10:00:00\", \"typeName\": \"订单创建\"}]}").getAsJsonObject();
    server.store().add("orders", order);
  }

  @Test
  public void ordersShowTheirDetailAndAreCancelledAndRefunded() {
    addOrder("S1", 1, "等待发货");
    addOrder("S2", 2, "已发货");
    MyFragmentActivity mall = MallRun.open(main);
    // opened from a station, the personal tab shows all orders at once
    MallRun.tab(mall, 3);
    MallRun.settle();
    waitTop(mall, OrderListFragment.class);
    // S1, awaiting shipment, offers 取消订单; once confirmed the server sets its status to 4. S2,
    // shipped, then goes to 5 through 申请退款.
    shows(mall, "取消订单").performClick();
    AppRun.confirm();
    AppRun.waitFor("the cancel", () -> server.store().all("orders").get(0).get("status").getAsInt() == 4);
    shows(mall, "申请退款").performClick();
    AppRun.confirm();
    AppRun.waitFor("the refund", () -> server.store().all("orders").get(1).get("status").getAsInt() == 5);
    shows(mall, "已取消");

    ((View) shows(mall, "退款中").getParent().getParent()).performClick();
    // The refunding order's row opens its detail, which shows the same state and the log entry
    // stored by addOrder.
    OrderDetailFragment detail = waitTop(mall, OrderDetailFragment.class);
    shows(detail, "退款中");
    assertNotNull(withText(detail.getView(), "订单创建"));
  }

  @Test
  public void paymentNewPaysABookingAtTheStation() {
    Intent intent = new Intent(main, PaymentNewActivity.class).putExtra("orderNo", "M202605080001").putExtra("totalPay", "120");
    PaymentNewActivity payment = Robolectric.buildActivity(PaymentNewActivity.class, intent).setup().get();
    // The activity puts its PayFragmentNew in fragment_content, where it is read directly.
    PayFragmentNew pay = (PayFragmentNew) payment.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    shows(pay, "120元");
    MallRun.settle();
    // The amount's window position is taken after settle, once layout has ended, and compared with
    // the toolbar's height in pixels.
    int[] at = new int[2];
    withText(pay.getView(), "120元").getLocationInWindow(at);
    assertTrue("the amount is under the toolbar", at[1] >= payment.getResources().getDimensionPixelSize(R.dimen.toolbar_height));
    click(pay, R.id.pay_xx);
    // The offline choice finishes the activity and stores the booking with paytype 线下.
    click(pay, R.id.pay_button);
    AppRun.waitFor("the payment", () -> payment.isFinishing());
    assertEquals("线下", server.store().all("bookings").get(0).get("paytype").getAsString());
  }
}

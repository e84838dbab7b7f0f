/*
 * Drives the mall's order flow in Robolectric against a stub server: setUp stores one cart item,
 * opens the mall's cart tab, selects everything and checks out to reach MallOrderActivity, and
 * each test goes on from that order screen. Screens are followed with AppRun.next and checked both
 * on their views and on the records the stub server stores for orders, receivers, cart and
 * payments. The server is stopped after every test.
 */
package com.zensabex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.zensabex.shop.MallRun;
import com.zensabex.station.AppRun;
import com.zensabex.station.R;
import com.zensabex.station.main.activity.AddressActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** From the cart to an order with its address, and its payment, which ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {
  private StubServer server;
  private MallActivity mall;
  private MallOrderActivity order;

  @Before
  public void setUp() throws Exception {
    server = AppRun.startServer();
    // One cart item of quantity 1 owned by user 1 and tied to station 1, which is what checkout
    // turns into the order.
    MallRun.store(server, "cart", "{\"owner\": \"1\", \"productId\": \"1\", \"quantity\": 1, \"mstation\": \"1\"}");
    mall = MallRun.openMall();
    mall.findViewById(R.id.tv_tab_cart).performClick();
    AppRun.waitFor("the cart", () -> {
      ExpandableListView list = mall.findViewById(R.id.list_view);
      // Two rows are expected for the single stored item; waiting on them keeps the select-all
      // click below from running on an empty list.
      return list != null && list.getChildCount() == 2;
    });
    // Everything is selected first so that go_pay has an item to check out.
    mall.findViewById(R.id.all_check_box).performClick();
    mall.findViewById(R.id.go_pay).performClick();
    order = AppRun.next(MallOrderActivity.class);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  /**
   * Opens the address chooser from the order's address line and returns the chooser screen.
   */
  private MallChooseAddressActivity chooseAddress() {
    order.findViewById(R.id.tv_address).performClick();
    return AppRun.next(MallChooseAddressActivity.class);
  }

  @Test
  public void orderWithChosenAddressIsCreatedForPayment() {
    MallChooseAddressActivity choose = chooseAddress();
    MallRun.row(choose.findViewById(R.id.rv_address), 0).performClick();
    // Robolectric does not hand a finished screen's result back by itself, so the chooser's result
    // code and intent are delivered to the order screen by hand.
    shadowOf(order).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    AppRun.back(choose);
    assertEquals("山东省济南市历下区经十路88号", text(order.findViewById(R.id.tv_address)));

    order.findViewById(R.id.goods_buy_now).performClick();
    MallPaymentActivity pay = AppRun.next(MallPaymentActivity.class);
    List<JsonObject> orders = server.store().all("orders");
    assertEquals(1, orders.size());
    assertEquals(orders.get(0).get("sn").getAsString(), pay.getIntent().getStringExtra("order_sn"));
    assertEquals("pendingPayment", orders.get(0).get("state").getAsString());
    // receiverId 1 is the first stored address, the row chosen above.
    assertEquals("1", orders.get(0).get("receiverId").getAsString());
    assertEquals("张伟", orders.get(0).get("consignee").getAsString());
    // Creating the order also empties the cart.
    assertTrue(server.store().all("cart").isEmpty());
    assertEquals("￥328.00", text(pay.findViewById(R.id.need_price)));
  }

  @Test
  public void newAddressTakesItsAreaFromTheAreaPicker() {
    MallChooseAddressActivity choose = chooseAddress();
    choose.findViewById(R.id.iv_add_address).performClick();
    MallAddAddressActivity add = AppRun.next(MallAddAddressActivity.class);
    ((TextView) add.findViewById(R.id.et_consignee)).setText("李四");
    ((TextView) add.findViewById(R.id.et_telephone)).setText("13900000000");
    ((TextView) add.findViewById(R.id.et_detail_address)).setText("泉城路1号");
    add.findViewById(R.id.tv_save_address).performClick();
    // Saving is refused while no area has been chosen, even with the other fields filled.
    assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());

    shadowOf(add.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    add.findViewById(R.id.tv_area_name).performClick();
    AddressActivity area = AppRun.next(AddressActivity.class);
    MallRun.row(area.findViewById(R.id.rc_city), 0).performClick();
    AppRun.back(area);
    // The picker shows the short city name, while the saved record carries area_id 370100 and the
    // list shows 济南市, as asserted below.
    AppRun.waitFor("the area", () -> text(add.findViewById(R.id.tv_area_name)).equals("济南"));
    add.findViewById(R.id.tv_save_address).performClick();

    RecyclerView addresses = choose.findViewById(R.id.rv_address);
    AppRun.waitFor("the new address in the list", () -> addresses.getAdapter().getItemCount() == 2);
    // Index 1 because the store already holds one address, the one the first test picks.
    JsonObject saved = server.store().all("receivers").get(1);
    assertEquals("370100", saved.get("area_id").getAsString());
    assertEquals("济南市", text(MallRun.row(addresses, 1).findViewById(R.id.tv_area_name)));
  }

  @Test
  public void inStoreInstallationIsOrderedAsItsShippingMethod() {
    order.findViewById(R.id.ll_transport).performClick();
    AlertDialog methods = (AlertDialog) ShadowDialog.getLatestDialog();
    // Item 1, the second method, shows the service-time row and is stored as shippingMethodId 2.
    shadowOf(methods.getListView()).performItemClick(1);
    assertEquals(View.VISIBLE, order.findViewById(R.id.ll_service_time).getVisibility());

    order.findViewById(R.id.goods_buy_now).performClick();
    AppRun.next(MallPaymentActivity.class);
    assertEquals("2", server.store().all("orders").get(0).get("shippingMethodId").getAsString());
  }

  @Test
  public void theBackKeyAsksBeforeLeavingTheUnpaidOrder() {
    order.findViewById(R.id.goods_buy_now).performClick();
    MallPaymentActivity pay = AppRun.next(MallPaymentActivity.class);

    pay.onBackPressed();
    // The first back press does not leave; the screen only finishes once AppRun.confirm accepts
    // the question.
    assertFalse(pay.isFinishing());
    AppRun.confirm();
    assertTrue(pay.isFinishing());
  }

  @Test
  public void paymentEndsUnpaid() {
    order.findViewById(R.id.goods_buy_now).performClick();
    MallPaymentActivity pay = AppRun.next(MallPaymentActivity.class);

    pay.findViewById(R.id.pay_weixin).performClick();
    pay.findViewById(R.id.pay_button).performClick();
    // No WeChat app is installed under Robolectric, so WeChat payment stops with a toast.
    assertEquals("你没有安装微信", ShadowToast.getTextOfLatestToast());

    pay.findViewById(R.id.pay_alipy).performClick();
    pay.findViewById(R.id.pay_button).performClick();
    AppRun.waitFor("Alipay's answer", () -> AppRun.showedToastStartingWith("支付异常"));
    assertEquals("unpaid", server.store().all("payments").get(0).get("status").getAsString());
    // The order keeps status 0 after the failed Alipay attempt.
    assertEquals(0, server.store().all("orders").get(0).get("status").getAsInt());

    pay.findViewById(R.id.tv_back).performClick();
    AppRun.confirm();
    // Leaving through tv_back and confirming points the user to the unpaid orders.
    assertTrue(ShadowToast.showedToast("可在待付款订单中完成支付"));
    AppRun.back(order);
    // Back in the mall, the cart tab ends up empty because the order already took its item.
    AppRun.waitFor("the emptied cart", () -> mall.findViewById(R.id.layout_empty_shopcart).getVisibility() == View.VISIBLE);
  }
}

/*
 * Exercises the order screens reached from the mall's personal tab against a StubServer holding
 * three orders of member 1: one pending payment, one pending shipment and one shipped. Each test
 * opens a status page and waits through shownOrders for the resumed page's list to hold the
 * expected orders. It then clicks a row's action button and checks the order's state field through
 * state. state indexes the store in insertion order: A1 is 0, B2 is 1, C3 is 2.
 */
package com.zensabex.shop.frag;

import static com.zensabex.station.AppRun.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zensabex.huanping.common.view.CommonDialog;
import com.zensabex.shop.MallRun;
import com.zensabex.shop.activity.MallActivity;
import com.zensabex.shop.activity.MallOrderStatusActivity;
import com.zensabex.shop.activity.MallPaymentActivity;
import com.zensabex.station.AppRun;
import com.zensabex.station.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** My mall: the orders by status, and cancelling, refunding or paying one. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {
  /**
   * A JSON prefix left open after order_items. Each store call appends sn, status, state, the
   * names and the amounts and then closes the object, so the fields the three orders share are
   * written once.
   */
  private static final String ORDER = "{\"memberId\": \"1\", \"department\": \"泉城汽车检测维修中心\", \"quantity\": 1,"
      + " \"promotion_discount\": 0, \"create_date\": \"2026-12-01 10:00:00\", \"order_log\": [], \"order_shippings\": [],"
      + " \"order_items\": [],";
  private StubServer server;
  private MallActivity mall;

  @Before
  public void setUp() throws Exception {
    server = AppRun.startServer();
    MallRun.store(server, "orders", ORDER + "\"sn\": \"A1\", \"status\": 0, \"state\": \"pendingPayment\", \"status_name\": \"等待付款\","
        + " \"order_name\": \"全合成机油 5W-30\", \"price\": 328, \"amount\": 328}");
    MallRun.store(server, "orders", ORDER + "\"sn\": \"B2\", \"status\": 1, \"state\": \"pendingShipment\", \"status_name\": \"等待发货\","
        + " \"order_name\": \"机油滤清器\", \"price\": 45, \"amount\": 45}");
    MallRun.store(server, "orders", ORDER + "\"sn\": \"C3\", \"status\": 2, \"state\": \"shipped\", \"status_name\": \"已发货\","
        + " \"order_name\": \"前刹车片\", \"price\": 260, \"amount\": 260}");
    mall = MallRun.openMall();
    mall.findViewById(R.id.tv_tab_my).performClick();
    AppRun.waitFor("my mall", () -> mall.findViewById(R.id.ll_all_order) != null);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** The order list of the page the order screen shows, once it holds count orders. */
  private static RecyclerView shownOrders(MallOrderStatusActivity orders, int count) {
    // A one-slot array is used because the lambda cannot assign a captured local variable.
    RecyclerView[] list = new RecyclerView[1];
    AppRun.waitFor(count + " orders", () -> {
      for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
        // Only the resumed fragment among the activity's fragments is taken, so the list comes
        // from the page being shown.
        if (page.isResumed()) {
          list[0] = page.getView().findViewById(R.id.rv_order_status);
        }
      }
      // Both the adapter's count and the laid-out rows are required, at least two or all of them
      // when fewer. With 3 orders, getChildAt(0) and getChildAt(1) must exist; with 1 order,
      // getChildAt(0) must.
      return list[0] != null && list[0].getAdapter().getItemCount() == count
          && list[0].getChildCount() >= Math.min(count, 2);
    });
    return list[0];
  }

  private String state(int index) {
    return server.store().all("orders").get(index).get("state").getAsString();
  }

  @Test
  public void pendingPaymentListsItsOrderWhichOpensPayment() {
    mall.findViewById(R.id.ll_pending_pay).performClick();
    MallOrderStatusActivity orders = AppRun.next(MallOrderStatusActivity.class);
    View row = shownOrders(orders, 1).getChildAt(0);
    assertEquals("全合成机油 5W-30", text(row, R.id.order_goods_name));
    assertEquals("去付款", text(row, R.id.tv_order));

    row.findViewById(R.id.tv_order).performClick();
    MallPaymentActivity pay = AppRun.next(MallPaymentActivity.class);
    assertEquals("A1", pay.getIntent().getStringExtra("order_sn"));
    assertEquals("￥328.00", text(pay, R.id.need_price));
  }

  @Test
  public void cancelAndRefundChangeTheOrdersState() {
    mall.findViewById(R.id.ll_all_order).performClick();
    MallOrderStatusActivity orders = AppRun.next(MallOrderStatusActivity.class);
    // newest first: C3 (shipped), B2 (waiting for shipment), A1
    RecyclerView list = shownOrders(orders, 3);
    // Row 1 is B2, awaiting shipment, whose action is a cancel that needs no confirmation.
    assertEquals("取消订单", text(list.getChildAt(1), R.id.tv_order));
    list.getChildAt(1).findViewById(R.id.tv_order).performClick();
    AppRun.waitFor("the cancelled order", () -> state(1).equals("cancelled"));

    // shownOrders is called again on each check instead of reusing list, so the wait reads
    // whichever list the resumed page shows now.
    AppRun.waitFor("the list again", () -> text(shownOrders(orders, 3).getChildAt(1), R.id.order_status).equals("已取消"));
    // Row 0 is C3, shipped; its button opens a CommonDialog that asks for a refund reason.
    shownOrders(orders, 3).getChildAt(0).findViewById(R.id.tv_order).performClick();
    CommonDialog reason = (CommonDialog) ShadowDialog.getLatestDialog();
    // Confirming while the input is empty is refused with a toast; the reason is then typed and
    // confirmed again.
    reason.findViewById(R.id.common_dialog_positive).performClick();
    assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
    ((TextView) reason.findViewById(R.id.common_dialog_input)).setText("尺寸不对");
    reason.findViewById(R.id.common_dialog_positive).performClick();
    AppRun.waitFor("the refund", () -> state(2).equals("refunding"));
    // A1 was touched by neither action and keeps its seeded state.
    assertEquals("pendingPayment", state(0));
  }

  @Test
  public void refundingTheOnlyOrderAwaitingDeliveryEmptiesThatList() {
    // The awaiting-delivery page lists only C3, the shipped order, which is index 2 in the store.
    mall.findViewById(R.id.ll_wait_get_goods).performClick();
    MallOrderStatusActivity orders = AppRun.next(MallOrderStatusActivity.class);
    RecyclerView list = shownOrders(orders, 1);
    list.getChildAt(0).findViewById(R.id.tv_order).performClick();
    CommonDialog reason = (CommonDialog) ShadowDialog.getLatestDialog();
    ((TextView) reason.findViewById(R.id.common_dialog_input)).setText("尺寸不对");
    reason.findViewById(R.id.common_dialog_positive).performClick();
    AppRun.waitFor("the refund", () -> state(2).equals("refunding"));
    // Once the order is refunding it leaves this page's list, so no rows remain.
    AppRun.waitFor("the emptied list", () -> list.getChildCount() == 0);
  }
}

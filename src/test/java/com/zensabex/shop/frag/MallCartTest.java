/*
 * Runs the cart tab of MallActivity against a StubServer seeded with two cart rows for user 1.
 * setUp waits until the expandable list has three child views. The tests then click the check
 * boxes, the manage, add and delete controls, and the pay button. They compare the bottom totals
 * with the cart rows the server stores. Rows are reached by child index, so the tests depend on
 * the list's row order.
 */
package com.zensabex.shop.frag;

import static com.zensabex.station.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import androidx.recyclerview.widget.RecyclerView;
import com.zensabex.shop.MallRun;
import com.zensabex.shop.activity.MallActivity;
import com.zensabex.shop.activity.MallOrderActivity;
import com.zensabex.station.AppRun;
import com.zensabex.station.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** The mall's cart tab: its totals, count changes, deletion and checkout. */
@RunWith(RobolectricTestRunner.class)
public class MallCartTest {
  private StubServer server;
  private MallActivity mall;
  private ExpandableListView list;

  @Before
  public void setUp() throws Exception {
    server = AppRun.startServer();
    // user 1's cart: 328.00 x 1 and 45.00 x 2, both sold by station 1
    MallRun.store(server, "cart", "{\"owner\": \"1\", \"productId\": \"1\", \"quantity\": 1, \"mstation\": \"1\"}");
    MallRun.store(server, "cart", "{\"owner\": \"1\", \"productId\": \"2\", \"quantity\": 2, \"mstation\": \"1\"}");
    mall = MallRun.openMall();
    mall.findViewById(R.id.tv_tab_cart).performClick();
    // list is assigned inside the condition, so the tests get the list the wait found; index 2 is
    // only usable once three children exist.
    AppRun.waitFor("the cart's rows", () -> (list = mall.findViewById(R.id.list_view)) != null && list.getChildCount() == 3);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void totalsAndCheckoutTakeOnlyTheChosenGoods() {
    list.getChildAt(2).findViewById(R.id.cb_child).performClick();
    // Choosing the 45.00 goods, bought twice, gives 45.00 x 2 = 90.00. The pay button counts
    // chosen goods, not pieces, so it reads 1.
    assertEquals("￥90.00", text(mall, R.id.total_price));
    assertEquals("去支付(1)", text(mall, R.id.go_pay));

    mall.findViewById(R.id.tv_manage_cart).performClick();
    // In manage mode the add button raises that row to 3 pieces, which the server stores and the
    // total shows as 3 x 45.00 = 135.00.
    list.getChildAt(2).findViewById(R.id.tv_add).performClick();
    AppRun.waitFor("the new count", () -> text(mall, R.id.total_price).equals("￥135.00"));
    assertEquals(3, (int) server.store().all("cart").get(1).get("quantity").getAsInt());

    mall.findViewById(R.id.tv_manage_cart).performClick();
    mall.findViewById(R.id.go_pay).performClick();
    MallOrderActivity order = AppRun.next(MallOrderActivity.class);
    RecyclerView goods = order.findViewById(R.id.rv_goods_list);
    // Only the chosen goods reaches the order screen, at its new count.
    assertEquals(1, goods.getAdapter().getItemCount());
    assertEquals("￥135.00", text(order, R.id.tv_goods_pay));
  }

  @Test
  public void checkoutWithNothingChosenIsRefused() {
    View check = list.getChildAt(1).findViewById(R.id.cb_child);
    // Two clicks choose and then unchoose the 328.00 goods, so nothing is chosen when paying.
    check.performClick();
    check.performClick();
    mall.findViewById(R.id.go_pay).performClick();
    assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void deletingChosenGoodsTakesThemOutOfTheTotalsAndEmptiesTheCart() {
    list.getChildAt(2).findViewById(R.id.cb_child).performClick();
    mall.findViewById(R.id.tv_manage_cart).performClick();
    mall.findViewById(R.id.del_goods).performClick();
    AppRun.confirm();
    // The server's delete is awaited before the totals are read. Only the unchosen 328.00 row
    // remains, and the totals are zero because it was never chosen.
    AppRun.waitFor("the delete", () -> server.store().all("cart").size() == 1);
    AppRun.waitFor("the totals without them", () -> text(mall, R.id.total_price).equals("￥0.00"));
    assertEquals("去支付(0)", text(mall, R.id.go_pay));

    // Check-all chooses the one remaining row, so the second delete empties both the server's cart
    // and the screen.
    mall.findViewById(R.id.all_check_box).performClick();
    mall.findViewById(R.id.tv_manage_cart).performClick();
    mall.findViewById(R.id.del_goods).performClick();
    AppRun.confirm();
    AppRun.waitFor("the empty cart", () -> mall.findViewById(R.id.layout_empty_shopcart).getVisibility() == View.VISIBLE);
    assertTrue(server.store().all("cart").isEmpty());
  }
}

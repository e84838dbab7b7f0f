/*
 * Drives the singleton ShopCartHelper without a cart screen. showCart gives it a two-goods list
 * and an Observer wired to a check-all view, a price text and a settle text, chooses both goods
 * and refreshes the bottom bar. Each test then asserts what those three views show after choosing,
 * counting and deleting.
 */
package com.zensabex.shop.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import com.zensabex.shop.view.MallRun;
import com.zensabex.shop.view.fragment.goods.ShopCartFrgment.ShopCartAdapter;
import com.zensabex.shop.view.fragment.goods.ShopCartFrgment.ShopCartBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cart's selection: the total to pay and the count to settle as goods are chosen, counted and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopCartHelperTest {
  private final ShopCartHelper cart = ShopCartHelper.INSTANCE;
  private final Application app = RuntimeEnvironment.getApplication();
  private final View allView = new View(app);
  private final TextView priceView = new TextView(app);
  private final TextView settleView = new TextView(app);
  private final List<String> emptied = new ArrayList<>();
  private ShopCartBean oil;
  private ShopCartBean filter;
  private ShopCartHelper.Observer observer;

  private static ShopCartBean goods(String id, String price, int quantity) {
    ShopCartBean goods = new ShopCartBean("goods " + id, id, "p" + id, null);
    goods.setPrice(price);
    goods.setQuantity(quantity);
    return goods;
  }

  /** The cart as its screen shows it: every goods chosen. */
  @Before
  public void showCart() {
    // The helper outlives each test, so its list and observers are cleared before this test's list
    // is set.
    MallRun.forgetCart();
    oil = goods("1", "328.00", 1);
    filter = goods("2", "45.50", 2);
    ArrayList<ShopCartBean> list = new ArrayList<>(List.of(oil, filter));
    observer = new ShopCartHelper.Observer(allView, priceView, settleView, () -> emptied.add("empty"));
    observer.setAdapter(new ShopCartAdapter(list, app, v -> { }, cart.getBuyList()));
    cart.addObserver(observer);
    cart.setList(list);
    cart.selectGoods(oil);
    cart.selectGoods(filter);
    cart.updateBottomData();
  }

  private void shows(String price, String settle, boolean all) {
    assertEquals(price, priceView.getText().toString());
    assertEquals(settle, settleView.getText().toString());
    assertEquals(all, allView.isSelected());
  }

  @Test
  public void choosingAndCountingMakeTheTotal() {
    // Both goods are chosen: 328.00 x 1 + 45.50 x 2 = 419.00, and the settle count sums the
    // quantities, 1 + 2 = 3.
    shows("￥419.00", "结算(3)", true);
    // Choosing an already chosen goods again unchooses it, which leaves oil alone at 328.00 and 1.
    cart.selectGoods(filter, new View(app));
    shows("￥328.00", "结算(1)", false);
    oil.setQuantity(2);
    // The quantity is set on the goods first, and updateCount is then told the step; oil at 2 x
    // 328.00 gives 656.00 and a count of 2.
    cart.updateCount(oil, 1);
    shows("￥656.00", "结算(2)", false);
    filter.setQuantity(1);
    // filter is no longer chosen, so lowering its count changes neither figure.
    cart.updateCount(filter, -1);
    shows("￥656.00", "结算(2)", false);
  }

  @Test
  public void chooseAllTogglesAndDeletingTheChosenResets() {
    // With every goods chosen, selectAll clears the choice; a second call chooses all of them
    // back.
    cart.selectAll(observer);
    shows("￥0.00", "结算(0)", false);
    cart.selectAll(observer);
    shows("￥419.00", "结算(3)", true);
    // Unchoosing oil leaves only filter to delete; the remaining oil is unchosen, so the totals
    // fall to zero.
    cart.selectGoods(oil, new View(app));
    cart.deleteArrayGoods();
    assertEquals(List.of(oil), cart.getList());
    shows("￥0.00", "结算(0)", false);
    cart.selectGoods(oil, new View(app));
    // Deleting the last goods calls the observer's empty callback exactly once.
    cart.deleteSingleGoods(0, oil);
    assertTrue(cart.getList().isEmpty());
    assertEquals(List.of("empty"), emptied);
  }
}

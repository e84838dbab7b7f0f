/*
 * Walks the mall's goods screens as a signed-in user who entered the mall from a station, against
 * a StubServer. Each test reaches a screen by clicking and waits with MallRun.shows for a goods
 * name to be laid out. It then checks which names appear or are absent, or what the detail's
 * buttons write to the server's cart and favorites stores.
 */
package com.zensabex.shop.view.fragment.goods;

import static com.zensabex.shop.view.MallRun.click;
import static com.zensabex.shop.view.MallRun.shows;
import static com.zensabex.shop.view.MallRun.waitTop;
import static com.zensabex.station.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.zensabex.shop.R;
import com.zensabex.shop.view.MallRun;
import com.zensabex.shop.view.MyFragmentActivity;
import com.zensabex.shop.view.fragment.order.SettleFragment;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.StubServer;

/** The mall's goods: home lists, search, categories and a goods' detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MallGoodsTest {
  private StubServer server;
  private MyFragmentActivity mall;

  @Before
  public void openMall() throws Exception {
    server = AppRun.startServer();
    MainActivity main = AppRun.startApp();
    AppRun.signIn();
    // MallRun.open also clears the singleton cart helper, so no cart rows or observers remain from
    // an earlier test.
    mall = MallRun.open(main);
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void homeShowsCategoriesLikedGoodsAndTheHotList() {
    shows(mall, "猜你喜欢");
    shows(mall, "布雷博 前刹车片");
    mall.findViewById(R.id.home_hot).performClick();
    HomeHotFragment hot = waitTop(mall, HomeHotFragment.class);
    shows(hot, "曼牌 机油滤清器");
    // Absence is checked only after the hot list has shown a goods, so the assertion runs on a
    // loaded list rather than an empty one.
    assertNull(withText(hot.getView(), "博世 空调滤清器"));
  }

  @Test
  public void searchByHotTagFindsGoodsAndKeepsTheKeyword() {
    mall.findViewById(R.id.home_top_content).performClick();
    SearchFragment search = waitTop(mall, SearchFragment.class);
    // The hot tag is found anywhere in the mall's window, and clicking it runs a search for that
    // keyword.
    shows(mall, "滤清器").performClick();
    shows(search, "博世 空调滤清器");
    assertNotNull(withText(search.getView(), "曼牌 机油滤清器"));
    assertNull(withText(search.getView(), "壳牌 全合成机油"));
    // Clearing the keyword shows the search history, which now holds the tag just searched.
    MallRun.type(search, R.id.search_keyword, "");
    AppRun.idle();
    assertNotNull(withText(search.getView().findViewById(R.id.search_record_content), "滤清器"));
  }

  @Test
  public void categoryListsTheGoodsOfTheChosenCategory() {
    MallRun.tab(mall, 1);
    shows(mall, "博世 空调滤清器");
    shows(mall, "汽车配件").performClick();
    shows(mall, "布雷博 前刹车片");
    // The screens' animations are let to end before checking that the first category's goods are
    // gone.
    MallRun.settle();
    assertNull(withText(mall.getWindow().getDecorView(), "博世 空调滤清器"));
  }

  @Test
  public void detailAddsToCartFavouritesAndBuysNow() {
    ((android.view.View) shows(mall, "布雷博 前刹车片").getParent()).performClick();
    GoodsDetailFragment detail = waitTop(mall, GoodsDetailFragment.class);
    shows(mall, "库存 30 件");

    click(detail, R.id.goods_add_shopCart);
    AppRun.waitFor("the cart badge", () -> "1".contentEquals(((android.widget.TextView) MallRun.find(detail, R.id.main_cart_count)).getText()));
    // The goods shown is stored as product 4; both the cart row and the favourite carry that id.
    assertEquals("4", server.store().all("cart").get(0).get("productId").getAsString());

    click(detail, R.id.goods_collection);
    AppRun.waitFor("the favourite", () -> !server.store().all("favorites").isEmpty());
    List<JsonObject> favourites = server.store().all("favorites");
    assertEquals("4", favourites.get(0).get("goodsId").getAsString());
    assertEquals("1", favourites.get(0).get("memberId").getAsString());

    click(detail, R.id.goods_buy_now);
    SettleFragment settle = waitTop(mall, SettleFragment.class);
    shows(settle, "布雷博 前刹车片");
    // Buying now goes straight to settling with just this goods at its price of 260.00.
    assertNotNull(withText(settle.getView(), "￥260.00"));
  }
}

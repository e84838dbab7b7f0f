/*
 * Opens the mall screens the way a user does, through MallRun and AppRun, against the StubServer
 * started before each test, and checks what they show from its answers. Each click that starts a
 * screen is followed by AppRun.next to get that activity, and AppRun.waitFor polls until data
 * arriving later has reached a view. The names, prices and counts asserted are those the server
 * answers with. The cart test also reads the server's store to check what the app sent.
 */
package com.zensabex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zensabex.shop.MallRun;
import com.zensabex.station.AppRun;
import com.zensabex.station.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** The mall's entry and its goods screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsTest {
  /**
   * Started before and stopped after each test.
   */
  private StubServer server;

  @Before
  public void setUp() throws Exception {
    server = AppRun.startServer();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private static String text(TextView view) {
    return view.getText().toString();
  }

  /**
   * The home page lists three recommended goods, and "more hot" opens MallMoreGoodsActivity with
   * its own title and per-unit prices.
   */
  @Test
  public void mallTileOpensHomeListsAndMoreHotGoods() {
    MallActivity mall = MallRun.openMall();
    RecyclerView recommend = mall.findViewById(R.id.rv_mall_recommend);
    assertEquals("全合成机油 5W-30", text(MallRun.row(recommend, 0).findViewById(R.id.tv_content)));
    // getItemCount counts every row in the adapter, unlike the laid-out children MallRun.row waits
    // for.
    assertEquals(3, recommend.getAdapter().getItemCount());

    mall.findViewById(R.id.tv_more_hot).performClick();
    MallMoreGoodsActivity more = AppRun.next(MallMoreGoodsActivity.class);
    RecyclerView hot = more.findViewById(R.id.rv_mall_hot_brand);
    assertEquals("机油滤清器", text(MallRun.row(hot, 1).findViewById(R.id.tv_content)));
    // Row 1 is laid out already, since row(hot, 1) waited for it.
    assertEquals("￥45.00/个", text(hot.getChildAt(1).findViewById(R.id.tv_price)));
    assertEquals("热卖榜单", text(more.findViewById(R.id.tv_title)));
  }

  /**
   * The first hot goods opens its detail, whose introduction and comment count each open their own
   * screen.
   */
  @Test
  public void goodsDetailShowsGoodsIntroductionAndComments() {
    MallActivity mall = MallRun.openMall();
    MallRun.row(mall.findViewById(R.id.rv_mall_hot_brand), 0).findViewById(R.id.ll_goods_info).performClick();
    MallGoodsDetailActivity detail = AppRun.next(MallGoodsDetailActivity.class);
    TextView price = detail.findViewById(R.id.goods_price);
    // The detail's fields fill only once the goods arrive, so the price text is waited on.
    AppRun.waitFor("the goods", () -> price.length() > 0);
    assertEquals("￥328.00/4L", text(price));
    assertEquals("商品评价(1)", text(detail.findViewById(R.id.tv_comments)));

    detail.findViewById(R.id.tv_goods_introduce).performClick();
    MallGoodsIntroduceActivity introduce = AppRun.next(MallGoodsIntroduceActivity.class);
    // The introduction travels as an Intent extra, so it is checked without laying that screen
    // out.
    assertTrue(introduce.getIntent().getStringExtra("introduce").contains("全合成配方"));

    detail.findViewById(R.id.ll_comments).performClick();
    MallGoodsCommentActivity comments = AppRun.next(MallGoodsCommentActivity.class);
    RecyclerView list = comments.findViewById(R.id.rv_comments);
    assertEquals("正品，发动机安静了。", text(MallRun.row(list, 0).findViewById(R.id.tv_content)));
  }

  /**
   * The second recommended goods is added to the cart from its detail, and the detail's cart
   * button leads back to the mall's cart tab.
   */
  @Test
  public void detailAddsToCartAndItsCartButtonShowsTheCart() {
    MallActivity mall = MallRun.openMall();
    MallRun.row(mall.findViewById(R.id.rv_mall_recommend), 1).findViewById(R.id.ll_goods_info).performClick();
    MallGoodsDetailActivity detail = AppRun.next(MallGoodsDetailActivity.class);
    AppRun.waitFor("the goods", () -> ((TextView) detail.findViewById(R.id.goods_name)).length() > 0);
    detail.findViewById(R.id.goods_add_shopCart).performClick();
    AppRun.waitFor("the cart's answer", () -> ShadowToast.showedToast("成功添加商品"));
    // What the app sent is checked by what the server stored, not by the toast alone.
    assertEquals("3", server.store().all("cart").get(0).get("productId").getAsString());

    detail.findViewById(R.id.goods_shop_cart).performClick();
    // After leaving the detail, the mall must show its cart tab selected.
    AppRun.back(detail);
    assertTrue(mall.findViewById(R.id.tv_tab_cart).isSelected());
    AppRun.waitFor("the cart's goods", () -> {
      // The list may not exist until the cart tab's content is built, so null is checked inside
      // the wait; child 1 is read below, so both children are needed.
      ExpandableListView cart = mall.findViewById(R.id.list_view);
      return cart != null && cart.getChildCount() == 2;
    });
    ExpandableListView cart = mall.findViewById(R.id.list_view);
    assertEquals("空调滤清器", text(cart.getChildAt(1).findViewById(R.id.tv_goods_name)));
  }

  /**
   * A product-detail url with item_id=4 opens the detail of that goods straight away.
   */
  @Test
  public void goodsPageUrlOpensThatGoods() {
    // the url the station detail's goods open the mall with (a screen the app does not reach yet)
    Intent intent = new Intent(AppRun.startApp(), MallActivity.class)
        .putExtra("url", "https://www.mall-host.example/wap/tmpl/product_detail.html?item_id=4&token=");
    // Built from the intent rather than reached by clicks; setup runs onCreate, which must start
    // the detail screen for AppRun.next to find it.
    Robolectric.buildActivity(MallActivity.class, intent).setup();
    MallGoodsDetailActivity detail = AppRun.next(MallGoodsDetailActivity.class);
    TextView name = detail.findViewById(R.id.goods_name);
    AppRun.waitFor("the goods", () -> name.length() > 0);
    assertEquals("前刹车片", text(name));
  }

  /**
   * A keyword search lists the goods whose names match, and a second keyword replaces the results.
   */
  @Test
  public void searchFindsGoodsByName() {
    MallActivity mall = MallRun.openMall();
    mall.findViewById(R.id.tv_right_text).performClick();
    MallSearchActivity search = AppRun.next(MallSearchActivity.class);
    EditText keyword = search.findViewById(R.id.et_search_goods);
    keyword.setText("滤清器");
    // The search runs on the keyboard's search action.
    keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    RecyclerView list = search.findViewById(R.id.rv_search_list);
    assertEquals("空调滤清器", text(MallRun.row(list, 1).findViewById(R.id.tv_goods_name)));
    // Two goods match the first keyword.
    assertEquals(2, list.getAdapter().getItemCount());

    keyword.setText("刹车");
    keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // A child count alone would be met by the first search's rows, so the first row's name is
    // checked too.
    AppRun.waitFor("the second keyword's goods", () -> list.getChildCount() > 0
        && "前刹车片".equals(text(list.getChildAt(0).findViewById(R.id.tv_goods_name))));
    assertEquals(1, list.getAdapter().getItemCount());
  }

  /**
   * The category tab lists goods of the first category from both stations until a station is
   * chosen, then only that station's, and a second category narrows them further.
   */
  @Test
  public void categoriesShowTheirSubCategoriesGoodsAtTheChosenStation() {
    MallActivity mall = MallRun.openMall();
    mall.findViewById(R.id.tv_tab_category).performClick();
    RecyclerView goods = mall.findViewById(R.id.rv_category_goods);
    // Before a station is chosen, four goods are expected across both stations.
    AppRun.waitFor("both stations' goods of 保养用品", () -> goods.getAdapter().getItemCount() == 4);

    mall.findViewById(R.id.tv_station_name).performClick();
    MallChooseStationActivity choose = AppRun.next(MallChooseStationActivity.class);
    MallRun.row(choose.findViewById(R.id.rv_station_list), 0).performClick();
    // Robolectric does not pass the chooser's result to the mall by itself, so it is handed over
    // with the chooser's own result code and intent.
    shadowOf(mall).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    AppRun.back(choose);
    assertEquals("泉城汽车检测维修中心", text(mall.findViewById(R.id.tv_station_name)));
    // Only the chosen station's goods remain: three of the four.
    AppRun.waitFor("the station's goods", () -> goods.getAdapter().getItemCount() == 3);

    MallRun.row(mall.findViewById(R.id.rv_category), 1).performClick();
    AppRun.waitFor("the goods of 汽车配件", () -> goods.getAdapter().getItemCount() == 1);
    assertEquals("前刹车片", text(MallRun.row(goods, 0).findViewById(R.id.tv_goods_name)));
  }
}

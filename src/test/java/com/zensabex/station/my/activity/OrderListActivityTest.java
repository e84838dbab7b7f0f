/*
 * Tests the booking lists of the mine tab against three bookings put into the StubServer's store
 * before each test: T1 not started with its time three days ahead, T2 in service with goods and a
 * service, and T3 paid online. A test opens a list through a menu entry, finds a booking's row by
 * its number, clicks an action and checks the stored booking or the screen that opens. orders
 * starts and signs in the app only on its first call and keeps the tab in the field mine, so later
 * calls in the same test open other lists from the same tab.
 */
package com.zensabex.station.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensabex.shop.activity.MallActivity;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.my.Mine;
import com.zensabex.station.my.R;
import com.zensabex.station.my.fragment.MyMainFragment;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

/** Bookings of the mine tab: the three states, cancel, pay, complete, evaluate, the mall's pick. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
  private StubServer server;

  @Before
  public void startServer() throws Exception {
    server = AppRun.startServer();
    // Three days ahead less a minute, so the countdown reads 2 days 23 hours: 71 h 59 min left,
    // with the minutes dropped.
    String inThreeDays = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
        .format(new Date(System.currentTimeMillis() + 3 * 24 * 3600_000L - 60_000));
    booking("T1", "未开始", "0", inThreeDays, "");
    // The extra fields give the online-pay test its goods (id 7, count 2) and service (goods id 5,
    // count 1, type 保养).
    booking("T2", "服务中", "0", "2026-01-02 10:00", ",\"totalpay\":\"200\","
        + "\"goodProjectList\":[{\"goodsId\":\"7\",\"goodsNum\":\"2\"}],"
        + "\"serviceProjectList\":[{\"goodId\":\"5\",\"serviceId\":\"1\",\"serviceNum\":\"1\",\"serviceType\":\"保养\"}]");
    booking("T3", "已支付", "1", "2026-01-01 09:00", ",\"paytype\":\"在线支付\",\"totalpay\":\"300\"");
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private void booking(String orderNo, String status, String paystatus, String time, String more) {
    // Builds the booking as a JSON string; more must be empty or begin with a comma so the result
    // parses. pjId starts empty, so the booking has no evaluation yet.
    server.store().add("bookings", JsonParser.parseString("{\"orderNo\":\"" + orderNo + "\",\"userId\":\"1\","
        + "\"orderStatus\":\"" + status + "\",\"paystatus\":\"" + paystatus + "\",\"pjId\":\"\",\"mid\":\"1\","
        + "\"mname\":\"泉城汽车检测维修中心\",\"vehicleNumber\":\"鲁A12345\",\"appointmentTime\":\"" + time + "\","
        + "\"content\":\"爱车保养\"" + more + "}").getAsJsonObject());
  }

  private JsonObject stored(String orderNo) {
    // Reads the booking back from the store by number; get(0) throws if none exists.
    return server.store().find("bookings", b -> b.get("orderNo").getAsString().equals(orderNo)).get(0);
  }

  /**
   * Kept between calls of orders so one test opens several lists from one signed-in app.
   */
  private MyMainFragment mine;

  /** Signs in, opens the mine tab and its appointments entry; returns the list once loaded. */
  private OrderListActivity orders(String menu) {
    if (mine == null) {
      MainActivity main = AppRun.startApp();
      AppRun.signIn();
      mine = Mine.open(main);
    }
    Mine.menu(mine, menu);
    OrderListActivity orders = AppRun.next(OrderListActivity.class);
    // Waits for at least one row, so a list that stays empty times out in the wait rather than
    // failing later.
    AppRun.waitFor("the bookings", () -> list(orders).getAdapter().getItemCount() > 0);
    return orders;
  }

  private static RecyclerView list(Activity orders) {
    return orders.findViewById(R.id.rc_order_list);
  }

  /** The row of the booking with this number. */
  private static View row(Activity orders, String orderNo) {
    RecyclerView list = list(orders);
    // Lets the list lay out its rows; only laid-out children are searched.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      // Matched on the end of the shown number, since the text can carry a label in front of it.
      if (((TextView) row.findViewById(R.id.tv_order_no)).getText().toString().endsWith(orderNo)) {
        return row;
      }
    }
    throw new AssertionError("no row of " + orderNo);
  }

  private static boolean shown(View row, int id) {
    return row.findViewById(id).getVisibility() == View.VISIBLE;
  }

  @Test
  public void eachStateListsItsBookingsWithItsActions() {
    OrderListActivity booked = orders("已经预约");
    assertEquals(1, list(booked).getAdapter().getItemCount());
    View t1 = row(booked, "T1");
    // The cancel button shows only on a booking not yet started; pay and evaluate stay hidden.
    assertTrue(shown(t1, R.id.btn_qxyy) && !shown(t1, R.id.btn_zf) && !shown(t1, R.id.btn_pj));
    assertEquals("还有 2天23小时", ((TextView) t1.findViewById(R.id.tv_leave_time)).getText().toString());

    OrderListActivity serving = orders("正在服务");
    assertEquals(1, list(serving).getAdapter().getItemCount());
    View t2 = row(serving, "T2");
    assertTrue(shown(t2, R.id.btn_zf) && !shown(t2, R.id.btn_qxyy) && !shown(t2, R.id.btn_wc));

    OrderListActivity done = orders("已经完成");
    // The done list is expected to hold three rows; T3 is the one checked here.
    assertEquals(3, list(done).getAdapter().getItemCount());
    View t3 = row(done, "T3");
    assertTrue(shown(t3, R.id.btn_wc) && shown(t3, R.id.btn_pj) && !shown(t3, R.id.btn_zf));
    assertEquals("支付方式:在线支付", ((TextView) t3.findViewById(R.id.tv_zf_fs)).getText().toString());
  }

  @Test
  public void cancelCancelsTheBookingAndReloads() {
    OrderListActivity booked = orders("已经预约");
    row(booked, "T1").findViewById(R.id.btn_qxyy).performClick();
    // Cancelling reloads the list, and T1 leaves it, which empties the booked state.
    AppRun.waitFor("the reload", () -> list(booked).getAdapter().getItemCount() == 0);
    assertEquals("已取消", stored("T1").get("orderStatus").getAsString());
  }

  @Test
  public void payOfflineCommitsThePayType() {
    OrderListActivity serving = orders("正在服务");
    row(serving, "T2").findViewById(R.id.btn_zf).performClick();
    SelectPayTypeActivity payType = AppRun.next(SelectPayTypeActivity.class);
    payType.findViewById(R.id.tv_pay_offline).performClick();
    AppRun.waitFor("the offline pay type", () -> payType.isFinishing());
    assertEquals("线下", stored("T2").get("paytype").getAsString());
  }

  @Test
  public void payOnlinePushesTheOrderToTheShopAndOpensIt() {
    OrderListActivity serving = orders("正在服务");
    row(serving, "T2").findViewById(R.id.btn_zf).performClick();
    // Peeked rather than taken, so AppRun.next still finds the pay-type screen and the Intent can
    // later be handed back with the result.
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    SelectPayTypeActivity payType = AppRun.next(SelectPayTypeActivity.class);
    payType.findViewById(R.id.tv_pay_online).performClick();
    // Delivers the pay-type screen's result to the list as its activity result, which starts the
    // shop order.
    shadowOf(serving).receiveResult(started, shadowOf(payType).getResultCode(), shadowOf(payType).getResultIntent());

    MallActivity mall = AppRun.next(MallActivity.class);
    assertTrue(mall.getIntent().getStringExtra("url").startsWith("https://shop.example/wap/index.html"));
    // goods as "id|num", then the first service after a comma
    assertEquals("7|2,5|1", stored("T2").get("product_info").getAsString());
    assertEquals("保养", stored("T2").get("service_type").getAsString());
  }

  @Test
  public void completeMarksTheBookingDone() {
    OrderListActivity done = orders("已经完成");
    row(done, "T3").findViewById(R.id.btn_wc).performClick();
    // Completing finishes the list screen; the stored status then reads 已完成.
    AppRun.waitFor("the receipt", done::isFinishing);
    assertEquals("已完成", stored("T3").get("orderStatus").getAsString());
  }

  @Test
  public void evaluationIsStoredAndThenShown() {
    OrderListActivity done = orders("已经完成");
    Button evaluate = row(done, "T3").findViewById(R.id.btn_pj);
    assertEquals("评价", evaluate.getText().toString());
    evaluate.performClick();
    AddOrderEvaluateActivity add = AppRun.next(AddOrderEvaluateActivity.class);
    ((RatingBar) add.findViewById(R.id.rb_wxxl)).setRating(4);
    ((EditText) add.findViewById(R.id.et_content)).setText("师傅很专业");
    add.findViewById(R.id.tv_right_text).performClick();
    AppRun.waitFor("the evaluation", add::isFinishing);
    // The booking's pjId points to the stored comment, so evaluating both stores the comment and
    // links it to the booking.
    JsonObject comment = server.store().byId("comments", stored("T3").get("pjId").getAsString());
    assertEquals("师傅很专业", comment.get("content").getAsString());
    // Only the rb_wxxl rating was set to 4, stored as mscore; score is expected to be "5".
    assertEquals("5", comment.get("score").getAsString());
    assertEquals("4", comment.get("mscore").getAsString());
    assertEquals("鲁A12345", comment.get("vehicleNumber").getAsString());

    // A pull reloads the list, after which T3's button reads 查看评价 and opens the evaluation instead
    // of adding one.
    Mine.pullDown(done.findViewById(R.id.refreshLayout));
    AppRun.waitFor("the reload", () -> list(done).getAdapter().getItemCount() == 3
        && ((Button) row(done, "T3").findViewById(R.id.btn_pj)).getText().toString().equals("查看评价"));
    row(done, "T3").findViewById(R.id.btn_pj).performClick();
    OrderEvaluateDetailActivity detail = AppRun.next(OrderEvaluateDetailActivity.class);
    AppRun.waitFor("the evaluation", () -> ((TextView) detail.findViewById(R.id.tv_pj)).getText().toString().equals("师傅很专业"));
    assertEquals(4f, ((RatingBar) detail.findViewById(R.id.rb_wxxl)).getRating(), 0f);
  }
}

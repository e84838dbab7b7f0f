/*
 * Hands built OkHttp responses straight to HttpCallback's onResponse and onFailure, and records
 * through a Screen which of the app's callback methods each answer reaches. Each test gets a new
 * PaymentNewActivity as the host screen. After each delivery AppRun.idle runs the main looper, so
 * anything posted to it has happened before the assertions. The tests cover code 1, code 422,
 * other codes, unparsable bodies, a network failure, and an answer that arrives after the host has
 * finished.
 */
package com.zensabex.shop.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import com.google.gson.reflect.TypeToken;
import com.model.cjx.http.HttpCallbackInterface;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.R;
import com.zensabex.shop.bean.GoodsBean;
import com.zensabex.shop.bean.PageBean;
import com.zensabex.shop.view.PaymentNewActivity;
import com.zensabex.shop.view.fragment.user.LoginFragment;
import com.zensabex.station.AppRun;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the Kotlin mall reads the shop server's answers: code 1, 422, other codes, no answer. */
@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {
  private final Request request = new Request.Builder().url("http://shop.test/shop/api/x.jhtml").build();
  /**
   * The call is never executed here; it only fills the call parameter of onResponse and onFailure.
   */
  private final Call call = new OkHttpClient().newCall(request);
  private PaymentNewActivity activity;

  /** Writes down what reaches the screen. */
  static class Screen<T> implements HttpCallbackInterface<T> {
    /**
     * Logs every callback in order as "data", "error" or "token" plus its text; data keeps the
     * parsed objects themselves.
     */
    final List<String> got = new ArrayList<>();
    final List<T> data = new ArrayList<>();
    /**
     * The type the callback is given to parse the answer into; tests that only check messages or
     * errors pass null.
     */
    private final Type type;

    Screen(Type type) {
      this.type = type;
    }

    @Override
    public void setContentData(T obj, Object... tag) {
      data.add(obj);
      // The tags are logged as a list; the success test shows that they carry the image base URL.
      got.add("data " + Arrays.toString(tag));
    }

    @Override
    public void showError(String error, int code) {
      got.add("error " + error);
    }

    @Override
    public void tokenError(String error) {
      got.add("token " + error);
    }

    @Override
    public Type getType() {
      return type;
    }
  }

  /** A mall screen (one of the mall's activities) that the answers reach. */
  @Before
  public void screen() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentNewActivity.class)
        .putExtra("orderNo", "S1").putExtra("totalPay", "45");
    // setup() takes the activity through create, start and resume, so it is live when answers
    // arrive until the last test finishes it.
    activity = Robolectric.buildActivity(PaymentNewActivity.class, intent).setup().get();
  }

  private void answer(HttpCallback<?> callback, String body) throws IOException {
    // The HTTP status is always 200, so only the code inside the JSON decides which callback is
    // used.
    callback.onResponse(call, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(ResponseBody.create(body, MediaType.get("application/json"))).build());
    AppRun.idle();
  }

  private <T> HttpCallback<T> datum(Screen<T> screen) {
    // Reads the answer's "datum" field and delivers it to the given screen, hosted by the
    // activity.
    return HttpCallback.Companion.getHttpCallback(screen, "datum", activity, null, true);
  }

  @Test
  public void successHandsOnTheParsedDatumWithTheImageBase() throws IOException {
    Screen<PageBean<GoodsBean>> page = new Screen<>(new TypeToken<PageBean<GoodsBean>>() {}.getType());
    answer(datum(page), "{\"code\": 1, \"datum\": {\"lastPage\": true, \"list\": [{\"name\": \"机油\", \"id\": \"7\"}]}, \"imageUrl\": \"http://img/\"}");
    answer(datum(page), "{\"code\": 1, \"datum\": {\"list\": []}, \"imageUrl\": \"\"}");
    // A non-empty imageUrl is passed on as the tag; an empty one falls back to
    // RetrofitManager.BASE_IMG_URL.
    assertEquals(List.of("data [http://img/]", "data [" + RetrofitManager.BASE_IMG_URL + "]"), page.got);
    assertEquals("机油", page.data.get(0).getList().get(0).getName());
    assertEquals(true, page.data.get(0).getLastPage());

    Screen<String> operate = new Screen<>(null);
    answer(HttpCallback.Companion.getOperateCallback(operate, activity, null), "{\"code\": 1, \"message\": \"删除成功\"}");
    // The operate callback delivers the answer's message as its data.
    assertEquals(List.of("删除成功"), operate.data);
  }

  @Test
  public void anInvalidTokenGoesToTokenErrorAndTheMallLoginOnce() throws IOException {
    Screen<String> screen = new Screen<>(null);
    answer(datum(screen), "{\"code\": 422, \"message\": \"请先登录\"}");
    answer(datum(screen), "{\"code\": 422}");
    // A 422 passes the server's message to tokenError when there is one, and a default text when
    // there is none.
    assertEquals(List.of("token 请先登录", "token 登录信息过期"), screen.got);
    FragmentManager screens = activity.getSupportFragmentManager();
    assertTrue(screens.findFragmentById(R.id.fragment_content) instanceof LoginFragment);
    // Two 422 answers still leave a single LoginFragment and one back stack entry, so the login is
    // opened only once.
    assertEquals(1, screens.getBackStackEntryCount());
  }

  @Test
  public void otherAnswersAndFailuresShowAnError() throws IOException {
    Screen<String> screen = new Screen<>(null);
    answer(datum(screen), "{\"code\": 0, \"message\": \"库存不足\"}");
    answer(datum(screen), "{\"code\": 500}");
    answer(datum(screen), "<html>Bad Gateway</html>");
    answer(datum(screen), "{\"datum\": []}");
    datum(screen).onFailure(call, new IOException("refused"));
    AppRun.idle();
    // In order: a non-1 code with a message shows that message; a code without one shows a generic
    // text; HTML and JSON lacking a code both show the data error text; onFailure shows the
    // network error text.
    assertEquals(List.of("error 库存不足", "error 不明确的错误~", "error 数据异常~", "error 数据异常~", "error 网络异常~"), screen.got);

    activity.finish();
    answer(datum(screen), "{\"code\": 0, \"message\": \"库存不足\"}");
    // Once the host activity has finished, an answer reaches no callback and the log stays at five
    // entries.
    assertEquals(5, screen.got.size());
  }
}

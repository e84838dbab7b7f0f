/*
 * Runs a local JDK HttpServer that records each request's URI, Content-Type, Cookie and body and
 * replies with a sid cookie, then sends three form posts through the HttpUtils singleton. Requests
 * reach the host from UserSP's server url while keeping the path of the api uri. The first post
 * carries no cookie, the second sends back the one the first reply set, and after clearCookie none
 * is sent. The server is stopped in finally whether or not an assertion fails.
 */
package com.model.cjx.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The mall's form POSTs: fields, content type, session cookie, and the server setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {
  /**
   * The handler thread adds and the test thread polls, so a blocking queue hands each record
   * across and lets poll wait up to 5 s.
   */
  private final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();

  @Test
  public void formPostsGoToTheSetServerWithTheSessionCookieUntilCleared() throws Exception {
    // Port 0 takes a free port, read back below for the UserSP url.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      requests.add(new String[] {exchange.getRequestURI().toString(),
          exchange.getRequestHeaders().getFirst("Content-Type"),
          exchange.getRequestHeaders().getFirst("Cookie"), body});
      exchange.getResponseHeaders().add("Set-Cookie", "sid=s1; Path=/");
      byte[] reply = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, reply.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(reply);
      }
    });
    server.start();
    try {
      Utils.init(RuntimeEnvironment.getApplication());
      UserSP.setUserServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
      HttpUtils http = HttpUtils.Companion.getInstance();
      // Only the path of this url shows at the server; its host is replaced by the UserSP url set
      // above.
      http.setServerApiUri("http://www.app-server.example/shop/api/");
      String form = "application/x-www-form-urlencoded; charset=utf-8";
      http.setFormContentType(MediaType.parse(form));

      // The null value drops smsCode from the body and the & in a value is percent-encoded, giving
      // username=13800000000&password=a%26b; no cookie is sent yet.
      post(http, "account/login.jhtml?from=app", "username", "13800000000", "smsCode", null, "password", "a&b");
      assertArrayEquals(new String[] {"/shop/api/account/login.jhtml?from=app", form, null,
          "username=13800000000&password=a%26b"}, requests.poll(5, TimeUnit.SECONDS));

      // The sid cookie from the first reply is sent back.
      post(http, "member/order/list.jhtml", "pageNumber", "2");
      assertArrayEquals(new String[] {"/shop/api/member/order/list.jhtml", form, "sid=s1", "pageNumber=2"},
          requests.poll(5, TimeUnit.SECONDS));

      http.clearCookie();
      // With no params the body is empty, and after clearCookie there is again no Cookie header.
      post(http, "account/login.jhtml");
      assertArrayEquals(new String[] {"/shop/api/account/login.jhtml", form, null, ""},
          requests.poll(5, TimeUnit.SECONDS));
    } finally {
      server.stop(0);
    }
  }

  /** Posts and waits for the reply, so that the cookie it sets is kept before the next post. */
  private static void post(HttpUtils http, String path, String... params) throws InterruptedException {
    // Both callbacks add to this queue, so the poll gets either the Response or the IOException; a
    // timeout gives null, which also fails the instanceof check.
    BlockingQueue<Object> done = new LinkedBlockingQueue<>();
    http.postEnqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        done.add(e);
      }

      @Override
      public void onResponse(Call call, Response response) {
        // Only the reply's arrival matters, so it is closed at once to release the connection.
        response.close();
        done.add(response);
      }
    }, path, params);
    Object result = done.poll(5, TimeUnit.SECONDS);
    assertTrue(String.valueOf(result), result instanceof Response);
  }
}

package com.zensabex.station;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.main.MainActivity;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;

/** Runs the app as its user does, under Robolectric, against the backend stand-in. */
public final class AppRun {
  private AppRun() {}

  /**
   * Starts the backend stand-in on a free port with its first records and points the app at it:
   * its clients through the server setting, the screens' plain OkHttp calls through the JVM's proxy
   * settings (https through the stand-in's tunnel, whose certificate the JVM trusts).
   */
  public static StubServer startServer() throws IOException {
    StubServer server = StubServer.start(0, new File("stubs/server/data.json"));
    UserSP.setUserServerUrl(server.url());
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    System.setProperty("https.proxyHost", "127.0.0.1");
    System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
    System.setProperty("javax.net.ssl.trustStore", StubServer.trustStore().getPath());
    System.setProperty("javax.net.ssl.trustStorePassword", "stubserver");
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    return server;
  }

  /** Starts the launcher, agrees to the privacy terms and returns the MainActivity it opens. */
  public static MainActivity startApp() {
    resetRouter();
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull("no launcher in the manifest", launch);
    Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
    Dialog consent = ShadowDialog.getLatestDialog();
    assertNotNull("no consent dialog", consent);
    ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    return next(MainActivity.class);
  }

  /**
   * Lets ARouter be set up again by this test's application: its state is static, and the tests of
   * one JVM share it, so without this its navigation would start Activities on an earlier test's
   * application.
   */
  private static void resetRouter() {
    try {
      for (String name : new String[] {"ARouter", "_ARouter"}) {
        java.lang.reflect.Field hasInit = Class.forName("com.alibaba.android.arouter.launcher." + name).getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Signs in as the stand-in's first user (id "1", 13800000001, car 鲁A12345), stored the way a
   * login stores it.
   */
  public static void signIn() {
    UserSP.setUser("张伟", "1", "", "", "13800000001");
    UserSP.setUserNickName("老张");
  }

  /**
   * Builds and shows the next Activity the app starts (by intent, or by route: ARouter runs its
   * interceptors on its own threads before it starts the Activity on the main thread).
   */
  public static <T extends Activity> T next(Class<T> type) {
    Intent[] started = new Intent[1];
    waitFor("the start of " + type.getSimpleName(), () ->
        (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    Intent intent = started[0];
    if (!type.getName().equals(intent.getComponent().getClassName())) {
      fail("started " + intent.getComponent().getClassName() + ", expected " + type.getName());
    }
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Runs the main looper until the condition holds (network answers come back on it). */
  public static void waitFor(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Whether a shown view of the activity's window has a text that contains this one. */
  public static boolean shows(Activity activity, String text) {
    ArrayList<View> found = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    for (View view : found) {
      if (view.isShown()) {
        return true;
      }
    }
    return false;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}

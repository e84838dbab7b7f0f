package com.zensabex.station;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.login.LoginActivity;
import com.zensabex.station.main.MainActivity;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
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
    // Port 0 lets the stub server take a free port.
    StubServer server = StubServer.start(0, new File("stubs/server/data.json"));
    // Always uses the loopback host, where the stub server listens.
    useServer(server.url(), "127.0.0.1", server.port(), server.tlsPort());
    return server;
  }

  /**
   * Points the app at a stand-in at url: its clients through the server setting, plain OkHttp
   * calls through the JVM's proxy at host (http on port, https through the tunnel on tlsPort, whose
   * certificate the JVM trusts).
   */
  public static void useServer(String url, String host, int port, int tlsPort) throws IOException {
    UserSP.setUserServerUrl(url);
    System.setProperty("http.proxyHost", host);
    System.setProperty("http.proxyPort", String.valueOf(port));
    System.setProperty("https.proxyHost", host);
    System.setProperty("https.proxyPort", String.valueOf(tlsPort));
    System.setProperty("javax.net.ssl.trustStore", StubServer.trustStore().getPath());
    // Must match the password of StubServer.trustStore().
    System.setProperty("javax.net.ssl.trustStorePassword", "stubserver");
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
  }

  /** The screens the app has shown, the top one first. */
  private static final Deque<ActivityController<? extends Activity>> SCREENS = new ArrayDeque<>();

  /**
   * Starts the launcher, agrees to the privacy terms (on the first start) and returns the
   * MainActivity it opens. Called again, it is the user's next start of the app.
   */
  public static MainActivity startApp() {
    // Each start begins with no screens on record.
    SCREENS.clear();
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull("no launcher in the manifest", launch);
    // On later starts the consent flag is already set: no dialog appears and the router is already
    // initialised.
    if (UserSP.getBooleanData("agree")) {
      Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
      return next(MainActivity.class);
    }
    // Must run before the launcher, which initialises ARouter again once the terms are agreed to.
    resetRouter();
    Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
    // the privacy consent
    confirm();
    return next(MainActivity.class);
  }

  /**
   * Starts the app, signs in and starts it again, as the signed-in user's next start; returns
   * once the home tab shows the default car.
   */
  public static MainActivity startSignedIn() {
    startApp();
    signIn();
    MainActivity main = startApp();
    waitFor("the default car", () -> text(main, R.id.tv_car_number).equals("鲁A12345"));
    return main;
  }

  /** Clicks the tab's bottom view and returns its page. */
  public static <T extends Fragment> T showTab(MainActivity main, int tabId, Class<T> type) {
    main.findViewById(tabId).performClick();
    // Runs the click's fragment change before the fragments are searched.
    idle();
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return type.cast(fragment);
      }
    }
    throw new AssertionError("no tab " + type.getSimpleName());
  }

  /**
   * ARouter initialises once per JVM (a static flag) and keeps that application; the tests of one
   * JVM share it. Each test's application initialises it again, as on a fresh process.
   */
  private static void resetRouter() {
    try {
      Field hasInit = ARouter.class.getDeclaredField("hasInit");
      hasInit.setAccessible(true);
      // Clears the static field, which is why null is passed as the target.
      hasInit.setBoolean(null, false);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Signs in as the stand-in's first user (id "1", 13800000001 / 123456, car 鲁A12345) the way a
   * user does: opens "/login/LoginActivity" over the main screen, types the phone and password and
   * presses login, then waits until the login screen closes. Call it after {@link #startServer()}
   * and {@link #startApp()} (the routes are registered once the privacy terms are agreed to).
   */
  public static void signIn() {
    // Routes exist only after consent, so signing in first would find no login screen.
    assertTrue("call AppRun.signIn() after AppRun.startApp()", UserSP.getBooleanData("agree"));
    ARouter.getInstance().build("/login/LoginActivity").navigation();
    LoginActivity login = next(LoginActivity.class);
    shadowOf(login).setIsTaskRoot(false);
    type(login, R.id.ac_login_phone, "13800000001");
    type(login, R.id.ac_login_pwd, "123456");
    login.findViewById(R.id.ac_login_sure).performClick();
    back(login);
  }

  /**
   * Builds and shows the next Activity the app starts (by intent, or by route: ARouter runs its
   * interceptors on its own threads before it starts the Activity on the main thread). The screen
   * it covers is paused and stopped, as Android does.
   */
  public static <T extends Activity> T next(Class<T> type) {
    Intent[] started = new Intent[1];
    // Intents are taken off the queue one at a time; another start left on it fails the class
    // check.
    waitFor("the start of " + type.getSimpleName(), () ->
        (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    Intent intent = started[0];
    if (!type.getName().equals(intent.getComponent().getClassName())) {
      fail("started " + intent.getComponent().getClassName() + ", expected " + type.getName());
    }
    ActivityController<?> covered = SCREENS.peek();
    // A screen that is already finishing is not paused again.
    if (covered != null && !covered.get().isFinishing()) {
      covered.pause().stop();
    }
    ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
    SCREENS.push(screen);
    return screen.get();
  }

  /**
   * Waits until the screen closes itself, then shows the screen under it again: it is restarted
   * and resumed, as Android does when the user comes back to it.
   */
  public static void back(Activity closing) {
    waitFor(closing.getClass().getSimpleName() + " to close", closing::isFinishing);
    // Destroys every screen above the one that closed, and that screen too.
    while (!SCREENS.isEmpty()) {
      ActivityController<?> screen = SCREENS.pop();
      screen.pause().stop().destroy();
      if (screen.get() == closing) {
        break;
      }
    }
    if (!SCREENS.isEmpty()) {
      // The screen now on top is restarted and resumed, as happens when the user returns to it.
      SCREENS.peek().restart().resume();
    }
  }

  /** Presses back on each screen over screen, as its user does, until it shows again. */
  public static void backTo(Activity screen) {
    // The screen must be on record, or the loop ends with an empty deque and fails.
    while (SCREENS.peek().get() != screen) {
      Activity top = SCREENS.peek().get();
      top.onBackPressed();
      back(top);
    }
  }

  /** Runs the main looper until the condition holds (network answers come back on it). */
  public static void waitFor(String what, BooleanSupplier condition) {
    // Allows 10 seconds, with 20 ms sleeps so OkHttp's threads can post their answers in between.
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
    return withText(activity.getWindow().getDecorView(), text) != null;
  }

  /** The first shown TextView under view whose text contains text, or null. */
  public static TextView withText(View view, String text) {
    // Skips a view that is not visible, along with everything under it.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    // Matches on contains, not equals, so a label with extra text around it still counts.
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = withText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The text of the TextView id under root. */
  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The text of the screen's TextView id. */
  public static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /** Types text into the screen's EditText id. */
  public static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /** The first view of type under root (root itself included), or null. */
  public static <T extends View> T find(View root, Class<T> type) {
    List<T> found = all(root, type, new ArrayList<>());
    return found.isEmpty() ? null : found.get(0);
  }

  /** Adds the views of type under root (root itself included) to out, in layout order. */
  public static <T extends View> List<T> all(View root, Class<T> type, List<T> out) {
    if (type.isInstance(root)) {
      out.add(type.cast(root));
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        all(((ViewGroup) root).getChildAt(i), type, out);
      }
    }
    return out;
  }

  /**
   * Taps the positive button of the alert shown last, once it shows; an earlier test's screen may
   * show and close its loading dialog meanwhile.
   */
  public static void confirm() {
    Dialog[] shown = new Dialog[1];
    waitFor("a dialog", () -> {
      List<Dialog> dialogs = ShadowDialog.getShownDialogs();
      // Searches newest first and skips dialogs that are no longer showing, such as a closed
      // loading dialog.
      for (int i = dialogs.size() - 1; i >= 0 && shown[0] == null; i--) {
        Dialog dialog = dialogs.get(i);
        if (dialog.isShowing() && (dialog instanceof AlertDialog || dialog instanceof android.app.AlertDialog)) {
          shown[0] = dialog;
        }
      }
      return shown[0] != null;
    });
    Dialog dialog = shown[0];
    // Handles both the AndroidX and the platform AlertDialog.
    if (dialog instanceof AlertDialog) {
      ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    } else {
      ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
    idle();
  }

  /**
   * Whether a toast shown in this test starts with prefix: a later toast, such as an earlier
   * test's screen reporting its closed stand-in, may cover the latest one.
   */
  public static boolean showedToastStartingWith(String prefix) {
    return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
        .anyMatch(toast -> String.valueOf(ReflectionHelpers.<String>getField(shadowOf(toast), "text")).startsWith(prefix));
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}

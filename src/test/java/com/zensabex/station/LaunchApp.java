package com.zensabex.station;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import com.zensabex.station.main.MainActivity;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its user does: the launcher Activity of the manifest, its privacy consent
 * agreed, then the home page, against the backend stand-in at -Dapp.server (default
 * http://127.0.0.1:8090/, its https side on the next port). Writes a screenshot and a view dump of
 * each screen to target/app-run. Not a unit test (the name does not match Surefire's includes): run
 * it with AppLauncher, `mvn -q -o test-compile exec:exec@run-app`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    URI server = URI.create(System.getProperty("app.server", "http://127.0.0.1:8090/"));
    // The https side is taken to be the next port: the default 8090 gives 8091. A URI without a
    // port gives -1 from getPort, so its https port would be 0.
    AppRun.useServer(server.toString(), server.getHost(), server.getPort(), server.getPort() + 1);

    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
    Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    // setup() has run the Activity through create, start and resume, so a consent dialog shown in
    // any of these is the latest dialog by now.
    Dialog consent = ShadowDialog.getLatestDialog();
    assertNotNull("no consent dialog", consent);
    // Taken before the click, so the picture has the dialog drawn over the welcome screen.
    save(welcome, "consent", consent);

    ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    MainActivity main = AppRun.next(MainActivity.class);
    // Idles in 50 ms steps for three seconds of wall time, about 60 rounds. There is no single
    // view to wait on for a finished home page, and the sleeps give answers from the backend time
    // to arrive and be posted.
    long end = System.currentTimeMillis() + 3000;
    while (System.currentTimeMillis() < end) {
      AppRun.idle();
      Thread.sleep(50);
    }
    save(main, "home");
  }

  /** Writes a screenshot of the screen (with the dialogs over it) and a dump of its top window's views. */
  private static void save(Activity activity, String name, Dialog... dialogs) throws IOException {
    // Falls back to the working directory when basedir is not set.
    File out = new File(System.getProperty("basedir", "."), "target/app-run");
    File png = Screens.saveScreenshot(activity, new File(out, name + ".png"), dialogs);
    // With dialogs, only the first dialog's window is dumped, not the activity under it.
    String views = Screens.dumpViews((dialogs.length == 0 ? activity.getWindow() : dialogs[0].getWindow()).getDecorView());
    Files.write(new File(out, name + ".txt").toPath(), views.getBytes(StandardCharsets.UTF_8));
    System.out.println(name + ": " + png + "\n" + views);
  }
}

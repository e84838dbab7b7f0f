package com.zensabex.station;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() that starts the app under Robolectric by running LaunchApp with JUnitCore. */
public final class AppLauncher {
  private AppLauncher() {}

  public static void main(String[] args) {
    // JUnitCore.runClasses prints nothing itself, so failures are printed here and the exit code
    // reports the result.
    Result result = JUnitCore.runClasses(LaunchApp.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTestHeader());
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}

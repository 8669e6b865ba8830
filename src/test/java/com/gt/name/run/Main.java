package com.gt.name.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs LaunchApp through JUnit so Robolectric sets up the Android sandbox.
 * -Dactivity=CLASS names an activity of the manifest to start instead of the launcher.
 */
public final class Main {
  public static void main(String[] args) {
    // Only a default: a -Drobolectric.usePreinstrumentedJars on the command line wins.
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
    }
    // Going through JUnitCore makes the @RunWith runner apply.
    Result result = new JUnitCore().run(LaunchApp.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTestHeader() + ": " + f.getTrace());
    }
    System.out.println(result.wasSuccessful() ? "app started" : "app start FAILED");
    // Robolectric leaves non-daemon threads behind; exec:java would wait for them forever
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}

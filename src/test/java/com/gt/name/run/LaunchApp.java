package com.gt.name.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Starts the app as Android would: the Application of the manifest, then the launcher activity (or
 * the activity named by -Dactivity, through an explicit intent); follows the activities it starts,
 * prints the texts of the screen it ends on and writes target/screenshots/launch.png. Not matched by
 * surefire's includes; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    // With no -Dactivity the launcher intent is used.
    String name = System.getProperty("activity", "");
    Intent intent = name.isEmpty()
        ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
        : new Intent().setComponent(new ComponentName(context, name));
    // getLaunchIntentForPackage returns null when the manifest has no launcher activity.
    if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
    System.out.println("application " + context.getApplicationContext().getClass().getName());
    Activity shown = null;
    // At most 5 hops, so activities that keep forwarding to each other still end.
    for (int hop = 0; intent != null && hop < 5; hop++) {
      Class<? extends Activity> activityClass =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      System.out.println("starting " + activityClass.getName());
      ActivityController<? extends Activity> controller =
          Robolectric.buildActivity(activityClass, intent).setup().visible();
      // In PAUSED looper mode posted work runs only here, so startActivity calls made after
      // onCreate are recorded before they are read.
      shadowOf(Looper.getMainLooper()).idle();
      shown = controller.get();
      // the screen a finishing activity started is the one the user sees next
      Intent next = shadowOf(shown).getNextStartedActivity();
      // Only a finishing activity with an explicit next screen is left behind; otherwise the loop
      // stops on this one.
      intent = shown.isFinishing() && next != null && next.getComponent() != null ? next : null;
    }
    // shown is set, since the first hop always runs with a non-null intent.
    View root = shown.getWindow().getDecorView();
    System.out.println("shown: " + shown.getClass().getName());
    printTexts(root);
    // visible() has laid out the window; at xhdpi, 360×640 dp is 720×1280 px. A zero size would
    // make createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/screenshots/launch.png").getAbsoluteFile();
    // If the folder can't be made, the FileOutputStream below fails.
    png.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality argument has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot written: " + png);
  }

  /**
   * Skips a hidden or gone view with all its children; prints in depth-first child order.
   */
  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
  }
}

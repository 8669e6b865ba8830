/*
 * Static helper that sets a preferred color space on bitmap decode options; prepare does nothing.
 */
package app.pkg;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class ColorSpaceCompat {
  public static void setColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
    options.inPreferredColorSpace = colorSpace;
  }

  public static void prepare() {}
}

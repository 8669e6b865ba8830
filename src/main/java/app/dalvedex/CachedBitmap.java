/*
 * Holds one Bitmap in a mutable static field, null until assigned, that any code in the process
 * can read or replace.
 */
package app.dalvedex;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

@SuppressLint("ShowToast")
public final class CachedBitmap {
  public static Bitmap bitmap;
}

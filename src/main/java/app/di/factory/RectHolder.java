/*
 * Wraps one Android Rect, created with each holder and never replaced.
 */
package app.di.factory;

import android.graphics.Rect;

public final class RectHolder {
   public final Rect rect = new Rect();
}

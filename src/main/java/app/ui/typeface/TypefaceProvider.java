/*
 * Supplies one Typeface per font weight. FontStyle.getTypeface chooses which of the four getters
 * to call.
 */
package app.ui.typeface;

import android.graphics.Typeface;

public interface TypefaceProvider {
  Typeface getBold();

  Typeface getLight();

  Typeface getMedium();

  Typeface getRegular();

  /**
   * A fallback that returns null for every weight, so any FontStyle resolved through it yields a
   * null Typeface.
   */
  TypefaceProvider EMPTY = new TypefaceProvider() {
    @Override
    public final Typeface getBold() {
      return null;
    }

    @Override
    public final Typeface getLight() {
      return null;
    }

    @Override
    public final Typeface getMedium() {
      return null;
    }

    @Override
    public final Typeface getRegular() {
      return null;
    }
  };
}

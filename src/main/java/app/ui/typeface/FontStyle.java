/*
 * Maps each of four font weights to the matching TypefaceProvider getter, so the style picks which
 * typeface the provider supplies.
 */
package app.ui.typeface;

import android.graphics.Typeface;

public enum FontStyle {
  REGULAR, MEDIUM, BOLD, LIGHT;

  public Typeface getTypeface(TypefaceProvider provider) {
    return switch (this) {
      case BOLD -> provider.getBold();
      case MEDIUM -> provider.getMedium();
      case LIGHT -> provider.getLight();
      // REGULAR lands here through the default branch, as would any constant added later without
      // its own case.
      default -> provider.getRegular();
    };
  }
}

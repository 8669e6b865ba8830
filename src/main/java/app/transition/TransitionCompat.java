/*
 * Static helper that passes a visibility value to View.setTransitionVisibility; prepare does
 * nothing.
 */
package app.transition;

import android.view.View;

public final class TransitionCompat {
  public static void setTransitionVisibility(int visibility, View view) {
    view.setTransitionVisibility(visibility);
  }

  public static void prepare() {}
}

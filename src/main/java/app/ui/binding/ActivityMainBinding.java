/*
 * Holds the ConstraintLayout root of a layout and returns it, typed as a View, from e.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityMainBinding implements F0.a_2 {
   public final ConstraintLayout rootLayout;

   public ActivityMainBinding(ConstraintLayout rootLayout) {
      this.rootLayout = rootLayout;
   }

   @Override
   public final View e() {
      return (View)this.rootLayout;
   }
}

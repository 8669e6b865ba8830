/*
 * Pairs a ConstraintLayout root with two MaterialButtons, none of them reassignable after
 * construction; e hands back only the root, typed as a View, so callers use the button fields
 * directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class DualButtonPanelBinding implements F0.a_2 {
   public final ConstraintLayout rootLayout;
   public final MaterialButton firstButton;
   public final MaterialButton secondButton;

   public DualButtonPanelBinding(ConstraintLayout rootLayout, MaterialButton firstButton, MaterialButton secondButton) {
      this.rootLayout = rootLayout;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
   }

   @Override
   public final View e() {
      return (View)this.rootLayout;
   }
}

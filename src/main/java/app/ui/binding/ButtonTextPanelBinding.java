/*
 * Keeps a root ConstraintLayout, a MaterialButton and a TextView, fixed after construction; e
 * exposes the root as a View, and the other two views are reached directly through their final
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonTextPanelBinding implements F0.a_2 {
   public final ConstraintLayout rootLayout;
   public final MaterialButton button;
   public final TextView textView;

   public ButtonTextPanelBinding(ConstraintLayout rootLayout, MaterialButton button, TextView textView) {
      this.rootLayout = rootLayout;
      this.button = button;
      this.textView = textView;
   }

   @Override
   public final View e() {
      return (View)this.rootLayout;
   }
}

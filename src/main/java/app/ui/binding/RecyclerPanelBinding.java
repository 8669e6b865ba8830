/*
 * Pairs a ConstraintLayout root with one RecyclerView; e hands back the root as a View, and the
 * list is read from recyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding implements F0.a_2 {
   public final ConstraintLayout rootLayout;
   public final RecyclerView recyclerView;

   public RecyclerPanelBinding(ConstraintLayout rootLayout, RecyclerView recyclerView) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View e() {
      return (View)this.rootLayout;
   }
}

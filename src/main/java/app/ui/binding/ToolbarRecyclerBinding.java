/*
 * Holds a ConstraintLayout root, a RecyclerView and a MaterialToolbar, set once by the
 * constructor; e returns only the root, so the toolbar and list are reached through their public
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarRecyclerBinding implements F0.a_2 {
   public final ConstraintLayout rootLayout;
   public final RecyclerView recyclerView;
   public final MaterialToolbar toolbar;

   public ToolbarRecyclerBinding(ConstraintLayout rootLayout, RecyclerView recyclerView, MaterialToolbar toolbar) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }

   @Override
   public final View e() {
      return (View)this.rootLayout;
   }
}

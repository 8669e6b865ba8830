package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a LinearLayout root and its RecyclerView. e() returns the LinearLayout.
 */
public final class LinearRecyclerBinding implements F0.a_2 {
   public final LinearLayout linearRoot;
   public final RecyclerView recyclerView;

   public LinearRecyclerBinding(LinearLayout linearRoot, RecyclerView recyclerView) {
      this.linearRoot = linearRoot;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View e() {
      return (View)this.linearRoot;
   }
}

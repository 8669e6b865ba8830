/*
 * Holds a LinearLayout root with a RecyclerView and a TextView; e returns the LinearLayout as a
 * View, and the list and text view are reached through their final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerTextBinding implements F0.a_2 {
   public final LinearLayout linearRoot;
   public final RecyclerView recyclerView;
   public final TextView textView;

   public LinearRecyclerTextBinding(LinearLayout linearRoot, RecyclerView recyclerView, TextView textView) {
      this.linearRoot = linearRoot;
      this.recyclerView = recyclerView;
      this.textView = textView;
   }

   @Override
   public final View e() {
      return (View)this.linearRoot;
   }
}

/*
 * Creates and holds the binding for R.layout.linear_recycler: inflate builds the view tree, adds
 * it to the parent when asked, and looks up the RecyclerView by R.id.recycler_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gt.name.R;

/**
 * Holds a LinearLayout root and its RecyclerView. getRoot() returns the LinearLayout.
 */
public final class LinearRecyclerBinding implements ViewBinding {
   public final LinearLayout linearRoot;
   public final RecyclerView recyclerView;

   public LinearRecyclerBinding(LinearLayout linearRoot, RecyclerView recyclerView) {
      this.linearRoot = linearRoot;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return this.linearRoot;
   }

   public static LinearRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating against the parent without attaching lets LayoutInflater give the root layout
      // params from that parent; attaching is done by hand below.
      LinearLayout root = (LinearLayout) inflater.inflate(R.layout.linear_recycler, parent, false);
      // With attachToParent true the parent must be non-null, or addView throws a
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return new LinearRecyclerBinding(root, root.findViewById(R.id.recycler_view));
   }
}

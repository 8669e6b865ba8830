/*
 * Overrides all nine callbacks of Q.a_2, a through i, with one pattern: read the delegate field,
 * call the same method on it when it is non-null, and otherwise run the inherited implementation
 * or a platform method reached through the inherited a. The boolean callbacks a, f and g return
 * the delegate's answer unchanged. b also falls back when the delegate itself yields no provider.
 * Only d does extra work: once the node info has been filled, by the delegate or by default, the
 * action gets to see it.
 */
package app.di.factory;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

// Forwards each call to the wrapped delegate when there is one, else to the default behaviour;
// node info is also passed to the extra action.
public final class AccessibilityDelegateWrapper extends Q.a_2 {
   /**
    * Null is allowed; every callback then takes its fallback path.
    */
   public final Q.a_2 delegate;
   /**
    * Called on every call to d, after the info has been filled; it is never null-checked, so it
    * must be non-null.
    */
   public final g8.p_2<View, R.o_2, T7.v_2> action;

   public AccessibilityDelegateWrapper(Q.a_2 delegate, g8.p_2<View, R.o_2, T7.v_2> action) {
      this.delegate = delegate;
      this.action = action;
   }

   @Override
   public final boolean a(View view, AccessibilityEvent event) {
      Q.a_2 delegate = this.delegate;
      Boolean handled;
      if (delegate == null) {
         handled = null;
      } else {
         handled = delegate.a(view, event);
      }

      // A null handled means there is no delegate, so dispatchPopulateAccessibilityEvent on the
      // inherited a answers; otherwise the delegate's answer is unboxed and returned.
      return handled == null ? a.dispatchPopulateAccessibilityEvent(view, event) : handled.booleanValue();
   }

   @Override
   public final R.p_2 b(View view) {
      Q.a_2 delegate = this.delegate;
      R.p_2 provider;
      if (delegate == null) {
         provider = null;
      } else {
         provider = delegate.b(view);
      }

      // Falls back to the inherited b both with no delegate and when the delegate returns null for
      // this view.
      return provider == null ? super.b(view) : provider;
   }

   @Override
   public final void c(View view, AccessibilityEvent event) {
      Q.a_2 delegate = this.delegate;
      T7.v_2 result;
      if (delegate == null) {
         result = null;
      } else {
         delegate.c(view, event);
         // T7.v_2.a only records that the delegate ran; when result is null at the check below,
         // the inherited c runs instead.
         result = T7.v_2.a;
      }

      if (result == null) {
         super.c(view, event);
      }
   }

   @Override
   public final void d(View view, R.o_2 info) {
      Q.a_2 delegate = this.delegate;
      T7.v_2 result;
      if (delegate == null) {
         result = null;
      } else {
         delegate.d(view, info);
         result = T7.v_2.a;
      }

      if (result == null) {
         a.onInitializeAccessibilityNodeInfo(view, info.a);
      }

      // Runs on both paths, so the action can adjust whatever the delegate or the default put into
      // info; if the delegate throws, it is skipped.
      this.action.invoke(view, info);
   }

   @Override
   public final void e(View view, AccessibilityEvent event) {
      Q.a_2 delegate = this.delegate;
      T7.v_2 result;
      if (delegate == null) {
         result = null;
      } else {
         delegate.e(view, event);
         result = T7.v_2.a;
      }

      if (result == null) {
         super.e(view, event);
      }
   }

   @Override
   public final boolean f(ViewGroup group, View view, AccessibilityEvent event) {
      Q.a_2 delegate = this.delegate;
      Boolean handled;
      if (delegate == null) {
         handled = null;
      } else {
         handled = delegate.f(group, view, event);
      }

      return handled == null ? a.onRequestSendAccessibilityEvent(group, view, event) : handled.booleanValue();
   }

   @Override
   public final boolean g(View view, int action, Bundle arguments) {
      Q.a_2 delegate = this.delegate;
      Boolean handled;
      if (delegate == null) {
         handled = null;
      } else {
         handled = delegate.g(view, action, arguments);
      }

      // The int parameter action shadows the field of the same name; this method never touches the
      // extra action.
      return handled == null ? super.g(view, action, arguments) : handled.booleanValue();
   }

   @Override
   public final void h(View view, int type) {
      Q.a_2 delegate = this.delegate;
      T7.v_2 result;
      if (delegate == null) {
         result = null;
      } else {
         delegate.h(view, type);
         result = T7.v_2.a;
      }

      if (result == null) {
         super.h(view, type);
      }
   }

   @Override
   public final void i(View view, AccessibilityEvent event) {
      Q.a_2 delegate = this.delegate;
      T7.v_2 result;
      if (delegate == null) {
         result = null;
      } else {
         delegate.i(view, event);
         result = T7.v_2.a;
      }

      if (result == null) {
         super.i(view, event);
      }
   }
}

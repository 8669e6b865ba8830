/*
 * Wraps a context so that requests for the layout inflater return an inflater cloned into this
 * wrapper, while every other system service comes from the base context. Both constructors
 * register an observer on the fragment's lifecycle that clears both inflater fields on ON_DESTROY.
 * The first constructor starts with no inflater and fetches one from the base context on first
 * use; the second starts from the inflater it is given.
 */
package app.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public final class FragmentContextWrapper extends ContextWrapper {
  public FragmentContextWrapper(Context base, final Fragment fragment) {
    super(base);
    Objects.requireNonNull(base);
    LifecycleEventObserver observer =
        new LifecycleEventObserver() {
          @Override
          public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
              inflater = null;
              cachedInflater = null;
            }
          }
        };
    // Left null so that getSystemService fetches the base context's inflater on first use.
    this.inflater = null;
    Fragment f = Objects.requireNonNull(fragment);
    f.getLifecycle().addObserver(observer);
  }
  
  public FragmentContextWrapper(LayoutInflater layoutInflater, final Fragment fragment) {
    super(Objects.requireNonNull(layoutInflater.getContext()));
    Objects.requireNonNull(layoutInflater);
    LifecycleEventObserver observer =
        new LifecycleEventObserver() {
          @Override
          public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
              inflater = null;
              cachedInflater = null;
            }
          }
        };
    // This inflater becomes the source of the clone; it is not returned directly.
    this.inflater = layoutInflater;
    Fragment f = Objects.requireNonNull(fragment);
    f.getLifecycle().addObserver(observer);
  }
  
  @Override
  public Object getSystemService(String name) {
    // Only LAYOUT_INFLATER_SERVICE is intercepted; any other name is answered by the base context.
    if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
      return getBaseContext().getSystemService(name);
    }
    if (cachedInflater == null) {
      if (inflater == null) {
        inflater =
            (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }
      // cloneInContext(this) gives inflated views this wrapper as their context. The clone is
      // cached until ON_DESTROY nulls both fields, and the next request after that builds a new
      // one.
      cachedInflater = inflater.cloneInContext(this);
    }
    return cachedInflater;
  }
  
  public LayoutInflater inflater;
  public LayoutInflater cachedInflater;
}

/*
 * Builds a fragment's component on first request from the component builder exposed by the
 * activity it is attached to, then returns that same instance on later calls. generatedComponent
 * uses double-checked locking on lock and a volatile field, so concurrent first callers share one
 * component. createComponent requires the fragment to be attached and its host to be a
 * GeneratedComponentProvider. unwrapContext is a separate static helper that peels wrappers off a
 * context.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.builder.ComponentBuilder;
import app.component.GeneratedComponentProvider;
import app.entry.EntryPointLookup;
import app.inject.ForwardingModule;
import app.inject.ParentComponent;
import app.util.Checks;

/**
 * Creates and caches the component of a fragment.
 */
public final class FragmentComponentManager implements GeneratedComponentProvider<Object> {
    public final Fragment fragment;
    public final Object lock = new Object();
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built component
     * published by another thread.
     */
    public volatile ForwardingModule component = null;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a component.
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public final ForwardingModule createComponent() {
        // A detached fragment has no host, so creating the component before attachment or after
        // detachment fails here.
        if (fragment.getHost() == null) {
            throw new NullPointerException(
                    "Hilt Fragments must be attached before creating the component.");
        }

        Object host = fragment.getHost();
        Checks.checkState(
                host instanceof GeneratedComponentProvider,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                fragment.getHost().getClass());

        // The entry point is looked up on the host, and the builder's parent is wrapped in a new
        // ForwardingModule.
        ComponentBuilder builder =
                ((ActivityEntryPoint) EntryPointLookup.get(ActivityEntryPoint.class, host))
                        .getComponentBuilder();
        return new ForwardingModule((ParentComponent) builder.parent);
    }

    public interface ActivityEntryPoint {
        ComponentBuilder getComponentBuilder();
    }

    public static final Context unwrapContext(Context context) {
        // An Activity is also a ContextWrapper, so the loop stops at the first activity; if there
        // is none, it returns the innermost context that is not a wrapper.
        while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}

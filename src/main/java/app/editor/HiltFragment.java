/*
 * Base fragment that wires a Hilt component into the fragment lifecycle. On attach it builds a
 * context wrapper around the host context, lazily creates the component manager, and marks
 * injection as done once. After that, getContext and the layout inflater hand out wrapped contexts
 * tied to this fragment, and the view model factory is routed through Hilt's default fragment
 * factories. The attach path casts this to EditFragment, so only that subclass can attach without
 * a ClassCastException.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.gt.name.ui.main.edit.EditFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltFragment<F extends F0.a_2> extends BaseFragment<F> implements M7.b_2 {

    public final Object componentManagerLock = new Object();

    /**
     * Volatile together with the lock gives double-checked lazy creation. The unsynchronized read
     * skips locking once the manager is set, and the second check inside the lock stops two
     * threads from each creating a manager.
     */
    public volatile FragmentComponentManager componentManager;

    public FragmentContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is first made; when it is true, getContext hands
     * out the wrapper even while there is no host context.
     */
    public boolean disableGetContextFix;
    public boolean injected;

    public HiltFragment() {
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null unless the fix is disabled, in which case the
        // existing wrapper is returned or a new one is built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        D8.a_2.k(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // An existing wrapper is kept, so a later attach reuses the context built on the first
        // attach.
        initializeComponentContext();
        // The injected flag makes the component lookup run only on the first attach, whichever
        // onAttach overload runs first.
        if (!this.injected) {
            this.injected = true;
            EditFragmentComponent component = (EditFragmentComponent) generatedComponent();
            EditFragment editFragment = (EditFragment) this;
            // the edit fragment has no members to inject
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            EditFragmentComponent component = (EditFragmentComponent) generatedComponent();
            EditFragment editFragment = (EditFragment) this;
            // the edit fragment has no members to inject
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a fresh wrapper bound to this fragment, so views it inflates
        // see the wrapped context rather than the plain host context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}

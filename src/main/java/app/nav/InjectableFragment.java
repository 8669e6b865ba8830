/*
 * Base fragment that ties each instance to a generated dependency component. On attach it checks
 * the host, builds a FragmentContextWrapper around the base context once, and then runs inject a
 * single time. getContext and the layout inflater hand out wrapped contexts, and
 * generatedComponent goes through a lazily created component manager. The view model factory is
 * HiltViewModelFactory wrapped around the base class default.
 */
package app.nav;

import app.hilt.ContextFix;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import app.hilt.GeneratedComponentProvider;
import app.hilt.HiltViewModelFactory;
import app.ui.base.BaseFragment;
import app.ui.binding.BindingHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.support.util.CommonHelpers;

import com.gt.name.ui.main.container.ContainerFragment;

public abstract class InjectableFragment<F extends BindingHolder> extends BaseFragment<F> implements GeneratedComponentProvider
{
    /**
     * Wrapper created on first use and kept for the fragment's lifetime. onAttach compares its
     * unwrapped context against a newly attached activity.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock;
    /**
     * Declared volatile so that the double-checked locking in componentManager publishes a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Taken from ContextFix when the wrapper is first built. When true, getContext keeps returning
     * the wrapper even after the base context has gone null.
     */
    private boolean disableGetContextFix;
    private boolean injected;
    
    public InjectableFragment() {
        componentManagerLock = new Object();
        injected = false;
    }
    
    /**
     * Runs its body only once. Later calls keep the first wrapper and flag even if the base
     * context has since changed.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextFix.isEnabled(super.getContext());
        }
    }
    
    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check skips the lock once a manager exists; the inner check, taken under the
        // lock, stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    /**
     * Subclasses may override this to supply a different manager. It runs at most once per
     * instance, through componentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public Context getContext() {
        // With no base context and the fix not disabled, the method returns null instead of a
        // wrapper built around null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return (Context)componentContext;
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public void inject() {
        if (!injected) {
            // The flag is set before the body runs, so a second attach does not repeat the work.
            injected = true;
            // Nothing to inject here; only the component and fragment types are checked
            final FragmentComponent component = (FragmentComponent)this.generatedComponent();
            final ContainerFragment fragment = (ContainerFragment)this;
            component.getClass();
        }
    }
    
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // The check passes when no wrapper exists yet, or when the wrapper unwraps to this same
        // activity. A fragment reattached to a different activity fails it and throws.
        boolean b = true;
        if (componentContext != null && FragmentComponentManager.unwrapContext((Context)componentContext) != activity) {
            b = false;
        }
        CommonHelpers.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that views inflated for this fragment see the wrapped context
        // rather than the plain one.
        return onGetLayoutInflater.cloneInContext((Context)new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}

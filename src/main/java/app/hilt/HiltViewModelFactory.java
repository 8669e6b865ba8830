package app.hilt;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.inject.AppComponent;
import app.inject.ServiceMapModule;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the view models of the application component's map; any other class goes to the delegate.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    private final Map<String, Provider<Object>> providers;
    private final ViewModelProvider.Factory delegate;

    private HiltViewModelFactory(Map<String, Provider<Object>> providers, ViewModelProvider.Factory delegate) {
        this.providers = providers;
        this.delegate = delegate;
    }

    /** The owner is an activity or a fragment; its application holds the component. */
    public static ViewModelProvider.Factory createFactory(Object owner, ViewModelProvider.Factory delegate) {
        // Any owner that is not a Context is cast to Fragment, so another owner type fails here
        // with ClassCastException.
        Context context = owner instanceof Context
                ? (Context) owner
                : ((androidx.fragment.app.Fragment) owner).requireContext();
        // The application context must be a GeneratedComponentManager whose component is an
        // AppComponent; otherwise one of the casts throws.
        AppComponent component = (AppComponent)
                ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        return new HiltViewModelFactory(new ServiceMapModule(component, null).createProviderMap(), delegate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Keys are fully qualified class names, so the lookup uses getName.
        Provider<Object> provider = providers.get(modelClass.getName());
        return provider != null ? (T) provider.get() : delegate.create(modelClass);
    }
}

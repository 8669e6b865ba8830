/*
 * Creates the application component on first request from the application held by the supplier,
 * and returns the same instance after that. Double-checked locking on lock, together with the
 * volatile field, keeps concurrent first calls from building two components.
 */
package app.hilt;

import dagger.hilt.internal.GeneratedComponentManager;

import app.inject.AppComponent;
import app.inject.ApplicationComponentSupplier;

import app.modules.AppContextModule;

/**
 * Lazily creates the application component on first access.
 */
public final class LazyComponentManager implements GeneratedComponentManager<Object> {
    public final Object lock = new Object();
    public volatile AppComponent component = null;
    public final ApplicationComponentSupplier supplier;

    public LazyComponentManager(ApplicationComponentSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private AppComponent createComponent() {
        // supplier.application is read at creation rather than in the constructor, so it only has
        // to be set before the first generatedComponent call.
        AppContextModule module = new AppContextModule(supplier.application);
        return new AppComponent(module);
    }
}

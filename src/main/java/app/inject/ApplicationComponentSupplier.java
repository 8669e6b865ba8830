package app.inject;

import android.app.Application;

/**
 * Hands the application to the component manager, which builds the application component from it.
 */
public abstract class ApplicationComponentSupplier {
    public final Application application;

    /**
     * Only subclasses can construct it; the application is stored unchecked.
     */
    protected ApplicationComponentSupplier(Application application) {
        this.application = application;
    }
}

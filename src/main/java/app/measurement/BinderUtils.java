package app.measurement;

import android.os.IBinder;

/**
 * Utilities for accessing Binder.
 */
public final class BinderUtils {

    /**
     * Queries the suggested maximum IPC size; the result is not used.
     */
    public static void checkIpcLimit() {
        // Calling this only checks that the platform provides the method.
        IBinder.getSuggestedMaxIpcSizeBytes();
    }
}

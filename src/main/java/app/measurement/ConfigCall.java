/*
 * Creates a new b6_2 from the store's environment on each call.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.b6_2;

import java.util.concurrent.Callable;

public final class ConfigCall implements Callable<Object> {
    public AnalyticsStore app;

    @Override
    public final Object call() {
        b6_2 config = new b6_2(this.app.environment);
        return config;
    }
}

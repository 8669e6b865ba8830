/*
 * Wraps a fresh app-info call for the same store and package in a g6_2 object and returns it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.g6_2;

import java.util.concurrent.Callable;

public final class AppInstanceCall implements Callable<Object> {
    public String packageName;
    public AnalyticsStore app;

    @Override
    public final Object call() {
        AppInfoCall appInfoCall = new AppInfoCall();
        appInfoCall.app = this.app;
        appInfoCall.packageName = this.packageName;
        return new g6_2(appInfoCall);
    }
}

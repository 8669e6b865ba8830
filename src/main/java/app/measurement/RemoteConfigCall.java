/*
 * Builds a function object named internal.remoteConfig. Its getValue entry is a C5_2 bound to a
 * new holder carrying this call's store and app id, so each call gets its own instance.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.C5_2;
import com.google.android.gms.internal.measurement.h4_2;

import java.util.concurrent.Callable;

import app.work.AppTrackerHolder;

public final class RemoteConfigCall implements Callable<Object> {
    public String appId;
    public AnalyticsStore app;

    @Override
    public final Object call() {
        AnalyticsStore store = this.app;
        String appId = this.appId;
        AppTrackerHolder callbackHolder = new AppTrackerHolder(store, appId);
        com.google.android.gms.internal.measurement.m_2 function = new h4_2("internal.remoteConfig");
        function.d.put("getValue", new C5_2(callbackHolder));
        return function;
    }
}

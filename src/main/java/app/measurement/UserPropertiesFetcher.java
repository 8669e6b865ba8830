/*
 * Loads user properties from the remote service into a shared AtomicReference, then calls notify()
 * on that reference. A thread expecting the list waits on the same object, and every exit from
 * run() passes through that notify, so the result is set before the waiter wakes unless the
 * precondition check throws.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import checks.Preconditions;

/** Fetches user properties from the remote service into a shared reference and wakes any waiting thread. */
public final class UserPropertiesFetcher implements Runnable {
    public final AtomicReference<List<zzno>> result;

    public final String appId;

    public final String name;

    public final String origin;

    public final zzo appInfo;

    public final boolean includeInternal;

    public final ScreenReporter host;

    public UserPropertiesFetcher(
            ScreenReporter host,
            AtomicReference<List<zzno>> result,
            String name,
            String origin,
            zzo appInfo,
            boolean includeInternal) {
        this.result = result;
        // appId is fixed to null, so run() takes the getUserProperties branch, which needs a
        // non-null appInfo.
        this.appId = null;
        this.name = name;
        this.origin = origin;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.host = host;
    }

    @Override
    public final void run() {
        // Holding the monitor of result is required for result.notify(); without it notify throws
        // IllegalMonitorStateException.
        synchronized (result) {
            ScreenReporter host = this.host;
            try {
                RemoteServiceClient service = host.service;
                if (service == null) {
                    host.zzj()
                            .errorLog.logThreeArgs(ContextProvider.formatAppId(appId), "(legacy) Failed to get user properties; not connected to service", name, origin);
                    // Setting an empty list keeps result non-null when the service is not
                    // connected.
                    result.set(Collections.emptyList());
                } else {
                    if (TextUtils.isEmpty(appId)) {
                        Preconditions.checkNotNull(appInfo);
                        result.set(service.getUserProperties(name, origin, includeInternal, appInfo));
                    } else {
                        result.set(service.getUserPropertiesForApp(appId, name, origin, includeInternal));
                    }
                    host.onRemoteCallSucceeded();
                }
            } catch (RemoteException e) {
                host.zzj()
                        .errorLog.logThreeArgs(ContextProvider.formatAppId(appId), "(legacy) Failed to get user properties; remote exception", name, e);
                result.set(Collections.emptyList());
            } finally {
                // In finally so a waiter is woken on success, on a remote exception, and when
                // checkNotNull throws.
                result.notify();
            }
        }
    }
}

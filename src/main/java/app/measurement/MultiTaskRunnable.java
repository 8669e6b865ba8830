/*
 * Runnable that does one of two jobs picked by mode: mode 0 asks the connected remote service for
 * conditional properties and hands them to a receiver, and any other mode initializes an ad
 * adapter and reports failure through a callback. Both constructors fill the same five fields, and
 * run() casts them back according to mode, so each field's meaning depends on which constructor
 * built the instance.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.QD;
import com.google.android.gms.internal.ads.aE;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.iu;
import com.google.android.gms.internal.ads.ni;
import com.google.android.gms.internal.ads.zc;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;
import wrapping.Wrapper;

/**
 * Runs one of two tasks, chosen by mode: fetching conditional properties from the remote
 * service, or initializing an ad adapter.
 */

public final class MultiTaskRunnable implements Runnable {

    /**
     * Set to 0 or 1 by the constructors; run() treats every value other than 0 like 1.
     */
    public final int mode;
    public final String adapterName;
    public final Object contextHolder;
    public final Object adapter;
    public final IInterface listener;
    public final Object adapterList;

    /**
     * Mode 0 layout: adapterName holds origin, contextHolder the name, adapter the app info,
     * listener the receiver and adapterList the host.
     */
    public MultiTaskRunnable(
            ScreenReporter host,
            String origin,
            String name,
            zzo appInfo,
            m0_2 receiver) {
        mode = 0;
        adapterName = origin;
        contextHolder = name;
        adapter = appInfo;
        listener = receiver;
        adapterList = host;
    }

    /**
     * Mode 1 layout: the five arguments go into the same fields, with adapterName carrying the
     * class name used in the failure message.
     */
    public MultiTaskRunnable(
            iu initContext,
            aE adapterResponse,
            hu callback,
            ArrayList list,
            String name) {
        mode = 1;
        contextHolder = initContext;
        adapter = adapterResponse;
        listener = callback;
        adapterList = list;
        adapterName = name;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                zzo appInfo = (zzo) adapter;
                String name = (String) contextHolder;
                String origin = adapterName;
                m0_2 receiver = (m0_2) listener;
                ScreenReporter host = (ScreenReporter) adapterList;
                // Starts empty so the finally block still delivers a list when the service is
                // missing or the call throws.
                ArrayList<Bundle> bundles = new ArrayList<>();
                try {
                    RemoteServiceClient service = host.service;
                    if (service == null) {
                        host.zzj()
                                .errorLog.logTwoArgs(origin, "Failed to get conditional properties; not connected to service", name);
                    } else {
                        Preconditions.checkNotNull(appInfo);
                        bundles = ConfigChecker.toBundles(service.getConditionalProperties(origin, name, appInfo));
                        host.onRemoteCallSucceeded();
                    }
                } catch (RemoteException e) {
                    host.zzj()
                            .errorLog.logThreeArgs(origin, "Failed to get conditional properties; remote exception", name, e);
                }

                finally {
                    // Runs on every path, so the receiver always gets either the fetched bundles
                    // or the empty list.
                    host.getUtils()
                            .deliverBundles(receiver, bundles);
                }
                return;
            default:
                iu initContext = (iu) contextHolder;
                aE adapterResponse = (aE) adapter;
                zc callback = (zc) listener;
                List list = (List) adapterList;
                String className = adapterName;
                // getClass() here only forces a NullPointerException on a null initContext before
                // any work starts.
                initContext.getClass();
                try {
                    // Prefers the Context from g.get(), falling back to f when that is null.
                    Context context = (Context) initContext.g.get();
                    if (context == null) {
                        context = initContext.f;
                    }
                    adapterResponse.getClass();
                    try {
                        adapterResponse.a.P(new Wrapper<>(context), callback, (ArrayList) list);
                    } catch (Throwable cause) {
                        // Every throwable from P is wrapped in QD so the outer catch turns it into
                        // the callback failure message.
                        throw new QD(cause);
                    }
                } catch (QD ignored) {
                    try {
                        // If reporting the failure itself throws RemoteException, it is passed to
                        // ni.zzh and run() returns normally.
                        callback.a("Failed to initialize adapter. " + className + " does not implement the initialize() method.");
                    } catch (RemoteException remoteException) {
                        ni.zzh("", remoteException);
                    }
                }
        }
    }
}

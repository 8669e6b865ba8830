package app.measurement;

import android.content.ServiceConnection;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzno;

import java.util.concurrent.atomic.AtomicReference;

import common.Preconditions;

/**
 * A Runnable that executes one of three actions, selected by its type:
 * 0. Install Referrer service response handling
 * 1. Reading a boolean flag for the app id into a waiting reference
 * 2. Setting a conditional user property from a bundle
 */
public final class InstallReferrerTask implements Runnable {

    /**
     * Selects the branch in run(): 0 handles the referrer response, 1 fills a flag reference, any
     * other value sets a conditional property from a bundle.
     */
    public final int type;
    public final Object payload;
    public final Object owner;

    /**
     * Creates a task to process install referrer response
     */
    public InstallReferrerTask(ReferrerHolder owner, com.google.android.gms.internal.measurement.V_2 installReferrerClient, ServiceConnection connection) {
        this.type = 0;
        this.payload = installReferrerClient;
        this.owner = owner;
    }

    /**
     * Creates a task that reads a flag into an AtomicReference (type 1)
     * or sets a conditional property from a Bundle (other types)
     */
    public InstallReferrerTask(EventSource owner, Object payload, int type) {
        this.type = type;
        this.payload = payload;
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Handle install referrer response
                handleInstallReferrerResponse();
                break;

            case 1:
                // Read the flag value and wake the waiting thread
                readFlagValue();
                break;

            default:
                // Process bundle data
                processBundle();
                break;
        }
    }

    /**
     * Processes the response from the Install Referrer service
     */
    private void handleInstallReferrerResponse() {
        // Only reached for type 0, so owner is always a ReferrerHolder here.
        ReferrerHolder referrerHolder = (ReferrerHolder) owner;
        ServiceWrapper serviceWrapper = referrerHolder.serviceWrapper;
        AppContext appContext = serviceWrapper.appContext;
        AppContext.checkReady(appContext.scheduler);

        // The referrer call and the logging below must run on the scheduler's thread.
        appContext.scheduler.checkThread();
        com.google.android.gms.internal.measurement.V_2 installReferrerClient = (com.google.android.gms.internal.measurement.V_2) payload;
        ContextProvider logs = appContext.logger;

        if (installReferrerClient != null) {
            // Try to get installation referrer data
            Bundle bundle = new Bundle();
            bundle.putString("package_name", referrerHolder.packageName);

            try {
                // A null reply is logged as a warning rather than treated as failure.
                if (installReferrerClient.k(bundle) == null) {
                    AppContext.checkReady(logs);
                    logs.warnLogger.log("Install Referrer Service returned a null response");
                }
            } catch (Exception ex) {
                AppContext.checkReady(logs);
                logs.warnLogger.logWith(ex.getMessage(), "Exception occurred while retrieving the Install Referrer");
            }
        } else {
            AppContext.checkReady(logs);
            logs.errorLogger.log("Attempting to use Install Referrer Service while it is not initialized");
        }

        // Every path ends here, so this branch always finishes by throwing after its thread check.
        ConsentState consentState = serviceWrapper.appContext.scheduler;
        AppContext.checkReady(consentState);
        consentState.checkThread();
        throw new IllegalStateException("Unexpected call on client side");
    }

    /**
     * Stores the flag value for the current app id in the reference and notifies waiting threads
     */
    @SuppressWarnings("unchecked")
    private void readFlagValue() {
        // The waiting thread blocks on this same reference, so the value is set and notify is
        // called while holding its monitor.
        synchronized (payload) {
            try {
                EventSource eventSource = (EventSource) owner;
                AtomicReference<Boolean> flagReference = (AtomicReference<Boolean>) payload;

                AppContext appContext = (AppContext) eventSource.context;
                FlagReader flagReader = appContext.config;
                String appId = appContext.getAppInfo().getAppId();

                // Fails fast with a NullPointerException if no flag reader is set.
                flagReader.getClass();
                boolean flagValue = flagReader.getBoolean(appId, FeatureFlags.QUERIED_FLAG);

                flagReference.set(flagValue);
            } finally {
                payload.notify();
            }
        }
    }

    /**
     * Processes bundle data to create and set a conditional user property
     */
    private void processBundle() {
        EventSource eventSource = (EventSource) owner;
        eventSource.checkThread();
        eventSource.checkInitialized();

        Bundle bundle = (Bundle) payload;
        // The name, origin and value must all be present before anything is built; a missing one
        // throws here.
        Preconditions.checkNotNull(bundle);
        String propertyName = bundle.getString("name");
        String origin = bundle.getString("origin");

        Preconditions.checkNotEmpty(propertyName);
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkNotNull(bundle.get("value"));

        AppContext appContext = (AppContext) eventSource.context;
        // With measurement disabled the property is dropped and only an info line is logged.
        if (!appContext.isMeasurementEnabled()) {
            eventSource.getLogger().infoLogger.log("Conditional property not set since app measurement is disabled");
            return;
        }

        zzno userProperty = new zzno(
                bundle.getLong("triggered_timestamp"),
                bundle.get("value"),
                propertyName,
                origin
        );

        zzbd triggeredEvent;
        zzbd timedOutEvent;
        zzbd expiredEvent;
        // All three events are built before the property, so one bad event leaves nothing half
        // set.
        try {
            // Process triggered event
            bundle.getString("app_id");
            triggeredEvent = eventSource.getConfigChecker().createEvent(
                    bundle.getString("triggered_event_name"),
                    bundle.getBundle("triggered_event_params"),
                    origin,
                    0L,
                    true
            );

            // Process timeout event
            bundle.getString("app_id");
            timedOutEvent = eventSource.getConfigChecker().createEvent(
                    bundle.getString("timed_out_event_name"),
                    bundle.getBundle("timed_out_event_params"),
                    origin,
                    0L,
                    true
            );

            // Process expired event
            bundle.getString("app_id");
            expiredEvent = eventSource.getConfigChecker().createEvent(
                    bundle.getString("expired_event_name"),
                    bundle.getBundle("expired_event_params"),
                    origin,
                    0L,
                    true
            );
        } catch (IllegalArgumentException e) {
            // An event that cannot be built leaves the property unset
            return;
        }

        // Create conditional user property
        zzae conditionalProperty = new zzae(
                bundle.getString("app_id"),
                origin,
                userProperty,
                bundle.getLong("creation_timestamp"),
                false,
                bundle.getString("trigger_event_name"),
                timedOutEvent,
                bundle.getLong("trigger_timeout"),
                triggeredEvent,
                bundle.getLong("time_to_live"),
                expiredEvent
        );

        appContext.getRemoteService().setConditionalProperty(conditionalProperty);
    }
}

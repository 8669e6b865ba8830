/*
 * Applies a new default data-collection setting on the scheduler thread. It logs whether the
 * setting changed or now disagrees with the actual measurement status, and always ends by calling
 * applyDataCollectionState.
 */
package app.measurement;

public final class DataCollectionTask implements Runnable {
    public final boolean enabled;
    public final EventSource service;

    public DataCollectionTask(EventSource eventSource, boolean enabled) {
        this.enabled = enabled;
        this.service = eventSource;
    }

    @Override
    public final void run() {
        boolean wasEnabled = ((AppContext) this.service.context).isMeasurementEnabled();
        AppContext appContext = (AppContext) this.service.context;
        // A null stored value counts as false.
        boolean previousDefault = appContext.collectionEnabled != null && appContext.collectionEnabled;
        AppContext appContext3 = (AppContext) this.service.context;
        boolean defaultEnabled = true;
        appContext3.collectionEnabled = enabled;
        // Compares the new value with the old one only for logging; the work below still runs.
        if (previousDefault == this.enabled) {
            ContextProvider logs1 = ((AppContext) this.service.context).logger;
            AppContext.checkReady(logs1);
            logs1.infoLogger.logWith(this.enabled, "Default data collection state already set to");
        }
        if (((AppContext) this.service.context).isMeasurementEnabled() != wasEnabled) {
            boolean nowEnabled = ((AppContext) this.service.context).isMeasurementEnabled();
            AppContext appContext4 = (AppContext) this.service.context;
            // The stored value was just set to this.enabled, so this reduces to this.enabled. For
            // example, if enabled is true and measurement went from off to on, the values match
            // and the state is applied without the debug log.
            defaultEnabled = appContext4.collectionEnabled != null && appContext4.collectionEnabled ? defaultEnabled : false;
            if (nowEnabled == defaultEnabled) {
                this.service.applyDataCollectionState();
                return;
            }
        }
        // Reached when the status did not change or ended up different from the default. Both
        // paths still apply the state.
        ContextProvider logs2 = ((AppContext) this.service.context).logger;
        AppContext.checkReady(logs2);
        logs2.debugLogger.logWithValue(this.enabled, "Default data collection is different than actual status", wasEnabled);
        this.service.applyDataCollectionState();
    }
}

/*
 * Per-app activity lifecycle component. It owns the engagement timer, the resume listener and the
 * holder for delayed events, and creates its main-thread handler on first use.
 */
package app.measurement;

import android.os.Looper;

import app.work.AppTrackerHolder;

public final class ActivityTracker extends AppComponent {
    public final ScreenTimer timeTracker;
    public com.google.android.gms.internal.measurement.f0_2 handler;
    public final ResumeListener activityListener = new ResumeListener(this);
    /**
     * Starts true and is set to false by the first resume task.
     */
    public boolean firstRun = true;
    public final AppTrackerHolder callbackHolder;

    public ActivityTracker(AppContext appContext) {
        super(appContext);
        this.timeTracker = new ScreenTimer(this);
        AppTrackerHolder callbackHolder = new AppTrackerHolder();
        callbackHolder.target = this;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * The check guards the thread before the handler is lazily built on the main looper. Later
     * calls reuse that same handler.
     */
    public final void ensureHandler() {
        checkThread();
        if (this.handler == null) {
            this.handler = new com.google.android.gms.internal.measurement.f0_2(Looper.getMainLooper());
        }
    }
}

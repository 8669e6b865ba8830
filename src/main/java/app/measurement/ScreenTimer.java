/*
 * Measures how long a screen stays exposed and logs it as an engagement event. It keeps two
 * elapsed-time marks: lastElapsed, for the minimum-exposure check, and lastMs, for the reported
 * duration. After recording, it reschedules its own delayed task. The resume task resets both
 * marks so the next measurement starts at the resume. All calls must run on the tracker's thread.
 */
package app.measurement;

import android.os.Bundle;
import android.os.SystemClock;

public final class ScreenTimer {
    public long lastElapsed;
    public long lastMs;

    public final EngagementTask task;

    public final ActivityTracker tracker;

    public ScreenTimer(ActivityTracker tracker) {
        this.tracker = tracker;
        // Mode 1 of EngagementTask.
        this.task = new EngagementTask(this, (AppContext) tracker.context, 1);
        ((AppContext) tracker.context).clock.getClass();
        // Both marks start at the construction time on the elapsed-realtime clock.
        long l = SystemClock.elapsedRealtime();
        this.lastMs = l;
        this.lastElapsed = l;
    }

    /**
     * Returns false only when a non-forced call finds fewer than 1000 ms of exposure. In that case
     * nothing is updated except the stored last-engagement time.
     */
    public final boolean recordEngagement(long time, boolean forced, boolean skipEvent) {
        this.tracker.checkThread();
        this.tracker.checkInitialized();
        AppContext appContext = (AppContext) this.tracker.context;
        if (appContext.isMeasurementEnabled()) {
            appContext.clock.getClass();
            this.tracker.getPrefs().lastEngagementTime.set(System.currentTimeMillis());
        }
        long elapsed = time - this.lastElapsed;
        if (!forced) {
            // Example: lastElapsed is 4000 and time is 4600, so 600 is under 1000. The call
            // returns early, and lastElapsed stays at 4000, so the exposure keeps adding up.
            if (elapsed < 1000L) {
                this.tracker.getLogger().infoLogger.logWith(elapsed, "Screen exposed for less than 1000 ms. Event not sent. time");
                return false;
            }
        }
        // When skipEvent is true, the duration stays measured from lastElapsed, lastMs is left
        // alone and no _e event is logged.
        if (!skipEvent) {
            elapsed = time - this.lastMs;
            this.lastMs = time;
        }
        this.tracker.getLogger().infoLogger.logWith(elapsed, "Recording user engagement, ms");
        Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        boolean notConfigured;
        if (!appContext.config.isConfigured()) {
            notConfigured = true;
        } else {
            notConfigured = false;
        }
        ConfigChecker.putScreenParams(this.tracker.getScreenTracker().getCurrentScreen(notConfigured), bundle, true);
        if (!skipEvent) {
            this.tracker.getEvents().logEvent("auto", bundle, "_e");
        }
        // Updated on every path past the threshold check, including skipped events.
        this.lastElapsed = time;

        DelayedPost engagementTask = this.task;
        engagementTask.cancel();
        Long value = FeatureFlags.ENGAGEMENT_INTERVAL.get(null);
        // Reposts the engagement task after the flag's interval. A negative interval would only
        // cancel it.
        this.task.postDelayed2(value.longValue());
        return true;
    }
}

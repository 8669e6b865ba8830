/*
 * Runs on the worker thread when an activity resumes. It may restart the engagement timer, then
 * drops any pending delayed event and clears the paused state. Finally it records the resume with
 * the screen listener. The steps share state held by the tracker: firstRun, the stored paused flag
 * and the timer's two timestamps. Because of that, the order of the steps matters.
 */
package app.measurement;

import app.work.AppTrackerHolder;

public final class ActivityResumedTask implements Runnable {
    public final long time;
    public final ActivityTracker tracker;

    public ActivityResumedTask(ActivityTracker activityTracker, long l) {
        this.time = l;
        this.tracker = activityTracker;
    }

    @Override
    public final void run() {
        this.tracker.checkThread();
        this.tracker.ensureHandler();
        this.tracker.getLogger().infoLogger.logWith(this.time, "Activity resumed, time");

        AppContext appContext = (AppContext) this.tracker.context;
        // With the flag on, the timer is reset only when config is set or on the first resume.
        // With it off, the stored paused flag decides instead. That flag is read here before the
        // lines below clear it.
        if (appContext.config.getBoolean(null, FeatureFlags.RESUME_CHECK_FLAG) ? (appContext.config.isConfigured() || this.tracker.firstRun) : (appContext.config.isConfigured() || this.tracker.getPrefs().pausedFlag.get())) {
            ScreenTimer screenTimer = this.tracker.timeTracker;
            screenTimer.tracker.checkThread();
            // Cancelling the scheduled engagement post and setting both timestamps to the resume
            // time makes the next recordEngagement measure from this resume. For example, a resume
            // at 5000 followed by a record at 7000 gives 2000.
            screenTimer.task.cancel();
            screenTimer.lastElapsed = time;
            screenTimer.lastMs = time;
        }

        // Drop a pending delayed event and clear the paused state
        AppTrackerHolder callbackHolder = this.tracker.callbackHolder;
        ActivityTracker holderTracker = (ActivityTracker) callbackHolder.target;
        holderTracker.checkThread();
        DelayedEventTask pending = (DelayedEventTask) callbackHolder.pendingTask;
        if (pending != null) {
            holderTracker.handler.removeCallbacks(pending);
        }
        holderTracker.getPrefs().pausedFlag.set(false);
        holderTracker.checkThread();
        // Cleared only after the timer check above, so the first-run branch of that check can fire
        // on the first resume alone.
        holderTracker.firstRun = false;

        ResumeListener activityScreenTracker = this.tracker.activityListener;
        activityScreenTracker.tracker.checkThread();
        if (((AppContext) activityScreenTracker.tracker.context).isMeasurementEnabled()) {
            ((AppContext) activityScreenTracker.tracker.context).clock.getClass();
            // Uses wall-clock time, and only while measurement is enabled. When it is disabled, no
            // resume is recorded at all.
            activityScreenTracker.recordResume(System.currentTimeMillis(), false);
        }
    }
}

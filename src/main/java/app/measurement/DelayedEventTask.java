/*
 * Handler callback that moves a delayed event off the handler. It wraps itself in an ExecutorTask
 * and queues that on the owning tracker's scheduler.
 */
package app.measurement;

import app.work.AppTrackerHolder;

public final class DelayedEventTask implements Runnable {
    public final long startTime;

    public final long endTime;

    public final AppTrackerHolder owner;

    public DelayedEventTask(AppTrackerHolder componentCallbacks, long l, long l2) {
        this.owner = componentCallbacks;
        this.startTime = l;
        this.endTime = l2;
    }

    @Override
    public final void run() {
        ActivityTracker tracker = (ActivityTracker) this.owner.target;
        ConsentState scheduler = tracker.getScheduler();
        // Mode 0, with this task set as the source, so the real work runs on the scheduler thread
        // and not on the handler's thread.
        ExecutorTask runnableOp = new ExecutorTask(0);
        runnableOp.source = this;
        scheduler.schedule(runnableOp);
    }
}

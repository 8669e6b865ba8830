/*
 * Base for a task that can be posted to run once after a delay on the main looper. Rescheduling
 * always cancels first, so at most one post of this instance's runnable is pending. Subclasses
 * supply runTask.
 */
package app.measurement;

import android.os.Handler;

import common.Preconditions;

public abstract class DelayedPost {
    public volatile long lastPostTime;
    public final TaskCallback context;
    public final Task runnable;
    /**
     * One static handler shared by every instance, which is why cancel must remove only this
     * instance's runnable.
     */
    public static volatile com.google.android.gms.internal.measurement.f0_2 handler;

    public DelayedPost(TaskCallback callback) {
        Preconditions.checkNotNull(callback);
        this.context = callback;
        this.runnable = new Task(this, 0, callback);
    }

    public abstract void runTask();

    public final void cancel() {
        // Zero marks that no post is pending.
        this.lastPostTime = 0L;
        this.getHandler().removeCallbacks(this.runnable);
    }

    /**
     * Any earlier post is always cancelled. A negative delay only cancels and schedules nothing.
     */
    public final void postDelayed2(long n) {
        this.cancel();
        if (n >= 0L) {
            this.lastPostTime = this.context.getClock().now();
            if (!this.getHandler().postDelayed(this.runnable, n)) {
                // postDelayed returns false when the looper cannot take the message, and the only
                // response is this warning.
                this.context.getLogger().warnLogger.logWith(n, "Failed to schedule delayed post. time");
            }
        }
    }

    /**
     * Double-checked creation: the volatile field lets the fast path skip the lock, and the second
     * check inside the lock stops two threads from each building a handler.
     */
    public final Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        com.google.android.gms.internal.measurement.f0_2 created;
        synchronized (DelayedPost.class) {
            if (handler == null) {
                handler = new com.google.android.gms.internal.measurement.f0_2(this.context.getContext().getMainLooper());
            }
            created = handler;
        }
        return created;
    }
}

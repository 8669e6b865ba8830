/*
 * Executor that routes work by mode. Mode 0 queues runnables on an event source's scheduler, and
 * any other mode posts them to a Handler. The target must match the mode or the cast throws.
 */
package app.measurement;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final Object target;
    public final int mode;

    public ExecutorAdapter(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                ((EventSource) target).getScheduler().schedule(runnable);
                return;
            default:
                ((Handler) target).post(runnable);
                return;
        }
    }
}

/*
 * Adapts an EventSource to BaseTask: the callback goes to the base class, and runTask calls the
 * source's runDelayed.
 */
package app.measurement;

public final class DelayedTask extends BaseTask {
    public final EventSource eventSource;

    public DelayedTask(EventSource eventSource, TaskCallback taskCallback) {
        super(taskCallback);
        this.eventSource = eventSource;
    }

    @Override
    public final void runTask() {
        this.eventSource.runDelayed();
    }
}

/*
 * A delayed post whose timeout, when it fires, calls onPostTimeout on its event source.
 */
package app.measurement;

public final class DataCollectionPost extends DelayedPost {
    public final EventSource service;

    public DataCollectionPost(EventSource eventSource, TaskCallback callback) {
        super(callback);
        this.service = eventSource;
    }

    @Override
    public final void runTask() {
        this.service.onPostTimeout();
    }
}

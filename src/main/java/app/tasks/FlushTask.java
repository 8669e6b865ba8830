/*
 * Queued task that writes one frame through its connection's writer using fixed arguments. An
 * IOException is not rethrown; it is passed to failConnection instead.
 */
package app.tasks;

import app.concurrent.QueuedTask;

import java.io.IOException;

public final class FlushTask extends QueuedTask {
    public final Connection owner;

    public FlushTask(String name, Connection connection) {
        super(name, true);
        this.owner = connection;
    }

    @Override
    public long execute() {
        Connection connection = this.owner;
        try {
            connection.writer.writeFrame(2, 0, false);
        }
        catch(IOException e) {
            connection.failConnection(e);
        }

        // Returns -1 whether the write succeeded or failed.
        return -1;
    }
}

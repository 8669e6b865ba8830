/*
 * Queued task that writes one frame through the owning connection's writer using the stored offset
 * and length, with the flag set to true. An IOException is not rethrown; it is passed to the
 * connection's failConnection.
 */
package app.tasks;

import app.concurrent.QueuedTask;

import java.io.IOException;

public final class WriteTask extends QueuedTask {
    public final Connection owner;
    public final int offset;
    public final int length;

    public WriteTask(String name, Connection connection, int offset, int length) {
        super(name, true);
        this.owner = connection;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public long execute() {
        // The fields are copied to locals before the write, and execute returns -1 in both the
        // success and the failure path.
        int offset = this.offset;
        int length = this.length;
        Connection connection = this.owner;
        try {
            connection.writer.writeFrame(offset, length, true);
        }
        catch(IOException e) {
            connection.failConnection(e);
        }

        return -1;
    }
}

/*
 * Holds a client connection, checked for null on construction, together with a mutable last-used
 * time.
 */
package app.measurement;

import checks.Checks;
import clients.ClientConnection;

public final class ClientHolder {
    public final ClientConnection client;
    public long lastUsedTime;

    public ClientHolder(ClientConnection client) {
        Checks.checkNotNull(client);
        this.client = client;
    }
}

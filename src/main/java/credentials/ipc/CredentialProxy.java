/*
 * Binder client proxy that adds nothing to BinderProxy beyond its constructor.
 */
package credentials.ipc;

import android.os.IBinder;

public final class CredentialProxy extends BinderProxy {
    public CredentialProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}

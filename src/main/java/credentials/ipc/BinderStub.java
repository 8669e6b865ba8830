/*
 * Server-side Binder base that registers itself under a descriptor and passes incoming
 * transactions to dispatchTransaction, which subclasses override.
 */
package credentials.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Codes up to 0xFFFFFF must carry this stub's interface token, which enforceInterface checks;
     * higher system codes go to Binder first and reach dispatchTransaction only when Binder does
     * not handle them.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above the user transaction range are offered to Binder first.
        if (code > 0xFFFFFF) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply)
            throws RemoteException {
        throw null;
    }
}

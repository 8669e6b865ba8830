/*
 * Wraps an IBinder and runs one synchronous transaction per call, returning the reply parcel for
 * the caller to read and recycle.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy
  implements IInterface {
  public final IBinder binder;

  public RemoteProxy(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }

  public final Parcel transact(Parcel data, int code)
    throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      this.binder.transact(code, data, reply, 0);
      // readException rethrows any exception the remote side wrote into the reply. On a
      // RuntimeException the reply is recycled here, and the finally block recycles data on every
      // path.
      reply.readException();
      return reply;
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }
}

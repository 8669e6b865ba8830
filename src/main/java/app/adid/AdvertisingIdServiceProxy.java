/*
 * Client side of the advertising-identifier binder. Each method writes the service interface token
 * into a fresh parcel and sends it with a fixed transaction code through RemoteProxy.transact. It
 * then reads one value from the reply and recycles the reply.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy
  extends RemoteProxy
  implements AdvertisingIdInterface {
  public AdvertisingIdServiceProxy(IBinder binder) {
    super(binder);
  }

  @Override
  public final String getId() throws RemoteException {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    // Code 1 asks for the identifier; by the time transact returns it has already recycled data
    // and rethrown any remote exception.
    Parcel reply = transact(data, 1);
    String id = reply.readString();
    reply.recycle();
    return id;
  }

  @Override
  public final boolean isLimitAdTrackingEnabled() throws RemoteException {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    Parcel reply = transact(data, 6);
    int flag = ParcelHelper.initFlag;
    boolean result;
    // The reply carries the flag as an int, so any nonzero value, for example 1 or -1, reads as
    // true.
    if (reply.readInt() == 0) {
      result = false;
    } else  {
      result = true;
    }
    reply.recycle();
    return result;
  }

  @Override
  public final boolean updateAdTracking() throws RemoteException {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    int flag = ParcelHelper.initFlag;
    // Writes 1 as the only argument after the token, then transacts with code 2 and reads the
    // reply int as a boolean.
    data.writeInt(1);
    Parcel reply = transact(data, 2);
    boolean result;
    if (reply.readInt() != 0) {
      result = true;
    } else  {
      result = false;
    }
    reply.recycle();
    return result;
  }
}

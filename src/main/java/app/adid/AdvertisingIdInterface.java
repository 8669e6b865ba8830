/*
 * Declares the three remote calls of an advertising-identifier binder: fetch the identifier, read
 * the tracking-limit flag, update tracking.
 */
package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface
  extends IInterface {
  public abstract String getId() throws RemoteException;

  public abstract boolean isLimitAdTrackingEnabled() throws RemoteException;

  public abstract boolean updateAdTracking() throws RemoteException;
}

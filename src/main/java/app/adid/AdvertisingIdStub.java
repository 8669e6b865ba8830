/*
 * Abstract Binder base for local implementations of the advertising-identifier interface; it holds
 * one constant set to zero.
 */
package app.adid;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub
  extends Binder
  implements AdvertisingIdInterface, IInterface {
  public static final int STUB_FLAGS;

  static {
    STUB_FLAGS = 0;
  }
}

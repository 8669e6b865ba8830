/*
 * Lazily creates one shared PackageLookup per process under a lock on INSTANCE. It is built on the
 * application context, or on the given context when that is null.
 */
package app.pkg;

import android.content.Context;

public final class PackageLookupHolder {
  public static final PackageLookupHolder INSTANCE = new PackageLookupHolder();
  public PackageLookup packageLookup = null;

  public static PackageLookup getInstance(Context context) {
    synchronized (INSTANCE) {
      if (INSTANCE.packageLookup == null) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
          applicationContext = context;
        }
        INSTANCE.packageLookup = new PackageLookup(applicationContext);
      }
      return INSTANCE.packageLookup;
    }
  }
}

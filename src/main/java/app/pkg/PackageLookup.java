/*
 * Wraps a Context to query the PackageManager for package and application info, and to decide
 * whether the caller of the current binder transaction is an instant app. The lookup methods take
 * flags first and the package name second, the reverse of PackageManager's argument order.
 */
package app.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import flags.FeatureFlags;

public final class PackageLookup {
  public final Context context;

  public PackageLookup(Context context) {
    this.context = context;
  }

  @ResultIgnorabilityUnspecified
  public final PackageInfo getPackageInfo(int i, String str) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(str, i);
  }

  @ResultIgnorabilityUnspecified
  public final ApplicationInfo getApplicationInfo(int i, String str) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(str, i);
  }

  public final boolean isCallingInstantApp() {
    // A call from this process's own uid is judged by the local InstantAppSupport check. Other
    // callers are looked up by name only when the feature flag is on, otherwise false. An unknown
    // uid gives a null name and also false.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      return InstantAppSupport.isInstantApp(context);
    }

    boolean lookupEnabled = FeatureFlags.isEnabled();
    Context context_local = context;
    if (!lookupEnabled) {
      return false;
    }

    String nameForUid = context_local.getPackageManager().getNameForUid(Binder.getCallingUid());
    return nameForUid != null ? context_local.getPackageManager().isInstantApp(nameForUid) : false;
  }
}

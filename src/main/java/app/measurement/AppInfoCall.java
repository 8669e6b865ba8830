/*
 * Builds a map of basic app details for the given package, filling the version fields from the
 * stored app record.
 */
package app.measurement;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AppInfoCall implements Callable<Object> {
    public String packageName;
    public AnalyticsStore app;

    @Override
    public final Object call() {
        MeasurementDb db = this.app.getDatabase();
        String packageName = this.packageName;
        AppRecord appRecord = db.getApp(packageName);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("platform", "android");
        map.put("package_name", packageName);
        map.put("gmp_version", 97001L);
        // When the database has no record, the map holds only the first three keys.
        if (appRecord != null) {
            // A null app version is left out, but both int version fields are always added once a
            // record exists.
            String appVersion = appRecord.getAppVersion();
            if (appVersion != null) {
                map.put("app_version", appVersion);
            }
            map.put("app_version_int", appRecord.getAppVersionInt());
            map.put("dynamite_version", appRecord.getDynamiteVersion());
        }
        return map;
    }
}

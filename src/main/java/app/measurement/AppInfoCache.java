/*
 * Returns the store's cached A_2 entry for a key, but only when the store holds an m1_2 for that
 * key whose v() is non-zero. In that case it first refreshes the store's entry, then reads from a
 * copy of the cache; otherwise it returns null.
 */
package app.measurement;

import android.text.TextUtils;

import cache.LruCacheBase;
import checks.Checks;

import com.google.android.gms.internal.measurement.A_2;
import com.google.android.gms.internal.measurement.m1_2;

import java.util.LinkedHashMap;

public final class AppInfoCache extends LruCacheBase {
    public final AnalyticsStore store;

    public AppInfoCache(AnalyticsStore analyticsStore) {
        super(20);
        this.store = analyticsStore;
    }

    @Override
    public final Object getAppInfo(Object obj) {
        m1_2 appInfo;
        String str = (String) obj;
        Checks.checkNotEmpty(str);
        AnalyticsStore analyticsStore = this.store;
        analyticsStore.init();
        Checks.checkNotEmpty(str);
        A_2 appInfo2 = null;
        // An empty key, a missing m1_2, or one whose v() is 0 skips the refresh and the lookup,
        // leaving the result null.
        if (!TextUtils.isEmpty(str) && (appInfo = (m1_2) analyticsStore.appInfos.getOrDefault(str, null)) != null && appInfo.v() != 0) {
            if (analyticsStore.appInfos.containsKey(str) && analyticsStore.appInfos.getOrDefault(str, null) != null) {
                analyticsStore.putAppInfo(str, (m1_2) analyticsStore.appInfos.getOrDefault(str, null));
            } else {
                analyticsStore.removeAppInfo(str);
            }
            LruCacheBase lru = analyticsStore.cache;
            LinkedHashMap map;
            // Copies the cache's map while holding the cache's lock, so the lookup reads a
            // snapshot taken under that lock.
            synchronized (lru) {
                map = new LinkedHashMap<>(lru.map);
            }
            appInfo2 = (A_2) map.get(str);
        }
        return appInfo2;
    }
}

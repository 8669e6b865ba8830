/*
 * Supplies an ad unit ID for each ad format. When the flag is true, each getter returns a fixed
 * literal ID. Otherwise it reads the matching key from the configuration held by the shared
 * AnalyticsHub instance, so that configuration must be reachable before any getter is called with
 * false.
 */
package app.ads;

import app.banner.AdUnitIdProvider;

import config.Configuration;
import core.AnalyticsHub;

public final class AdUnitIds extends AdUnitIdProvider {
    @Override
    public final String getBannerId(boolean z) {
        // Nothing is cached in this class: every call with false asks the configuration again.
        return z ? "ca-app-pub-3940256099942544/6300978111" : AnalyticsHub.Companion.getInstance().configuration.get(Configuration.AD_UNIT_BANNER);
    }

    @Override
    public final String getInterstitialId(boolean z) {
        return z ? "ca-app-pub-3940256099942544/6300978111" : AnalyticsHub.Companion.getInstance().configuration.get(Configuration.AD_UNIT_INTERSTITIAL);
    }

    @Override
    public final String getRewardedId(boolean z) {
        return z ? "ca-app-pub-3940256099942544/2247696110" : AnalyticsHub.Companion.getInstance().configuration.get(Configuration.AD_UNIT_REWARDED);
    }

    @Override
    public final String getNativeId(boolean z) {
        return z ? "ca-app-pub-3940256099942544/8691691433" : AnalyticsHub.Companion.getInstance().configuration.get(Configuration.AD_UNIT_NATIVE);
    }

    @Override
    public final String getAdaptiveBannerId(boolean z) {
        // Adaptive banners reuse the banner ID, so changing getBannerId changes this result for
        // both flag values.
        return getBannerId(z);
    }

    @Override
    public final String getRewardedInterstitialId(boolean z) {
        return z ? "ca-app-pub-3940256099942544/2247696110" : AnalyticsHub.Companion.getInstance().configuration.get(Configuration.AD_UNIT_REWARDED_INTERSTITIAL);
    }

    @Override
    public final String getAppOpenId(boolean z) {
        return z ? "ca-app-pub-3940256099942544/5224354917" : AnalyticsHub.Companion.getInstance().configuration.get(Configuration.AD_UNIT_APP_OPEN);
    }

}

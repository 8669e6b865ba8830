/*
 * Logs AppLovin MAX ad revenue to the app's analytics each time the SDK reports a paid ad. When
 * enabled is false, it first logs a native paid impression with no extra data and then logs the
 * revenue bundle built from the ad.
 */
package ads.applovin

import android.os.Bundle
import app.banner.AdEventListener
import app.banner.DmaConsent
import app.banner.ViewModelHolder
import app.ui.helpers.AdBundleHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import premium.AnalyticsHub

internal class AdRevenueListener(private val enabled: Boolean, listener: DmaConsent) :
    MaxAdRevenueListener {
    private val listener: AdEventListener = listener

    override fun onAdRevenuePaid(ad: MaxAd) {
        if (!enabled) AnalyticsHub.get()
            .analytics
            .logPaidImpression(
                ViewModelHolder.AdType.NATIVE,
                null
            )
        val bundle: Bundle = AdBundleHelper.createRevenueBundle(ad)
        AnalyticsHub.get().analytics.logAdRevenue(bundle)
    }
}

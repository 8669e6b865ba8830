/*
 * Adapts AdMob ad callbacks to one of two receivers, chosen by which constructor built the object,
 * and reuses the same four untyped fields for different roles in each mode. In mode 0, a load
 * success or failure resumes the waiter held in extra, but only while that waiter is still active.
 * The click, close and open events go to the AdEventListener. In mode 1, load outcomes go to the
 * Gu instance held in context, together with the strings kept in target and extra, and the other
 * events fall back to the AdListener defaults. Every override switches on kind, so each cast in a
 * branch depends on the constructor having stored the matching types.
 */
package app.ads

import android.content.Context
import banner.AdEventListener
import banner.BannerError
import banner.BannerTracker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.ads.Gu
import coroutines.CancellableWaiter
import coroutines.Waiter
import logging.LogHelper
import result.LoadResult

// Works in two modes: kind 0 completes a banner load request, kind 1 forwards load results to Gu.
@Suppress("UNCHECKED_CAST")
class AdMobCallbackListener : AdListener {
    /**
     * Set to 0 by the waiter constructor and 1 by the Gu constructor; any value other than 0 takes
     * the else branches.
     */
    val kind: Int
    /**
     * In mode 0 this holds the AdEventListener, and in mode 1 the ad unit id string.
     */
    val target: Any
    /**
     * In mode 0 this holds the waiter, and in mode 1 the placement string.
     */
    val extra: Any
    /**
     * In mode 0 this holds an Android Context, and in mode 1 the Gu instance.
     */
    val context: Any
    val adView: AdView

    constructor(adListener: AdEventListener, waiter: Waiter<LoadResult<AdView>>, context: Context, adView: AdView) : super() {
        this.kind = 0
        this.target = adListener
        this.extra = waiter
        this.context = context
        this.adView = adView
    }

    constructor(gu: Gu, adUnitId: String, view: AdView, placement: String) : super() {
        this.kind = 1
        this.target = adUnitId
        this.extra = placement
        this.context = gu
        this.adView = view
    }

    private fun clear() {
    }

    override fun onAdClicked() {
        when (kind) {
            0 -> (target as AdEventListener).onClicked()
            else -> super.onAdClicked()
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> (target as AdEventListener).onClosed()
            else -> super.onAdClosed()
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                LogHelper.tag("PremiumHelper")
                    .error("AdMobBanner: Failed to load " + error.code + " (" + error.message + ")")
                val waiter = extra as CancellableWaiter<LoadResult<AdView>>
                // A waiter that is no longer active gets nothing more: the failure is still logged
                // but is neither tracked nor reported to the listener.
                if (waiter.isActive()) {
                    // A null message becomes "" and a null domain becomes "undefined", so the
                    // error and tracker always get text; for example, code 3 with no message gives
                    // BannerError(3, "", "undefined", null) when the domain is also null.
                    val message = error.message ?: ""
                    val domain = error.domain ?: "undefined"
                    val bannerError = BannerError(error.code, message, domain, null)
                    BannerTracker.trackLoadError(context as Context, "banner", message)
                    (target as AdEventListener).onFailedToLoad(bannerError)
                    // The failure is delivered as a successful Result that wraps
                    // LoadResult.Failure, so the awaiting caller receives a value rather than a
                    // thrown exception.
                    waiter.resumeWith(Result.success(LoadResult.Failure(IllegalStateException(message))))
                }
            }
            else -> {
                // Mode 1 skips logging and the waiter; the value from v2 and the placement are
                // handed straight to w2.
                val message = Gu.v2(error)
                (context as Gu).w2(message, extra as String)
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
            }
            else -> super.onAdImpression()
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                LogHelper.tag("PremiumHelper")
                    .debug("AdMobBanner: loaded ad from " + adView.responseInfo?.mediationAdapterClassName)
                val waiter = extra as CancellableWaiter<LoadResult<AdView>>
                if (waiter.isActive()) {
                    (target as AdEventListener).onLoaded()
                    // The listener is notified before the waiter resumes, the same order as in the
                    // failure path.
                    waiter.resumeWith(Result.success(LoadResult.Success(adView)))
                }
            }
            else -> {
                (context as Gu).r2(adView, target as String, extra as String)
            }
        }
    }

    override fun onAdOpened() {
        when (kind) {
            0 -> (target as AdEventListener).onOpened()
            else -> super.onAdOpened()
        }
    }
}

/*
 * Keeps one preloaded AdMob or AppLovin banner ready so that a request for an adaptive anchored
 * banner can be served at once instead of waiting on a fresh load. A single state flow holds the
 * latest load result. preloadNextBanner fills it. getBanner either takes that result or waits for
 * a new one through getBannerFromProvider and waitForBanner. finishBanner then hands the view to
 * the caller, clears the state and starts the next preload. Other size types, or a disabled cache
 * flag, skip the cache and load directly.
 */
package app.banner

import android.app.Application
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.helpers.Result
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zipoapps.ads.config.PHAdSize
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.TimberLoggerProperty
import config.AdsConfig
import core.AnalyticsHub
import revenue.PaidEventListener
import app.ads.AdMobCallbackListener
import applovin.AppLovinCallbackListener
import applovin.SizeTypeMapping
import applovin.AppLovinRevenue

class BannerViewCache(
    private val adsProvider: AdsConfig.Provider,
    private val application: Application,
    private val adUnitId: String
) {
    companion object {
        /**
         * Shared by every instance, so a new cache preloads at the width most recently asked for
         * through any earlier instance.
         */
        private var lastRequestedWidth = 0

        private val adaptiveSizeTypes = listOf(
            PHAdSize.SizeType.ADAPTIVE_ANCHORED
        )

        // Sizes that differ by less than 3 in width and height count as the same size
        private fun isSameSize(size1: PHAdSize, size2: PHAdSize?) =
            size2 != null &&
                abs(size1.width - size2.width) < 3 &&
                abs(size1.height - size2.height) < 3
    }

    private val log by TimberLoggerProperty(BannerViewCache::class.java.simpleName)

    /**
     * Null means no result is available yet; waiters suspend on first { it != null } until a
     * preload or a timeout writes a container.
     */
    private val bannerState = MutableStateFlow<AdResultContainer?>(null)

    /**
     * Starts true and is cleared after the first banner is finished; getBannerFromProvider logs
     * its margin hint only before that.
     */
    private var isBusy = true
    private var isPreloading = false

    /**
     * The first preload uses the shared width, so it depends on what earlier instances recorded.
     */
    init {
        if (AnalyticsHub.getInstance().configuration.get(AdsConfig.BANNER_CACHE_ENABLED)) {
            preloadNextBanner(
                PHAdSize(
                    PHAdSize.SizeType.ADAPTIVE_ANCHORED,
                    lastRequestedWidth
                )
            )
        }
    }

    suspend fun getBanner(
        adUnitId: String,
        size: PHAdSize,
        listener: DmaConsent
    ): Result<View> {
        // The direct path neither reads nor refills the cache.
        if (size.sizeType !in adaptiveSizeTypes || !AnalyticsHub.getInstance().configuration.get(AdsConfig.BANNER_CACHE_ENABLED)) {
            log.a("getBanner()-> SizeType is not ADAPTIVE_ANCHORED or caching is  disabled")
            return loadBanner(adUnitId, size, listener)
        }

        lastRequestedWidth = size.width

        var result = bannerState.value
        // A cached result whose size does not match is left in the state here;
        // getBannerFromProvider destroys it before waiting.
        if (result != null && !isSameSize(size, result.size)) {
            result = null
        }

        if (result == null) {
            log.a("Preloaded result not found. waiting")
            result = getBannerFromProvider(size)
        }

        return finishBanner(
            result = result,
            size = size,
            listener = listener
        )
    }

    /**
     * The result passed in may come from the cache or from a wait, and a cached Failure of
     * matching size is reported here like any other failure.
     */
    private fun finishBanner(result: AdResultContainer, size: PHAdSize, listener: DmaConsent): Result<View> {
        val bannerView = result.result

        when (bannerView) {
            is Result.Success<View> -> {
                val view = bannerView.value
                // The casts hold because the same provider field chose the view type in
                // loadBanner. Swapping the listener sends the banner's later events to the
                // caller's listener instead of the loading-time listener.
                when (adsProvider) {
                    AdsConfig.Provider.ADMOB -> {
                        val adMobView = view as AdView
                        adMobView.adListener = AdMobAdListener(listener)
                    }

                    AdsConfig.Provider.APPLOVIN -> {
                        val appLovinView = view as MaxAdView
                        appLovinView.setListener(AppLovinAdListener(listener))
                    }
                }
                listener.onAdLoaded()
            }

            is Result.Failure -> listener.onAdFailedToLoad(
                AdError(
                    1,
                    bannerView.error?.message ?: "",
                    "",
                    null
                )
            )
        }

        // Clearing before the new preload keeps the handed-out view from being served a second
        // time. The caller now owns it, so it is not destroyed.
        bannerState.value = null
        preloadNextBanner(size)

        isBusy = false
        return bannerView
    }

    // A banner dropped from the cache is destroyed, so its refresh and loading stop with it.
    private fun destroyBanner(container: AdResultContainer?) {
        // Only a Success carries a view; failures and null containers fall through with nothing to
        // destroy.
        when (val view = (container?.result as? Result.Success<View>)?.value) {
            is AdView -> view.destroy()
            is MaxAdView -> view.destroy()
        }
    }

    private suspend fun getBannerFromProvider(size: PHAdSize): AdResultContainer {
        var retryCount = 0

        var result: AdResultContainer? = null
        // Clearing the state first makes a stale entry unable to satisfy the wait below; its view is
        // destroyed, as nothing else holds it.
        destroyBanner(bannerState.value)
        bannerState.value = null
        // Two load attempts; the check that ends the loop still increments the counter
        while (result == null && retryCount++ < 2) {
            // If a preload of another size is already running, this call does nothing, and the
            // wait receives that other size. The mismatch branch then discards it and the loop
            // tries again.
            preloadNextBanner(size)
            waitForBanner(10000L)
            // waitForBanner has just seen or written a non-null state, so this suspends only if
            // the state was cleared in between.
            bannerState.first { it != null }
            log.a("Wait is complete. Banner result is ready")
            val value = bannerState.value
            result = if (value != null && value.result is Result.Success) {
                if (isSameSize(size, value.size)) {
                    // The requested size replaces the received one, so a banner within the 2 px
                    // tolerance is reported as exactly the size asked for.
                    AdResultContainer(
                        result = value.result,
                        size = size
                    )
                } else {
                    log.c("Banner size differs from requested. Requested:[$size] Received:[${value.size}]")
                    if (isBusy) {
                        log.c("Please update 'ph_standard_banner_side_margin' attribute in SplashScreen theme")
                    }
                    destroyBanner(value)
                    bannerState.value = null
                    null
                }
            } else {
                val error = IOException("Can't load banner")
                AdResultContainer(Result.Failure(error), null)
            }
        }

        // After two mismatches the counter has been incremented three times, so the message
        // reports 3.
        if (result == null) {
            val error = IOException("Failed to load banner with attempts: $retryCount")
            result = AdResultContainer(Result.Failure(error), null)
        }

        return result
    }

    private suspend fun loadBanner(
        adUnitId: String,
        size: PHAdSize,
        listener: DmaConsent
    ): Result<View> {
        log.a("loadBanner()-> Loading banner with width: ${size.width}")
        return when (adsProvider) {
            AdsConfig.Provider.ADMOB -> {
                // The coroutine stays suspended until the continuation handed to the callback
                // listener is resumed. This method resumes it itself only when building or
                // starting the load throws.
                suspendCancellableCoroutine { continuation ->
                    try {
                        val adView = AdView(application).apply {
                            // Falls back to AdSize.BANNER when the size cannot be converted.
                            setAdSize(size.asAdSize(application) ?: AdSize.BANNER)
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.CENTER
                            }
                            this.adUnitId = adUnitId
                            setOnPaidEventListener(PaidEventListener(this))
                            adListener = AdMobCallbackListener(listener, continuation, application, this)
                        }
                        adView.loadAd(AdRequest.Builder().build())
                    } catch (e: Exception) {
                        // The isActive check avoids resuming a continuation that the listener has
                        // already completed or that was cancelled.
                        if (continuation.isActive) continuation.resume(Result.Failure(e))
                    }
                }
            }

            AdsConfig.Provider.APPLOVIN -> {
                suspendCancellableCoroutine { continuation ->
                    try {
                        // A size type missing from the mapping yields -1 and therefore the banner
                        // format. Indexes 1 and 2 select MREC and a 250 dp height, and anything
                        // else selects a 50 dp height.
                        val type = size.sizeType?.let { SizeTypeMapping.indexOf(it) } ?: -1
                        val adFormat = if (type == 1 || type == 2) MaxAdFormat.MREC else MaxAdFormat.BANNER

                        val adView = MaxAdView(adUnitId, adFormat, application).apply {
                            setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                            setRevenueListener(AppLovinRevenue.listener)
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                if (type == 1 || type == 2) {
                                    AppLovinSdkUtils.dpToPx(application, 250)
                                } else {
                                    AppLovinSdkUtils.dpToPx(application, 50)
                                }
                            )
                            setListener(AppLovinCallbackListener(continuation, listener, this, application))
                            id = View.generateViewId()
                        }
                        adView.loadAd()
                    } catch (e: Exception) {
                        if (continuation.isActive) continuation.resume(Result.Failure(e))
                    }
                }
            }
        }
    }

    /**
     * A second call while a load is in flight is dropped, even if it asks for a different size.
     */
    fun preloadNextBanner(size: PHAdSize) {
        if (isPreloading) return

        isPreloading = true
        // The load runs in a new scope on the main dispatcher, so no caller's cancellation stops
        // it.
        CoroutineScope(Dispatchers.Main).launch {
            // Only failures are logged; the real listener is attached later in finishBanner.
            val stubResult = object : DmaConsent() {
                override fun onAdFailedToLoad(adError: AdError) {
                    log.c("onAdFailedToLoad()-> called. Error: $adError")
                }
            }
            val result = loadBanner(adUnitId, size, stubResult)
            log.a(
                "preloadNextBanner()-> Banner load finished with success: " +
                    "${result is Result.Success} Error: ${(result as? Result.Failure)?.error}"
            )
            // Failures are stored too, tagged with the requested size, so a waiter is released
            // either way.
            bannerState.value = AdResultContainer(result = result, size = size)
            isPreloading = false
        }
    }

    /**
     * Returns true if a result appeared within the timeout. Otherwise it stores a Failure with a
     * null size, which releases other waiters and can never match a requested size.
     */
    suspend fun waitForBanner(timeout: Long): Boolean {
        val res = withTimeoutOrNull(timeout) {
            bannerState.first { it != null }
            true
        }

        if (res == null) {
            log.c("Can't load banner. Timeout reached")
            bannerState.value = AdResultContainer(Result.Failure(IOException("Can't load banner. Timeout reached")), null)
        }

        return res == true
    }

    /**
     * The size is null on failures created after a timeout or after a failed load.
     */
    data class AdResultContainer(val result: Result<View>, val size: PHAdSize?)
}

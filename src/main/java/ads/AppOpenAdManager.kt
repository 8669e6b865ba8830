package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * The splash's app-open ad: loaded once (OpenAdLoadCallback), shown over the splash, and the
 * completion listener runs when the ad is closed or when there is none to show.
 */
class AppOpenAdManager(private val activity: Activity) {
    val myApplication: Context = activity.applicationContext
    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    var loadTime = 0L
    private var onAdCompleted: () -> Unit = {}

    /**
     * Holds one listener, and a new call replaces the old one. The default does nothing, so
     * completion before any listener is set is lost.
     */
    fun setOnAdCompletedListener(listener: () -> Unit) {
        onAdCompleted = listener
    }

    /** An ad counts as fresh for four hours after loading. */
    fun isAdAvailable(): Boolean = appOpenAd != null && Date().time - loadTime < 3600000L * 4

    fun onAdLoaded(ad: AppOpenAd) {
        appOpenAd = ad
        loadTime = Date().time
        isLoading = false
        // Set before show() so that both dismissal and a failure to show reach onAdCompleted.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Cleared so isAdAvailable turns false once the ad has been shown.
                appOpenAd = null
                onAdCompleted()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                onAdCompleted()
            }
        }
        // Shown as soon as it loads; isAdAvailable is not consulted here.
        ad.show(activity)
    }

    /** No ad to show: the flow goes on at once. */
    fun onAdFailedToLoad() {
        isLoading = false
        onAdCompleted()
    }
}

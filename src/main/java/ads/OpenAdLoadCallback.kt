package ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Hands the result of the splash's app-open ad request to its manager. */
class OpenAdLoadCallback(private val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        manager.onAdLoaded(ad)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.message)
        // A failure still reaches the manager, so the completion listener runs and the flow does
        // not wait.
        manager.onAdFailedToLoad()
    }
}

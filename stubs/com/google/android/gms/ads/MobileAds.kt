// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads, not on Maven
// Central): the members the app calls, as on a device with no ad to show. Initialisation completes
// on the main looper; requests and settings are kept as given.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    private var configuration: RequestConfiguration? = null

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        // The configuration is only stored and nothing here reads it, while the SDK applies it to
        // later ad requests.
        this.configuration = configuration
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(object : InitializationStatus {}) }
    }
}

class RequestConfiguration(val tagForChildDirectedTreatment: Int) {
    class Builder {
        private var tag = -1 // unspecified

        fun setTagForChildDirectedTreatment(tag: Int) = apply { this.tag = tag }
        fun build() = RequestConfiguration(tag)
    }

    companion object {
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

/** What an ad reports while full screen. */
abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

/** A banner's view: it never holds an ad here, so pausing and resuming have nothing to do. */
abstract class BaseAdView(context: Context) : ViewGroup(context) {
    fun pause() {}
    fun resume() {}
}

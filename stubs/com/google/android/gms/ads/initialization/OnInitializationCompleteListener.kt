// Stand-in for Google Mobile Ads (AdMob, not on Maven Central): the initialisation listener of
// MobileAds.initialize.
package com.google.android.gms.ads.initialization

/**
 * This is empty here; the SDK's status also gives each adapter's state.
 */
interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

// Stand-in for Google Mobile Ads' reward item (AdMob, not on Maven Central): the interface
// app.pkg.InstantAppSupport implements.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    fun getAmount(): Int
    fun getType(): String
}

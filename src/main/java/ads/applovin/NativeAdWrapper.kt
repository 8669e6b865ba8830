/*
 * Pairs a MAX native ad loader with its loaded ad, so equality and hashing use both, and gives it
 * a custom toString prefix.
 */
package ads.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

data class NativeAdWrapper(val adLoader: MaxNativeAdLoader, val nativeAd: MaxAd) {
    override fun toString(): String = "AppLovinNativeAdWrapper(adLoader=$adLoader, nativeAd=$nativeAd)"
}

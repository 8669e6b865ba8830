// Stand-in for PremiumHelper's banner view (com.zipoapps.ads, not on Maven Central): an empty frame,
// as on a device with no ad to show.
package com.zipoapps.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PhShimmerBannerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

// Stand-in for PremiumHelper's relaunch paywall screen (com.zipoapps.premiumhelper, not on Maven
// Central): the members ButtonActionClickListener uses. Nothing opens it here, it has no offer (k)
// loaded, and relaunchPremium buys nothing.
package com.zipoapps.premiumhelper.ui.relaunch

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ProductInfo

class RelaunchPremiumActivity : AppCompatActivity() {
    /** The offer shown. */
    var k: ProductInfo? = null
    var source = ""
    val premiumHelper get() = PremiumHelper.getInstance()
}

/** Would start the purchase of the activity's offer; there is no store here, so it only logs. */
fun relaunchPremium(activity: RelaunchPremiumActivity) {
    Log.i("PremiumHelper", "no purchase flow for " + activity.k?.productId)
}

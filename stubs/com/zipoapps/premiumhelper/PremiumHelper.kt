// Stand-in for PremiumHelper (com.zipoapps.premiumhelper, not on Maven Central), the paywall / rate /
// ads / analytics helper. The tree calls this one singleton as e7, core, monetization, premium,
// app.premium and analytics .AnalyticsHub, premium.PremiumHelper, premium/monetization.PremiumState,
// app.billing.BillingState, app.purchase.PurchaseHelper, premium.PremiumEntry, app.premium.
// PremiumActions and tutorial.TutorialHelper. It has no paywall, ad or dialog to show: offers only
// log, an action that would wait for an ad runs at once, and leaving is allowed. The purchase state
// is Billing.purchaseStatus, read from the store account (the Play Billing stand-in's purchases, the
// same the app's own billing wrapper reads): false unless a test adds a purchase there.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.zipoapps.premiumhelper.configuration.PremiumConfig
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.rate.RateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class PremiumHelper(val application: Application, configuration: PremiumHelperConfiguration) {
    val config = PremiumConfig(configuration)
    val billing = Billing
    val ratePolicy = RateHelper(config, application.getSharedPreferences("premium_helper", Context.MODE_PRIVATE))
    val rating get() = ratePolicy
    val rateTracker get() = ratePolicy
    val analytics = Analytics()
    val exitHandler = ExitHandler()
    val happyMomentState = HappyMomentState()

    object Billing {
        val offerCache = HashMap<String, ProductInfo>()

        /** True while the user has an active purchase. */
        val purchaseStatus = BillingClient.purchases.map(::paid)

        fun hasPurchase() = paid(BillingClient.purchases.value)

        private fun paid(purchases: List<Purchase>) = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    class Analytics {
        fun logEvent(name: String, vararg params: Bundle) {
            Log.d(TAG, "event " + name + params.contentToString())
        }

        fun sendEvent(name: String) = logEvent(name)

        fun logOfferClick(source: String, sku: String) = logEvent("offer_click $source $sku")
    }

    class ExitHandler {
        /** No exit offer to show: tells the caller to close [activity]. */
        fun handleBackPressed(activity: Activity) = true
    }

    class HappyMomentState {
        var active = false
    }

    object Logger {
        fun warn(message: String) {
            Log.w(TAG, message)
        }
    }

    fun getLogger() = Logger

    fun hasActivePurchase() = Billing.hasPurchase()

    /** The consent stand-in needs no consent, so there is no consent row to show. */
    fun shouldShowConsent() = false

    fun showPremiumOffer(source: String) {
        Log.i(TAG, "premium offer not shown: $source")
    }

    /** There are no app-open ads, so there is nothing to suppress. */
    fun suppressNextAppOpen() {}

    fun trackShare() = analytics.logEvent("share")

    /** Would show an interstitial ad first; there is none, so [block] runs at once. */
    fun runWithActivity(activity: Activity, block: () -> Unit) = block()

    companion object {
        private const val TAG = "PremiumHelper"

        @JvmField @Volatile var instance: PremiumHelper? = null

        fun getInstance() = instance!!

        fun get() = getInstance()

        fun initialize(helper: PremiumHelper) {
            Log.i(TAG, "initialized for " + helper.application.packageName)
        }

        fun isPremium() = Billing.hasPurchase()

        /** Shows the premium offering (tutorial.TutorialHelper.show in the tree): only logs. */
        fun show(activity: Activity, source: String, theme: Int) {
            Log.i(TAG, "premium offering not shown on " + activity.javaClass.simpleName + ": " + source + ", theme " + theme)
        }

        /** Opens the premium offering (app.premium.PremiumActions.open in the tree): only logs. */
        fun open(activity: Activity) {
            Log.i(TAG, "premium offering not shown on " + activity.javaClass.simpleName)
        }
    }
}

/** An offer: product id, product type ("subs"/"inapp") and its store details. */
class ProductInfo(val productId: String, val type: String, val skuDetails: SkuDetails)

/**
 * The happy-moment step FinishFragment launches: it would show an interstitial ad or the rate
 * dialog after delayMs; there are none here, so it only logs.
 */
@Suppress("UNUSED_PARAMETER")
class HappyMomentTask(
    delayMs: Int,
    helper: PremiumHelper,
    private val activity: Activity,
    theme: Int,
    source: Any?,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("PremiumHelper", "no happy-moment ad or dialog on " + activity.javaClass.simpleName)
    }
}

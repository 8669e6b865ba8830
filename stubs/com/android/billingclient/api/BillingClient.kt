// Stand-in for the Google Play Billing library (com.android.billingclient:billing, not on Maven
// Central): the members the app calls. It talks to no store: calls answer OK on the main looper,
// the user owns the purchases in BillingClient.purchases (none unless a test adds one), and no
// product can be found, so nothing can be bought through it.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * This does nothing here, whereas the library's build() throws unless it was called first.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener!!)
    }

    private fun answer(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    fun startConnection(listener: BillingClientStateListener) = answer { listener.onBillingSetupFinished(ok) }

    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
        answer { listener.onQueryPurchasesResponse(ok, purchases.value) }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        answer { listener.onSkuDetailsResponse(ok, emptyList()) }

    /** Not reached here, as no product is ever found: the flow would end with nothing bought. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        answer { listener.onPurchasesUpdated(ok, emptyList()) }
        return ok
    }

    companion object {
        private val ok = BillingResult(BillingResponseCode.OK)

        /** The purchases Play would report for this user. */
        @JvmField val purchases = MutableStateFlow<List<Purchase>>(emptyList())

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

class SkuDetails(val originalJson: String)

class Purchase(val originalJson: String, val signature: String) {
    val purchaseState get() = JSONObject(originalJson).optInt("purchaseState")

    object PurchaseState {
        const val PURCHASED = 1
    }
}

class SkuDetailsParams(val skus: List<String>, val skuType: String) {
    class Builder {
        private var skus = emptyList<String>()
        private var skuType = ""

        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(skuType: String) = apply { this.skuType = skuType }
        fun build() = SkuDetailsParams(skus, skuType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val skuDetails: SkuDetails) {
    class Builder {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: List<SkuDetails>?)
}

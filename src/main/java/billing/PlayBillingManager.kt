package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.SkuType.INAPP
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** What the premium screen holds of the billing manager. */
interface BillingManagement {
    /** [callback] is told how a purchase flow ended: true once the product is bought. */
    fun setCallback(callback: (Boolean) -> Unit)
}

/**
 * The app's wrapper over Play Billing: tells whether the one-time premium product is owned and runs
 * its purchase flow.
 */
class PlayBillingManager(private val activity: Activity) : BillingManagement {
    /** Told of each billing answer that is not OK. */
    @JvmField var listener: ((BillingResult) -> Unit)? = null
    /**
     * Null until setCallback runs, so a purchase result that arrives before then is dropped.
     */
    private var callback: ((Boolean) -> Unit)? = null

    /**
     * Every purchase update comes through this listener. An OK answer with null purchases counts
     * as not bought.
     */
    private val client = BillingClient.newBuilder(activity)
        .setListener { result, purchases ->
            if (result.responseCode == OK) callback?.invoke(isBought(purchases.orEmpty())) else listener?.invoke(result)
        }
        .enablePendingPurchases()
        .build()

    override fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    /**
     * Only PURCHASED counts, so a pending purchase (allowed by enablePendingPurchases) reports
     * false.
     */
    private fun isBought(purchases: List<Purchase>) = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }

    /**
     * Each checkPurchases or purchase call starts its own connection and acts only from its setup
     * answer.
     */
    private fun connect(onSetup: (BillingResult) -> Unit) = client.startConnection(object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) = onSetup(billingResult)
        // A disconnect is ignored. The next call connects again through connect.
        override fun onBillingServiceDisconnected() {}
    })

    /** True when Play reports a bought in-app product; false when billing can't be reached. */
    suspend fun checkPurchases(): Boolean = suspendCoroutine { continuation ->
        connect { setup ->
            if (setup.responseCode != OK) continuation.resume(false)
            else client.queryPurchasesAsync(INAPP) { _, purchases -> continuation.resume(isBought(purchases)) }
        }
    }

    /** Starts buying [productId]; a product the store doesn't offer ends the flow unbought. */
    fun purchase(productId: String) = connect { setup ->
        if (setup.responseCode != OK) {
            listener?.invoke(setup)
            return@connect
        }
        // A single product id, looked up as a one-time in-app product.
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(productId)).setType(INAPP).build()
        client.querySkuDetailsAsync(params) { result, details ->
            val product = details?.firstOrNull()
            // An error answer is reported before the empty-details check, so a failed lookup never
            // reaches the callback as false.
            when {
                result.responseCode != OK -> listener?.invoke(result)
                product == null -> callback?.invoke(false)
                else -> client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(product).build())
                    .takeIf { it.responseCode != OK }?.let { listener?.invoke(it) }
            }
        }
    }
}

package com.gt.name.ui.premium

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import databinding.ActivityPremiumBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The premium offer: unpaid unless the store reports the purchase; then premium is stored and the
 * offer closes.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {
    private fun open() = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * The purchase list is shared static state. It is reset so later tests start unpaid.
     */
    @After
    fun unpaid() {
        BillingClient.purchases.value = emptyList()
    }

    @Test
    fun unpaidUntilTheStoreReportsThePurchase() {
        val offer = open()
        (offer.viewBinding as ActivityPremiumBinding).layoutGoPremium.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(offer.isFinishing)
        // Kept observed so the value stays live and can change after the purchase.
        val premium = offer.viewModel.isPremium.also { it.observeForever {} }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, premium.value)

        // the test's own call: the store reports the product as bought
        BillingClient.purchases.value = listOf(Purchase("{\"purchaseState\":1}", ""))
        // A new offer sees the reported purchase and closes at once. The earlier view model's
        // isPremium then turns true as well.
        assertTrue(open().isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, premium.value)
    }
}

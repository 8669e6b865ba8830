package com.gt.name.ui.splash

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.ads.nativetemplates.LoadingIndicatorView
import com.gt.name.NameGeneratorApp
import com.gt.name.R
import com.gt.name.ui.language.LanguageSelectionActivity
import com.gt.name.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app: NameGeneratorApp = ApplicationProvider.getApplicationContext()

    /**
     * The purchase list is shared static state. Clearing it keeps a purchase from leaking into
     * later launches.
     */
    @After
    fun clearPurchases() {
        BillingClient.purchases.value = emptyList()
    }

    /** Starts the splash and runs what it posts; returns the screen it started (it must start one only). */
    private fun launchSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // While the next screen is chosen, the loading indicator runs and the first ad message
        // shows.
        assertTrue(splash.findViewById<LoadingIndicatorView>(R.id.loading_indicator).running)
        assertEquals(app.getString(R.string.ads_1), splash.findViewById<TextView>(R.id.tv_tutorial_mesage).text.toString())
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity.component!!.className
        // A second pop returning null proves the splash started exactly one screen.
        assertNull(shadowOf(splash).nextStartedActivity)
        return next
    }

    /**
     * The flow's first value is the stored premium flag.
     */
    private fun isPremium() = runBlocking { app.configProvider.premiumUserFlow.first() }

    @Test
    fun firstLaunchLeadsToLanguageChoiceAndGrantsNoPremium() {
        assertEquals(LanguageSelectionActivity::class.java.name, launchSplash())
        assertFalse(isPremium())
    }

    @Test
    fun laterLaunchGoesThroughTheAdStepToMainAndGrantsNoPremiumWithoutAPurchase() {
        // Marking onboarding as started sends the splash to Main instead of the language choice.
        app.configProvider.markOnBoardStarted()
        assertEquals(MainActivity::class.java.name, launchSplash())
        assertFalse(isPremium())
    }

    @Test
    fun laterLaunchStoresPremiumWhenPlayReportsAPurchase() {
        app.configProvider.markOnBoardStarted()
        // purchaseState 1 is a completed purchase. Launch must store it as premium.
        BillingClient.purchases.value = listOf(Purchase("{\"purchaseState\":1}", ""))
        launchSplash()
        assertTrue(isPremium())
    }
}

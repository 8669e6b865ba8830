package com.gt.name.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.onboarding.TutorialPage
import app.util.AppLanguage
import app.util.RuntimeLocaleChanger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.gt.name.R
import com.gt.name.ui.help.HelpActivity
import com.gt.name.ui.setting.SettingActivity
import com.zipoapps.premiumhelper.PremiumHelper
import databinding.HelpActivityBinding
import databinding.SettingBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Settings and Help: each row reaches its result; the premium label, remove-ads row and ads topic
 * follow the purchase.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SideScreensTest {
    /**
     * The application context builds launch intents and reads string resources.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The purchase list is shared static state. Clearing it keeps one test's purchase from turning
     * the next test premium.
     */
    @After
    fun unpaid() {
        BillingClient.purchases.value = emptyList()
    }

    /**
     * Creates the activity through resume, then runs the work queued during setup, since the
     * looper is paused.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /**
     * Pops the next started intent, so successive calls read successive launches in order.
     */
    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun settingsRowsReachTheirResults() {
        val activity = open(SettingActivity::class.java)
        val binding = activity.viewBinding as SettingBinding

        // Policy and terms open their URLs as the started intent's data.
        binding.blockPolicyBtn.performClick()
        assertEquals(app.getString(R.string.ph_privacy_policy_url), activity.next().dataString)
        binding.blockTermOfUse.performClick()
        assertEquals(app.getString(R.string.ph_terms_url), activity.next().dataString)
        binding.blockShareBtn.performClick()
        // Share goes through a chooser. The real send intent is its EXTRA_INTENT, and its text
        // must carry this app's package id.
        val shared = activity.next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=" + app.packageName))

        binding.blockFeedbackBtn.performClick()
        // The dialog fragment's commit runs only when the paused looper idles.
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("RATE_DIALOG"))

        binding.language.performClick()
        idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("SelectLanguage") as DialogFragment).dialog as AlertDialog
        // Dialog items follow AppLanguage order, so the ordinal picks French.
        dialog.listView.performItemClick(null, AppLanguage.FR.ordinal, 0)
        assertEquals(AppLanguage.FR, RuntimeLocaleChanger.getSavedLanguage())
    }

    @Test
    fun helpListsTopicsAndOpensTheirSlides() {
        val help = open(HelpActivity::class.java)
        val items = (help.viewBinding as HelpActivityBinding).layoutHelpItems
        // Unpaid, there is one row for every TutorialPage.
        assertEquals(TutorialPage.values().size, items.childCount)

        items.getChildAt(TutorialPage.EDIT_NAME.ordinal).performClick()
        val slides = help.next()
        // This extra key must match the one HelpSliderActivity reads.
        assertEquals(TutorialPage.EDIT_NAME, slides.getSerializableExtra("com.gt.name.ui.help.TYPE_ARG"))
        help.viewBinding.layoutFeedback.performClick()
        assertEquals("https://youtu.be/ISzVTIOx708", help.next().dataString)

    }

    @Test
    fun premiumLabelRemoveAdsAndTheAdsTopicFollowThePurchase() {
        val free = open(SettingActivity::class.java).viewBinding as SettingBinding
        // Unpaid, the label invites the purchase and the remove-ads row shows.
        assertEquals(app.getString(R.string.ph_become_premium), free.premiumText.text.toString())
        assertEquals(View.VISIBLE, free.layoutRemoveAds.visibility)

        // the test's own call: PremiumHelper's store reports the purchase
        BillingClient.purchases.value = listOf(Purchase("{\"purchaseState\":1}", ""))
        // The screen is opened again after the purchase, so it is set up with the premium state.
        val setting = open(SettingActivity::class.java).viewBinding as SettingBinding
        assertEquals(app.getString(R.string.ph_thank_you_premium), setting.premiumText.text.toString())
        assertEquals(View.GONE, setting.layoutRemoveAds.visibility)
        val help = open(HelpActivity::class.java).viewBinding as HelpActivityBinding
        // With premium, the ads topic is dropped, leaving one row fewer.
        assertEquals(TutorialPage.values().size - 1, help.layoutHelpItems.childCount)
    }
}

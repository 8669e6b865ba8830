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
import com.gt.name.ui.help.HelpSliderActivity
import com.gt.name.ui.premium.PremiumActivity
import com.gt.name.ui.setting.SettingActivity
import com.zipoapps.premiumhelper.PremiumHelper
import databinding.ActivityPremiumBinding
import databinding.HelpActivityBinding
import databinding.HelpSliderBinding
import databinding.SettingBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Settings, Help and Premium: each row or button reaches its result. Parked in src/test/pending until
 * the screens join the build: Settings and Help reach their rows through listener groups shared with
 * the Finish/Random/Name-idea screens, and all of them need ViewBindingActivity, NameGeneratorApp and
 * the activities' view-model factory (passed locally against those).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SideScreensTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

    @After
    fun unpaid() = BillingClient.purchases.clear()

    @Test
    fun settingsRowsReachTheirResults() {
        val activity = open(SettingActivity::class.java)
        val binding = activity.viewBinding as SettingBinding

        binding.blockPolicyBtn.performClick()
        assertEquals(app.getString(R.string.ph_privacy_policy_url), activity.next().dataString)
        binding.blockTermOfUse.performClick()
        assertEquals(app.getString(R.string.ph_terms_url), activity.next().dataString)
        binding.blockShareBtn.performClick()
        val shared = activity.next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=" + app.packageName))

        binding.blockFeedbackBtn.performClick()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("RATE_DIALOG"))

        binding.language.performClick()
        idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("SelectLanguage") as DialogFragment).dialog as AlertDialog
        dialog.listView.performItemClick(null, AppLanguage.FR.ordinal, 0)
        assertEquals(AppLanguage.FR, RuntimeLocaleChanger.getSavedLanguage())
    }

    @Test
    fun helpListsTopicsAndOpensTheirSlides() {
        val help = open(HelpActivity::class.java)
        val items = (help.viewBinding as HelpActivityBinding).layoutHelpItems
        assertEquals(TutorialPage.values().size, items.childCount)

        items.getChildAt(TutorialPage.EDIT_NAME.ordinal).performClick()
        val slides = help.next()
        assertEquals(TutorialPage.EDIT_NAME, slides.getSerializableExtra("com.gt.name.ui.help.TYPE_ARG"))
        help.viewBinding.layoutFeedback.performClick()
        assertEquals("https://youtu.be/ISzVTIOx708", help.next().dataString)

        val slider = open(HelpSliderActivity::class.java, slides)
        val binding = slider.viewBinding as HelpSliderBinding
        assertEquals(5, binding.vpSlider.adapter!!.itemCount)
        repeat(4) { binding.nextButton.performClick(); idle() }
        assertEquals(4, binding.vpSlider.currentItem)
        assertEquals(app.getString(R.string.help_done), binding.nextButton.text.toString())
        binding.nextButton.performClick()
        assertTrue(slider.isFinishing)
    }

    @Test
    fun purchaseIsUnpaidUntilTheStoreReportsItThenPremiumShows() {
        val offer = open(PremiumActivity::class.java)
        (offer.viewBinding as ActivityPremiumBinding).layoutGoPremium.performClick()
        idle()
        assertFalse(offer.isFinishing)
        val stored = offer.viewModel.isPremium.also { it.observeForever {} }
        idle()
        assertEquals(false, stored.value)
        assertEquals(app.getString(R.string.ph_become_premium), (open(SettingActivity::class.java).viewBinding as SettingBinding).premiumText.text.toString())

        // the test's own call: the store reports the product as bought
        BillingClient.purchases.add(Purchase("{\"purchaseState\":1}", ""))
        PremiumHelper.getInstance().billing.purchaseStatus.value = true
        val restored = open(PremiumActivity::class.java)
        assertTrue(restored.isFinishing)
        idle()
        assertEquals(true, stored.value)

        val setting = open(SettingActivity::class.java).viewBinding as SettingBinding
        assertEquals(app.getString(R.string.ph_thank_you_premium), setting.premiumText.text.toString())
        assertEquals(View.GONE, setting.layoutRemoveAds.visibility)
        val help = open(HelpActivity::class.java).viewBinding as HelpActivityBinding
        assertEquals(TutorialPage.values().size - 1, help.layoutHelpItems.childCount)
    }
}

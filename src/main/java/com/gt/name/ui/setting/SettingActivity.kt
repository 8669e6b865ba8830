/*
 * Builds the settings screen. On creation it fills the language label and gives each row its own
 * click listener object that receives this activity. On every resume it refreshes the consent row,
 * the premium text and the remove-ads row from the premium helper singleton. refreshLayout
 * recreates the activity by finishing it and starting its own intent again.
 */
package com.gt.name.ui.setting

import actions.ButtonActionKeyClickListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.gt.name.R
import com.gt.name.ui.base.activity.ViewBindingActivity
import databinding.SettingBinding
import edges.ContainerInsetsListener
import handlers.FeedbackClickListener
import handlers.ShareClickListener
import java.util.Locale
import kotlin.jvm.internal.Ref.LongRef
import links.PolicyClickListener
import links.TermsClickListener
import app.util.AppLanguage
import app.util.RuntimeLocaleChanger
import com.zipoapps.premiumhelper.PremiumHelper as AnalyticsHub
import com.zipoapps.premiumhelper.PremiumHelper as PremiumState
import app.listener.PermissionClickListener
import app.listener.SettingClickListener
import setting.SupportClickListener

class SettingActivity : ViewBindingActivity<ViewBinding>() {

    override fun inflateViewBinding(inflater: LayoutInflater): ViewBinding {
        return SettingBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)
        // Content draws behind the system bars, so bar insets for the content are handled by the
        // listener set on container below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        (viewBinding as SettingBinding).apply {


            ViewCompat.setOnApplyWindowInsetsListener(container, ContainerInsetsListener(this@SettingActivity, 4))
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // The label falls back from the saved language, to the AppLanguage entry keyed by the
            // device locale's language code, and then to EN. For example, with nothing saved and a
            // device code missing from valuesByCode, EN's display name is shown.
            language.text = (RuntimeLocaleChanger.getSavedLanguage()
                ?: AppLanguage.valuesByCode[Locale.getDefault().language]
                ?: AppLanguage.EN).displayName
            language.setOnClickListener(PermissionClickListener(this@SettingActivity, 2))

            blockShareBtn.setOnClickListener(ShareClickListener(this@SettingActivity, 2))
            // State shared with the support click listener
            val clickState = LongRef()
            layoutSupport.setOnClickListener(SupportClickListener(clickState, this@SettingActivity))
            blockFeedbackBtn.setOnClickListener(FeedbackClickListener(this@SettingActivity, 2))
            blockPolicyBtn.setOnClickListener(PolicyClickListener(this@SettingActivity, 1))
            blockTermOfUse.setOnClickListener(TermsClickListener(this@SettingActivity, 1))

            layoutRemoveAds.setOnClickListener(SettingClickListener(this@SettingActivity, 2))
            layoutConsent.setOnClickListener(ButtonActionKeyClickListener(this@SettingActivity, 2))

        }
    }

    override fun onResume() {
        super.onResume()
        (viewBinding as SettingBinding).apply {
            // Both aliases name the same PremiumHelper class. Reading its state here rather than
            // in onCreate lets changes made while the activity was paused show when it returns.
            layoutConsent.isVisible = AnalyticsHub.getInstance().shouldShowConsent()

            if (PremiumState.isPremium()) {
                premiumText.setText(R.string.ph_thank_you_premium)
                layoutRemoveAds.isVisible = false
            } else {
                premiumText.setText(R.string.ph_become_premium)
                layoutRemoveAds.isVisible = true
            }

        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Restarts this activity without transition animations
    override fun refreshLayout(language: AppLanguage) {
        val intent = intent
        // Zero resources request no animation for the pending transition. The call is repeated
        // after finish, and FLAG_ACTIVITY_NO_ANIMATION is added to the reused intent, so neither
        // the exit nor the restart animates.
        overridePendingTransition(0, 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

}

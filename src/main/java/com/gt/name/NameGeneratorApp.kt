/*
 * Application class that applies a saved language to the base context and reapplies it after
 * configuration changes. onCreate fills a config builder with screens, offer SKU, rate dialog, ad
 * units, session and timeout values, and legal URLs. It then runs a series of checks, each
 * throwing on the first gap. After that it creates the shared AnalyticsHub instance once. In debug
 * mode it swaps the main offer for a locally cached fake product. Finally it wires preferences
 * into the locale changer, seeds the wallpaper cache and starts the ad lifecycle hooks.
 */
package com.gt.name

import app.bitmap.WallpaperUtils
import dagger.Lazy
import app.inject.BaseApplication
import app.inject.DeferredAction
import app.names.repository.BackgroundRepository
import app.names.repository.SettingRepository
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.SkuDetails
import com.gt.name.ads.AdsManager
import com.gt.name.ads.AppOpenManager
import com.gt.name.ui.main.MainActivity
import com.gt.name.ui.onboarding.OnBoardingActivity
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import com.zipoapps.premiumhelper.PremiumHelper as AnalyticsHub
import com.zipoapps.premiumhelper.ProductInfo
import com.zipoapps.premiumhelper.configuration.PremiumConfig
import com.zipoapps.premiumhelper.ui.rate.DialogConfig
import com.zipoapps.premiumhelper.ui.rate.RateHelper
import com.zipoapps.premiumhelper.ui.rate.SupportContact
import app.util.RuntimeLocaleChanger
import helpers.AdaptiveAdHolder
import java.util.Locale

class NameGeneratorApp : BaseApplication() {

    /**
     * Read in onCreate. Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var liveWallpaperRepository: Lazy<BackgroundRepository>
    lateinit var configProvider: SettingRepository

    override fun attachBaseContext(base: Context) {
        // Wrapping here makes resources use the saved language from the first lookup.
        super.attachBaseContext(RuntimeLocaleChanger.wrapContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // With no saved language, the system's new configuration is left as it is.
        val language = RuntimeLocaleChanger.getSavedLanguage() ?: return

        val locale = Locale(language.code)
        Locale.setDefault(locale)

        val config = android.content.res.Configuration()
        config.setLocale(locale)
        // From API 24, a configuration context is created. Older versions update this object's
        // resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createConfigurationContext(config)
        } else {
            resources.updateConfiguration(config, resources.displayMetrics)
        }

        // When the application context is a different object, its resources get the same locale
        // too.
        if (this != applicationContext) {
            val applicationContext = applicationContext
            val appResources = applicationContext.resources
            appResources.updateConfiguration(config, appResources.displayMetrics)
        }
    }

    override fun onCreate() {
        super.onCreate()

        val builder = PremiumHelperConfiguration.a_2(0)
        builder.i = MainActivity::class.java
        builder.j = OnBoardingActivity::class.java
        // Values in params are stored as strings keyed by config key. The checks further down read
        // them back from this map.
        val params = builder.b
        // This same string resource is read again further down to build the debug offer.
        params[PremiumConfig.MAIN_SKU.key] = getString(2131952081)
        // d, g and h each hold one layout resource. Unless builder.l is set, the checks below
        // require all three to be non-empty.
        builder.d = intArrayOf(2131558454)
        builder.g = intArrayOf(2131558447)
        builder.h = intArrayOf(2131558448)

        // Rate dialog setup; every type except THUMBSUP needs both support e-mails
        val rateType = PremiumConfig.RateDialogType.STARS
        val dialogMode = RateHelper.Mode.VALIDATE_INTENT
        val dialogConfig = DialogConfig(R.color.rate_dialog_button, null, null, null, null, null)
        val supportEmail = getString(R.string.ph_support_email)
        val secondarySupportEmail = getString(R.string.ph_support_vip_email)
        // rateType is STARS here, so this branch always runs. A blank e-mail then stops startup
        // with IllegalStateException.
        val supportContact = if (rateType != PremiumConfig.RateDialogType.THUMBSUP) {
            if (supportEmail.isBlank() || secondarySupportEmail.isBlank()) {
                throw IllegalStateException("Support emails are mandatory when rate type is : " + rateType.name)
            }
            SupportContact(supportEmail, secondarySupportEmail)
        } else {
            null
        }
        params[PremiumConfig.RATE_TYPE.key] = rateType.name
        builder.m = dialogConfig
        params[PremiumConfig.RATE_DIALOG_MODE.key] = dialogMode.name
        if (supportContact != null) {
            builder.a(PremiumConfig.SUPPORT_EMAIL, supportContact.primaryEmail)
            builder.a(PremiumConfig.SUPPORT_EMAIL_SECONDARY, supportContact.secondaryEmail)
        }
        // Stored as the string "3", like the other params values.
        params[PremiumConfig.LAUNCH_COUNT.key] = 3.toString()

        val adConfiguration = AdManagerConfiguration.Builder()
            .bannerAd(getString(R.string.ph_banner_ad_unit))
            .interstitialAd(getString(R.string.ph_interstitial_ad_unit))
            .rewardedAd(getString(R.string.ph_rewarded_ad_unit))
            .nativeAd(getString(R.string.ph_native_ad_unit))
            .exitBannerAd(getString(R.string.ph_exit_banner_ad_unit))
            .exitNativeAd(getString(R.string.ph_exit_native_ad_unit))
            .build()
        // A null unit is stored as "". The interstitial is stored as it comes.
        params[PremiumConfig.AD_UNIT_BANNER.key] = adConfiguration.banner ?: ""
        params[PremiumConfig.AD_UNIT_INTERSTITIAL.key] = adConfiguration.interstitial
        params[PremiumConfig.AD_UNIT_NATIVE.key] = adConfiguration.native ?: ""
        params[PremiumConfig.AD_UNIT_REWARDED.key] = adConfiguration.rewarded ?: ""
        params[PremiumConfig.AD_UNIT_EXIT_BANNER.key] = adConfiguration.exit_banner ?: ""
        params[PremiumConfig.AD_UNIT_EXIT_NATIVE.key] = adConfiguration.exit_native ?: ""
        // Test IDs go into the extras bundle only when the configuration supplies them.
        adConfiguration.testAdvertisingIds?.let {
            builder.n.putStringArray("test_advertising_ids", it.toTypedArray())
        }

        val periodType = PremiumConfig.PeriodType.SESSION
        // Session length 30 and timeout 120 both use the SESSION period type.
        builder.a(PremiumConfig.SESSION_LENGTH, 30L)
        builder.a(PremiumConfig.SESSION_LENGTH_TYPE, periodType)
        builder.k = false
        builder.a(PremiumConfig.FEATURE_ENABLED, true)
        // FEATURE_FLAG is written straight into params as "false", while FEATURE_ENABLED goes
        // through the typed setter.
        params[PremiumConfig.FEATURE_FLAG.key] = false.toString()
        builder.a(PremiumConfig.TIMEOUT, 120L)
        builder.a(PremiumConfig.TIMEOUT_TYPE, periodType)
        params[PremiumConfig.TERMS_URL.key] = getString(R.string.ph_terms_url)
        params[PremiumConfig.PRIVACY_URL.key] = getString(R.string.ph_privacy_policy_url)

        // Validate the collected configuration before building it
        if (builder.i == null) {
            // The checks run in order, and the first failure throws IllegalArgumentException out
            // of onCreate.
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        val layoutsNotRequired = builder.l
        if (!layoutsNotRequired && builder.d.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!layoutsNotRequired && builder.g.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!layoutsNotRequired && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        if (params[PremiumConfig.MAIN_SKU.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        // The one-time SKU keys are never set above. A missing key gives null, which passes both
        // this check and the next.
        if (params[PremiumConfig.ONE_TIME_SKU.key]?.isEmpty() == true ||
            params[PremiumConfig.ONE_TIME_STRIKETHROUGH_SKU.key]?.isEmpty() == true
        ) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        if (!params[PremiumConfig.ONE_TIME_SKU.key].isNullOrEmpty() &&
            params[PremiumConfig.ONE_TIME_STRIKETHROUGH_SKU.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        if (!layoutsNotRequired && params[PremiumConfig.ONE_TIME_SKU.key] != null && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        // Because a null banner was stored as "", this check passes only when the interstitial
        // unit is non-empty.
        if (params[PremiumConfig.AD_UNIT_BANNER.key].isNullOrEmpty() &&
            params[PremiumConfig.AD_UNIT_INTERSTITIAL.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (params[PremiumConfig.TERMS_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (params[PremiumConfig.PRIVACY_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        if (params[PremiumConfig.RATE_TYPE.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
        }
        // ADS_PROVIDER is not set above, so this check passes unless another source adds it.
        if (params[PremiumConfig.ADS_PROVIDER.key] == "APPLOVIN" &&
            params[PremiumConfig.APPLOVIN_MREC_UNIT.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
        }

        // builder.i is known to be non-null here because the first check would have thrown
        // otherwise.
        val premiumConfiguration = PremiumHelperConfiguration(
            builder.i!!, builder.j, null, builder.c, builder.d, null, null,
            builder.g, builder.h, false, builder.k, builder.l, builder.m, builder.n, builder.b
        )

        // Create the shared instance only once
        if (AnalyticsHub.instance == null) {
            // Double-checked creation. The outer test skips the lock once an instance exists, and
            // the inner test stops two threads from both creating one.
            synchronized(AnalyticsHub.Companion) {
                if (AnalyticsHub.instance == null) {
                    // The start time is recorded before construction. If d is null, the recording
                    // is skipped.
                    StartupPerformanceTracker.a_2.a().d?.setPhStartTimestamp(System.currentTimeMillis())
                    val created = AnalyticsHub(this, premiumConfiguration)
                    AnalyticsHub.instance = created
                    AnalyticsHub.initialize(created)
                }
            }
        }

        // In debug mode the main offer is replaced by a local fake product
        val mainOffer = getString(2131952081)
        val hub = AnalyticsHub.getInstance()
        val key = PremiumConfig.MAIN_SKU.key
        val config = hub.config
        if (config.appConfig.isDebugMode) {
            // For example, an SKU "abc" becomes "debug_abc". That id is used both as the override
            // and as the cached product's id.
            val debugSku = "debug_$mainOffer"
            (config.overrides.values as HashMap<String, String>).put(key, debugSku)
            val offerCache = hub.billing.offerCache
            val json = "{\n\"title\":\"Debug offer\",\n\"price\":\"\$10\",\n\"type\":\"subs\",\n\"subscriptionPeriod\":\"P1Y\",\n\"freeTrialPeriod\":\"P1W\",\n\"description\":\"debug-offer\",\n\"price_amount_micros\":890000,\n\"price_currency_code\":\"USD\",\n\"productId\":\"$debugSku\"\n}"
            val details = SkuDetails(json)
            // The fake product goes into the offer cache under the debug id, so lookups of the
            // overridden SKU find it.
            offerCache.put(debugSku, ProductInfo(debugSku, "subs", details))
        } else {
            // In a non-debug build, this warning is logged on every start.
            hub.getLogger().warn("You are using the debug-only method on the PRODUCTION build. Please make sure you remove all test code!")
        }

        // Must run after sharedPreferences has been assigned, because the lateinit read throws
        // otherwise.
        RuntimeLocaleChanger.sharedPreferences = sharedPreferences
        WallpaperUtils.cachedBitmap = DeferredAction(this, 0)

        // The app-open ad on each return to the app; banners follow the process lifecycle.
        AppOpenManager(this)
        // Ads are registered against the whole process lifecycle, not a single activity.
        AdsManager.registerLifecycle(ProcessLifecycleOwner.get(), AdaptiveAdHolder())
    }
}

// Stand-in for PremiumHelper's configuration (com.zipoapps.premiumhelper, not on Maven Central),
// called g7.PremiumConfig and config.RemoteConfig in the tree: the keys the app sets and reads, and
// a reader that gives back the values the app passed in (overrides first), else each key's default.
package com.zipoapps.premiumhelper.configuration

import android.content.SharedPreferences
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.rate.RateHelper

class PremiumConfig(val appConfig: PremiumHelperConfiguration) {
    val overrides = Overrides()

    class Overrides {
        val values = HashMap<String, String>()
    }

    class Param<T>(val key: String, val default: T)

    enum class RateDialogType { STARS, THUMBSUP }

    enum class PeriodType { SESSION }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(param: Param<T>): T {
        val text = overrides.values[param.key] ?: appConfig.params[param.key] ?: return param.default
        return when (val default = param.default) {
            is Boolean -> text.toBoolean()
            is Long -> text.toLong()
            is Enum<*> -> default.javaClass.enumConstants.first { it.name == text }
            else -> text
        } as T
    }

    fun getBoolean(param: Param<Boolean>) = get(param)

    companion object {
        val MAIN_SKU = Param("main_sku", "")
        val ONE_TIME_SKU = Param("one_time_sku", "")
        val ONE_TIME_STRIKETHROUGH_SKU = Param("one_time_strikethrough_sku", "")
        val RATE_TYPE = Param("rate_type", "")
        val RATE_DIALOG_MODE = Param("rate_dialog_mode", RateHelper.Mode.NONE)
        val RATE_MODE = RATE_DIALOG_MODE
        val SHOW_RATE_ON_EXIT = Param("show_rate_on_exit", false)
        val SUPPORT_EMAIL = Param("support_email", "")
        val SUPPORT_EMAIL_SECONDARY = Param("support_email_secondary", "")
        val LAUNCH_COUNT = Param("launch_count", "")
        val AD_UNIT_BANNER = Param("ad_unit_banner", "")
        val AD_UNIT_INTERSTITIAL = Param("ad_unit_interstitial", "")
        val AD_UNIT_NATIVE = Param("ad_unit_native", "")
        val AD_UNIT_REWARDED = Param("ad_unit_rewarded", "")
        val AD_UNIT_EXIT_BANNER = Param("ad_unit_exit_banner", "")
        val AD_UNIT_EXIT_NATIVE = Param("ad_unit_exit_native", "")
        val ADS_PROVIDER = Param("ads_provider", "")
        val APPLOVIN_MREC_UNIT = Param("applovin_mrec_unit", "")
        val SESSION_LENGTH = Param("session_length", 0L)
        val SESSION_LENGTH_TYPE = Param("session_length_type", PeriodType.SESSION)
        val TIMEOUT = Param("timeout", 0L)
        val TIMEOUT_TYPE = Param("timeout_type", PeriodType.SESSION)
        val FEATURE_ENABLED = Param("feature_enabled", false)
        val FEATURE_FLAG = Param("feature_flag", false)
        val TERMS_URL = Param("terms_url", "")
        val PRIVACY_URL = Param("privacy_url", "")
    }
}

/** PremiumHelper's preference reader (config.PreferenceUtil in the tree). */
object PreferenceUtil {
    fun getString(preferences: SharedPreferences, key: String, default: String) = preferences.getString(key, default)
}

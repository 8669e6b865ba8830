/*
 * Stores the chosen app language in SharedPreferences, exposes changes to it as a flow, and
 * applies it to contexts. sharedPreferences must be assigned before any other member is used. Only
 * wrapContext tolerates it being unset, and then it leaves contexts unchanged. Applying a language
 * also sets the JVM default locale and AppCompat's application locales.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object RuntimeLocaleChanger {
    const val LANGUAGE_KEY = "LANGUAGE_CODE"

    lateinit var sharedPreferences: SharedPreferences

    /**
     * Each collector registers its own listener, which is removed once collection ends.
     */
    val languageFlow: Flow<AppLanguage?> = callbackFlow {
        val listener = LanguageChangeListener(this)
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

        awaitClose {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    fun getSavedLanguage(): AppLanguage? {
        return sharedPreferences.getString(LANGUAGE_KEY, null)?.let {
            // A stored code absent from valuesByCode reads as no language.
            AppLanguage.valuesByCode[it]
        }
    }

    fun saveLanguage(lang: AppLanguage?) {
        // Null clears the key rather than storing a value, so getSavedLanguage then returns null.
        if (lang == null) {
            sharedPreferences.edit { remove(LANGUAGE_KEY) }
            return
        }

        sharedPreferences.edit { putString(LANGUAGE_KEY, lang.code) }
    }

    fun wrapContext(context: Context?): Context? {
        if (context == null) {
            return null
        }

        // sharedPreferences hasn't been initialized, return base context
        if (!::sharedPreferences.isInitialized) {
            return context
        }

        // language was not set, return base context
        if (getSavedLanguage() == null) {
            return context
        }

        val language = getSavedLanguage()!!
        val locale = Locale(language.code)

        Locale.setDefault(locale)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.code))

        val configuration = context.resources.configuration

        // From API 24 a new context carrying the locale is returned. Earlier, the context's
        // resources are updated in place and the same context is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            context.createConfigurationContext(configuration)
        } else {
            @Suppress("DEPRECATION") configuration.locale = locale
            @Suppress("DEPRECATION") context.resources.updateConfiguration(
                configuration,
                context.resources.displayMetrics
            )
            context
        }
    }
}

/*
 * Pushes the saved language into a producer channel when the language key changes. Removing the
 * key emits nothing, and trySend drops the value if the channel cannot accept it.
 */
package app.util

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

class LanguageChangeListener(
    private val target: ProducerScope<AppLanguage?>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == RuntimeLocaleChanger.LANGUAGE_KEY && RuntimeLocaleChanger.getSavedLanguage() != null) {
            target.trySend(RuntimeLocaleChanger.getSavedLanguage()!!)
        }
    }
}

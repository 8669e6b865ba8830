/*
 * Keeps app-level flags in SharedPreferences through property delegates: whether a language was
 * chosen, whether onboarding started, and premium status. setPremium writes the same
 * "IS_PREMIUM_USER" key, with the same false default, that premiumUserFlow is built on.
 */
package app.names.repository

import android.content.SharedPreferences

import com.gt.name.data.local.TextDao
import app.preferences.PreferenceFlowDelegate
import app.settings.PreferenceValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow

class AppSettingsRepository(
    preferences: SharedPreferences,
    val textDao: TextDao,
) : SettingRepository {

    override val premiumUserFlow: Flow<Boolean> by PreferenceFlowDelegate(
        preferences, "IS_PREMIUM_USER", false, Boolean::class
    )

    /**
     * Defaults to false, so isLanguageHadSet stays false on a fresh install until
     * markLanguageHadSet runs.
     */
    private var languageHadSet by PreferenceValue(preferences, "IS_LANGUAGE_HAD_SET", false, Boolean::class)
    override fun isLanguageHadSet(): Boolean {
        return languageHadSet
    }

    override fun markLanguageHadSet() {
        languageHadSet = true
    }

    init {
        // the scope is built here but not kept
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    private var isOnBoardStarted by PreferenceValue(preferences, "ON_BOARD_START", false, Boolean::class)

    override fun markOnBoardStarted() {
        isOnBoardStarted = true
    }

    /**
     * Stays true until markOnBoardStarted has stored true, because the key defaults to false.
     */
    override fun isFirstLaunch() = !isOnBoardStarted

    private var isPremiumUser by PreferenceValue(preferences, "IS_PREMIUM_USER", false, Boolean::class)

    override fun setPremium(premium: Boolean) {
        isPremiumUser = premium
    }
}

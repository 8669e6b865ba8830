package app.names.repository

import kotlinx.coroutines.flow.Flow

/** The app's stored flags. */
interface SettingRepository {
    val premiumUserFlow: Flow<Boolean>

    fun isLanguageHadSet(): Boolean

    fun markLanguageHadSet()

    /**
     * Once called, isFirstLaunch returns false from then on.
     */
    fun markOnBoardStarted()

    /** True until onboarding has been started once. */
    fun isFirstLaunch(): Boolean

    fun setPremium(premium: Boolean)
}

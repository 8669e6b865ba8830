package languagescreen

import android.content.Intent
import android.view.View
import app.util.RuntimeLocaleChanger
import com.gt.name.ui.language.LanguageSelectionActivity
import com.gt.name.ui.main.MainActivity
import com.gt.name.ui.onboarding.OnBoardingActivity

/**
 * Continue: saves the selected language (the app's screens then run in it), records that the
 * language was chosen and leads on: to onboarding while it has not been gone through, else main.
 */
class ContinueClickListener(
    private val activity: LanguageSelectionActivity,
    private val kind: Int,
    private val adapter: LanguageAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Saved before leaving, so the next screen starts in the chosen language.
        RuntimeLocaleChanger.saveLanguage(adapter.selectedLanguage)
        val settingRepository = activity.viewModel.settingRepository
        // Marked before the first-launch check, so onboarding afterwards goes to main rather than
        // back here.
        settingRepository.markLanguageHadSet()
        val next = if (settingRepository.isFirstLaunch()) OnBoardingActivity::class.java else MainActivity::class.java
        activity.startActivity(Intent(activity, next))
        // Finished so back does not return to the language choice.
        activity.finish()
    }
}

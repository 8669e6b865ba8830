package onboarding

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.gt.name.ui.language.LanguageSelectionActivity
import com.gt.name.ui.main.MainActivity
import com.gt.name.ui.onboarding.OnBoardingActivity

/**
 * Next/skip: goes to the next slide; on the last one marks onboarding as done and leaves it for
 * the language choice (until a language has been set) or the main screen.
 */
class NextPageClickListener(
    private val viewPager: ViewPager2,
    private val activity: OnBoardingActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Not yet on the last slide: advance and stay.
        if (viewPager.currentItem < viewPager.adapter!!.itemCount - 1) {
            viewPager.currentItem += 1
            return
        }
        val settingRepository = activity.viewModel.settingRepository
        // Recorded on every exit, whether the language screen or main follows.
        settingRepository.markOnBoardStarted()
        // Each of onboarding and the language screen marks its own step before it checks the other
        // one.
        val next = if (settingRepository.isLanguageHadSet()) MainActivity::class.java else LanguageSelectionActivity::class.java
        activity.startActivity(Intent(activity, next))
        // Finished so back does not return to the slides.
        activity.finish()
    }
}

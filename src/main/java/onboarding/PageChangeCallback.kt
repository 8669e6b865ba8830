package onboarding

import androidx.viewpager2.widget.ViewPager2
import com.gt.name.R
import com.gt.name.ui.onboarding.OnBoardingActivity
import databinding.OnBoardingBinding

/**
 * Labels the next/skip button: "Next" on every slide but the last, "Get started" on the last.
 */
class PageChangeCallback(private val activity: OnBoardingActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // The cast fails if the activity's binding is of another type.
        val binding = activity.viewBinding as OnBoardingBinding
        // With 3 slides only position 2 shows Get started.
        val last = position == binding.vpSlider.adapter!!.itemCount - 1
        binding.skipBtn.setText(if (last) R.string.onboarding_start else R.string.onboarding_next)
    }
}

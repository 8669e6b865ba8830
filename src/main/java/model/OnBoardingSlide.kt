package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.gt.name.R

/**
 * One onboarding page: its picture, title and text.
 */
data class OnBoardingSlide(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val textRes: Int
) {
    companion object {
        /**
         * List order is page order, and the last entry is where the button finishes onboarding.
         * Each slide needs its own image because SlideCallback keys slides by picture.
         */
        val data: List<OnBoardingSlide> = listOf(
            OnBoardingSlide(R.drawable.onboarding_1, R.string.onboarding_title_1, R.string.onboarding_text_1),
            OnBoardingSlide(R.drawable.onboarding_2, R.string.onboarding_title_2, R.string.onboarding_text_2),
            OnBoardingSlide(R.drawable.onboarding_3, R.string.onboarding_title_3, R.string.onboarding_text_3)
        )
    }
}

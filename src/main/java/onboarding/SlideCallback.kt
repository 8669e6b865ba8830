package onboarding

import androidx.recyclerview.widget.DiffUtil
import model.OnBoardingSlide

object SlideCallback : DiffUtil.ItemCallback<OnBoardingSlide>() {
    /**
     * Slides are keyed by picture, so two slides with one image would count as the same item.
     */
    override fun areItemsTheSame(oldItem: OnBoardingSlide, newItem: OnBoardingSlide) = oldItem.imageRes == newItem.imageRes

    override fun areContentsTheSame(oldItem: OnBoardingSlide, newItem: OnBoardingSlide) = oldItem == newItem
}

/*
 * Shows a swipeable ViewPager of slide images for one tutorial page, chosen through an intent
 * extra. onCreate enables edge-to-edge insets and the toolbar back action. It then builds the
 * adapter, loads the page's slideDrawableImages, binds the page indicator and registers the
 * page-change callback. The indicator observes the adapter, so its dots follow later data changes.
 * The next button receives the same pager, so it works on the pager the callback watches.
 */
package com.gt.name.ui.help

import databinding.HelpSliderBinding
import helpscreen.NextSlideClickListener
import helpscreen.SliderAdapter
import helpscreen.SliderBackClickListener
import helpscreen.SliderImages
import helpscreen.SliderPageChangeCallback
import insets.PaddingInsetsListener
import app.onboarding.TutorialPage
import com.gt.name.ui.base.activity.ViewBindingActivity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

class HelpSliderActivity : ViewBindingActivity<HelpSliderBinding>() {

    // Falls back to the ads slides when no page type was passed in the intent
    val SliderType: TutorialPage
        get() = intent.getSerializableExtra("com.gt.name.ui.help.TYPE_ARG") as? TutorialPage ?: TutorialPage.ADS

    override fun inflateViewBinding(inflater: LayoutInflater) = HelpSliderBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, PaddingInsetsListener(this, 5))

        viewBinding.toolbar.setNavigationOnClickListener(SliderBackClickListener(this, 0))

        viewBinding.vpSlider.apply {
            val sliderAdapter = SliderAdapter(SliderImages)
            adapter = sliderAdapter
            // SliderType reads the intent again on each access. Because of the safe cast, an extra
            // of any other type also yields the ADS slides.
            sliderAdapter.setSlides(SliderType.slideDrawableImages)
            viewBinding.pageIndicator.setViewPager(this)
            // Without this observer, the indicator would keep the slide count it read when
            // setViewPager bound it.
            sliderAdapter.registerAdapterDataObserver(viewBinding.pageIndicator.adapterDataObserver)
            registerOnPageChangeCallback(SliderPageChangeCallback(this, this@HelpSliderActivity))
        }

        // The button gets the pager itself, so it can move pages directly.
        viewBinding.nextButton.setOnClickListener(NextSlideClickListener(viewBinding.vpSlider, this))
    }

}

/*
 * Sets up the onboarding screen: slides from OnBoardingSlide.data go into a pager through
 * OnBoardingAdapter, a tab row is linked to that pager, and listener objects built with this
 * activity react to page changes, skip clicks and window insets on the banner. All wiring runs
 * once in onCreate, after the base class has created the binding that the cast below relies on.
 */
package com.gt.name.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayoutMediator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.gt.name.ui.base.activity.ViewBindingActivity
import databinding.OnBoardingBinding
import insets.BannerInsetsListener
import model.OnBoardingSlide
import onboarding.NextPageClickListener
import onboarding.OnBoardingAdapter
import onboarding.PageChangeCallback
import onboarding.SlideCallback
import tabs.TabConfigurator

class OnBoardingActivity : ViewBindingActivity<ViewBinding>() {

    val viewModel: OnBoardingViewModel by viewModels()

    override fun inflateViewBinding(inflater: LayoutInflater): ViewBinding {
        return OnBoardingBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)
        // Content draws behind the system bars, so bar insets are left to the listener attached to
        // banner below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        (viewBinding as OnBoardingBinding).apply {

            val viewPager = vpSlider
            val adapter = OnBoardingAdapter(SlideCallback)
            // The adapter is set before TabLayoutMediator.attach runs, because attach throws if
            // the pager has no adapter yet.
            viewPager.adapter = adapter
            adapter.submitList(OnBoardingSlide.data)

            TabLayoutMediator(tabLayout, viewPager, TabConfigurator(29)).attach()

            viewPager.registerOnPageChangeCallback(PageChangeCallback(this@OnBoardingActivity))
            skipBtn.setOnClickListener(NextPageClickListener(viewPager, this@OnBoardingActivity))
            ViewCompat.setOnApplyWindowInsetsListener(banner, BannerInsetsListener(this@OnBoardingActivity, 4))

        }
    }

}

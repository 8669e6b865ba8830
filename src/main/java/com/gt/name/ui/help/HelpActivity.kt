/*
 * Builds the help screen as a vertical list of tutorial rows. onCreate turns on edge-to-edge
 * drawing and wires the insets, the toolbar navigation and the feedback row. It then inflates one
 * row per tutorial page into layoutHelpItems, in enum declaration order. Each row shows the page's
 * title and description resources and gets a click listener bound to that page. Premium users get
 * every page except ADS, and other users get all pages.
 */
package com.gt.name.ui.help

import databinding.HelpActivityBinding
import databinding.HelpItemViewBinding
import ui.listeners.ButtonActionFinishClickListener as BackClickListener
import ui.listeners.InsetsListener as ContentInsetsListener
import ui.listeners.NameItemClickListener as FeedbackClickListener
import ui.listeners.HelpItemClickListener
import app.onboarding.TutorialPage
import com.gt.name.ui.base.activity.ViewBindingActivity
import com.zipoapps.premiumhelper.PremiumHelper as PremiumState

import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

class HelpActivity : ViewBindingActivity<HelpActivityBinding>() {

    override fun inflateViewBinding(inflater: LayoutInflater) = HelpActivityBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content now draws behind the system bars, so the insets listener on the root must supply
        // the spacing.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, ContentInsetsListener(this, 0))

        viewBinding.toolbar.setNavigationOnClickListener(BackClickListener(this, 0))

        viewBinding.layoutFeedback.setOnClickListener(FeedbackClickListener(this, 0))

        val layoutHelpItems = viewBinding.layoutHelpItems
        // Premium status is read only once, here, so the rows stay the same if it changes while
        // the screen is open.
        val items = if (PremiumState.isPremium()) { TutorialPage.entries.filter { it != TutorialPage.ADS } } else { TutorialPage.entries }
        for (currentItem in items) {
            // attachToParent is false so the parent's layout params apply, but the row must still
            // be added by hand below.
            val itemBinding = HelpItemViewBinding.inflate(layoutInflater, layoutHelpItems, false)
            itemBinding.apply {
                // Each listener captures its own loop page, so every row reports the page it
                // displays.
                root.setOnClickListener(HelpItemClickListener(currentItem, this@HelpActivity))
                tvName.setText(currentItem.titleRes)
                tvDesc.setText(currentItem.descriptionRes)
            }
            layoutHelpItems.addView(itemBinding.root)
        }
    }

}

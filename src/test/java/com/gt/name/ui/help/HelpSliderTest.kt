package com.gt.name.ui.help

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.onboarding.TutorialPage
import com.gt.name.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A help topic's slides: next walks them, the last one says Done and leaves. */
@RunWith(RobolectricTestRunner::class)
class HelpSliderTest {
    @Test
    fun nextWalksTheTopicsSlidesThenLeaves() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, HelpSliderActivity::class.java).putExtra("com.gt.name.ui.help.TYPE_ARG", TutorialPage.EDIT_NAME)
        val slider = Robolectric.buildActivity(HelpSliderActivity::class.java, intent).setup().get()
        val binding = slider.viewBinding
        // EDIT_NAME has five slides, so four presses reach the last one, index 4.
        assertEquals(5, binding.vpSlider.adapter!!.itemCount)
        repeat(4) { binding.nextButton.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(4, binding.vpSlider.currentItem)
        // On the last slide the button reads Done, and one more press finishes the activity
        // instead of paging.
        assertEquals(app.getString(R.string.help_done), binding.nextButton.text.toString())
        binding.nextButton.performClick()
        assertTrue(slider.isFinishing)
    }
}

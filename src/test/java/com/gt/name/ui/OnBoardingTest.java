package com.gt.name.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.gt.name.ui.language.LanguageSelectionActivity;
import com.gt.name.ui.onboarding.OnBoardingActivity;
import databinding.OnBoardingBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    @Test
    public void nextWalksTheSlidesAndTheLastLeavesOnboarding() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        OnBoardingBinding binding = (OnBoardingBinding) activity.getViewBinding();
        // Index of the final slide. The loop presses next once for each slide after the first.
        int last = binding.vpSlider.getAdapter().getItemCount() - 1;
        assertTrue(activity.getViewModel().settingRepository.isFirstLaunch());

        // Each press moves exactly one page. Idling lets the pager settle before its position is
        // read.
        for (int page = 1; page <= last; page++) {
            binding.skipBtn.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, binding.vpSlider.getCurrentItem());
        }
        assertEquals("Get started", binding.skipBtn.getText().toString());
        assertFalse(activity.isFinishing());

        // No idle is needed here. The last press finishes at once, starts language selection and
        // clears the first-launch flag.
        binding.skipBtn.performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.getViewModel().settingRepository.isFirstLaunch());
    }
}

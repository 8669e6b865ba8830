package com.gt.name.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import app.util.AppLanguage;
import app.util.RuntimeLocaleChanger;
import com.gt.name.ui.language.LanguageSelectionActivity;
import com.gt.name.ui.onboarding.OnBoardingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionTest {

    @Test
    public void chosenLanguageIsSavedAndAppliedOnTheNextStart() {
        LanguageSelectionActivity activity =
                Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        // The list rows follow AppLanguage's declaration order, so French's ordinal is also its
        // adapter position.
        int french = AppLanguage.FR.ordinal();
        activity.getViewBinding().languageList.findViewHolderForAdapterPosition(french).itemView.performClick();
        // Runs the posted selection work, so French is recorded before Continue is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        activity.getViewBinding().continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppLanguage.FR, RuntimeLocaleChanger.INSTANCE.getSavedLanguage());
        assertTrue(activity.getViewModel().settingRepository.isLanguageHadSet());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // onboarding has not been gone through in this fresh install
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());

        // Building onboarding from the started intent shows the saved locale is applied to the
        // next screen's resources, not only stored.
        Activity started = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
        assertEquals("fr", started.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}

package com.gt.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import androidx.test.core.app.ApplicationProvider;
import app.bitmap.WallpaperUtils;
import app.inject.AppComponent;
import app.util.RuntimeLocaleChanger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Application of the manifest starts and injects itself from the graph it builds. */
@RunWith(RobolectricTestRunner.class)
public class NameGeneratorAppTest {

    @Test
    public void startsWithItsGraph() {
        NameGeneratorApp app = ApplicationProvider.getApplicationContext();
        // The providers are read straight from the component, to compare them with what the app
        // was injected with.
        AppComponent component = (AppComponent) app.generatedComponent();

        // the injected repositories are the component's singletons: what one stores, the other reads
        app.getLiveWallpaperRepository().get().setText("Nick");
        assertEquals("Nick", component.backgroundRepositoryProvider.get().getText());
        app.getConfigProvider().markLanguageHadSet();
        assertTrue(component.settingRepositoryProvider.get().isLanguageHadSet());
        // The locale changer gets the very same preferences instance, not an equal one.
        assertSame(app.getSharedPreferences(), RuntimeLocaleChanger.sharedPreferences);

        // the cube face provider renders the stored text
        Bitmap face = (Bitmap) WallpaperUtils.INSTANCE.getCachedBitmap().invoke();
        assertEquals(512, face.getWidth());
    }
}

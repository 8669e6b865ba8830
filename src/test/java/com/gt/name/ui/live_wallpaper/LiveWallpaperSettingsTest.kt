package com.gt.name.ui.live_wallpaper

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.names.repository.CubeFaceSetting
import app.names.repository.LiveWallpaperRepository
import app.onboarding.IconResource
import app.util.TextBitmapRenderer
import app.wallpaper.ui.BackgroundViewModel
import app.wallpaper.ui.SaveBackgroundAction
import com.gt.name.ui.live_wallpaper.cube_setting.CubeSettingViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The live wallpaper's settings as its screens' view models store them, over the app's repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveWallpaperSettingsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val repository = LiveWallpaperRepository(context, prefs)

    /**
     * Observing forever activates the LiveData so it loads a value, and the idle delivers it. The
     * observer is never removed.
     */
    private fun <T> LiveData<T>.current(): T? {
        observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun cubeSettingsAreStoredUnderTheRendererKeysAndReadBack() {
        val settings = CubeSettingViewModel(repository)
        // Values are stored in renderer units: wall size 100 becomes 2, and rotation speed 25
        // becomes 0.5 for xspeed.
        settings.setWallSize(100f)
        settings.setRotationSpeed(25f)
        settings.setChangingInterval(0f)
        settings.setMainCan(0.5f)
        settings.setAutoChange(false)
        // The names differ from the keys: autoChange is stored as allow_rotate, and
        // rotationBackgroundPhoto as enable_interaction.
        settings.setRotationBackgroundPhoto(true)
        // The renderer (opengl.CubeRenderer) reads these keys, unscaled.
        assertEquals(2f, prefs.getFloat("cube_size", 0f))
        assertEquals(0.5f, prefs.getFloat("xspeed", 0f))
        // The default of 1 on read proves that interval 0 was written as 0.
        assertEquals(0f, prefs.getFloat("yspeed", 1f))
        assertEquals(0.5f, prefs.getFloat("cube_opacity", 0f))
        assertEquals(false, prefs.getBoolean("allow_rotate", true))
        assertEquals(true, prefs.getBoolean("enable_interaction", false))

        // A second view model on a new repository sees only what was stored, and gets the
        // slider-scale values back.
        val again = CubeSettingViewModel(LiveWallpaperRepository(context, prefs))
        assertEquals(100f, again.wallSize.current())
        assertEquals(25f, again.rotationSpeed.current())
        assertEquals(0f, again.changingInterval.current())
        assertEquals(0.5f, again.mainCan.current())
        assertEquals(false, again.autoChange.current())
        assertEquals(true, again.rotationBackgroundPhoto.current())
    }

    @Test
    fun aChosenDefaultBackgroundIsSavedAsTheWallpaperBackground() {
        val backgrounds = BackgroundViewModel(repository)
        // The saved index is stored at once as type "custom", path "3", and a one-shot result
        // event is posted.
        runBlocking { SaveBackgroundAction(backgrounds, backgrounds.backgrounds[3])() }
        assertEquals("custom", prefs.getString("type", null))
        assertEquals("3", prefs.getString("path", null))
        assertNotNull(backgrounds.saveResult.value?.getContentIfNotHandled())
        // The picture itself is written off the main thread.
        val file = File(context.getDir("NameGenerator", Context.MODE_PRIVATE), "background.png")
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5 s for the file to appear. The extra 200 ms lets the writer finish filling
        // it.
        while (!file.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(200)
        val saved = BitmapFactory.decodeFile(file.path)
        // wallpaper_fuerteventura's placeholder colour
        assertEquals(Color.rgb(220, 190, 120), saved.getPixel(saved.width / 2, saved.height / 2))
    }

    @Test
    fun theCubeFaceShowsTheNameOverABackgroundOfTheStoredOpacity() {
        repository.text = "Ana"
        repository.cubeOpacity = 0.5f
        val face = TextBitmapRenderer.renderBitmap(context, repository.getCubeSettings())
        // The face is rendered 512 px wide.
        assertEquals(512, face.width)
        // The face background is drawn once, at half opacity.
        assertEquals(128, Color.alpha(face.getPixel(2, 2)))
        val blank = TextBitmapRenderer.renderBitmap(context, CubeFaceSetting("", IconResource.DefaultIcon, 0.5f))
        var textPixels = 0
        // Samples every 4th pixel, 16384 points, against the same face with an empty name. More
        // than 50 differing points means text was drawn.
        for (x in 0 until 512 step 4) for (y in 0 until 512 step 4) if (face.getPixel(x, y) != blank.getPixel(x, y)) textPixels++
        assertTrue("the name is drawn on the face", textPixels > 50)
    }
}

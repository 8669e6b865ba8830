package opengl

import android.content.Context
import android.graphics.Bitmap
import android.app.Application
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shader.ShaderStyle

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CubeRendererTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    @Test
    fun turnsBySpeedWhileRotateIsAllowedAndNoFingerHolds() {
        // commit writes at once, so the renderer built next reads these speeds.
        prefs.edit().putFloat("xspeed", 2f).putFloat("yspeed", 3f).commit()
        val renderer = CubeRenderer(context)
        renderer.turn()
        renderer.turn()
        // Two turns at 2 and 3 per turn give 4 and 6.
        assertEquals(4f, renderer.state.angleX, 0f)
        assertEquals(6f, renderer.state.angleY, 0f)
        // A held finger stops the turning, so angleY stays at 6.
        renderer.state.touchDown = true
        renderer.turn()
        assertEquals(6f, renderer.state.angleY, 0f)

        prefs.edit().putBoolean("allow_rotate", false).commit()
        val still = CubeRenderer(context)
        still.turn()
        assertEquals(0f, still.state.angleY, 0f)
    }

    @Test
    fun picksStoredEffectAndSavedFace() {
        // With nothing stored, the effect is FIRE and the face is a 1-pixel-wide bitmap.
        assertEquals(ShaderStyle.FIRE, CubeRenderer(context).effect)
        assertEquals(1, CubeRenderer(context).faceBitmap().width)

        prefs.edit().putInt("live_wallpaper_effect", ShaderStyle.RAIN.id).commit()
        val face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        // getDir adds the "app_" prefix to the folder name, and PNG ignores the quality argument.
        File(context.getDir("NameGenerator", Context.MODE_PRIVATE), "cube_face.png").outputStream()
            .use { face.compress(Bitmap.CompressFormat.PNG, 0, it) }
        val renderer = CubeRenderer(context)
        assertEquals(ShaderStyle.RAIN, renderer.effect)
        assertEquals(64, renderer.faceBitmap().width)

        // An id that no style has falls back to NONE.
        prefs.edit().putInt("live_wallpaper_effect", 12345).commit()
        assertEquals(ShaderStyle.NONE, CubeRenderer(context).effect)
    }

    @Test
    fun everyEffectLoadsItsShaderAsset() {
        for (style in ShaderStyle.entries) {
            // NONE has no shader to load.
            if (style != ShaderStyle.NONE) assertNotNull(style.getShaderObject(context))
        }
    }
}

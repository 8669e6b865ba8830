/*
 * Persists live wallpaper settings in SharedPreferences. Most settings pair a read/write property
 * with a flow or holder built on the same key and default, so writers and observers share one
 * stored value, and the two defaults must be changed together. Shader and effect are stored as
 * ints and turned into richer types on read. Bitmaps go through WallpaperUtils: saveCubeFace
 * suspends on IO, saveCustomBackground returns at once and saves in the background, and saveBitmap
 * runs on the caller's thread.
 */
package app.names.repository

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap

import androidx.core.content.edit

import app.effects.BackgroundItem
import app.peltenix.PelteNixData
import app.onboarding.IconResource
import app.preferences.PreferenceFlowDelegate
import app.settings.PreferenceValue
import app.bitmap.WallpaperUtils
import shader.ShaderStyle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveWallpaperRepository(private val context: Context, private val preferences: SharedPreferences) : BackgroundRepository {
    override var text: String by PreferenceValue(preferences, "text_value", "", String::class)

    override var cubeOpacity: Float by PreferenceValue(preferences, "cube_opacity", 0f, Float::class)

    override val cubeOpacityFlow: Flow<Float> by PreferenceFlowDelegate(preferences, "cube_opacity", 0f, Float::class)

    /**
     * The default is the id of the first entry in iconResources; first() throws
     * NoSuchElementException if that list is empty.
     */
    private var cubeShaderId: Int by PreferenceValue(
        preferences,
        "cube_shader",
        PelteNixData.iconResources.first().id,
        Int::class
    )

    /**
     * Built once, when the repository is constructed, from a delegate with the same key and
     * default as cubeShaderId.
     */
    override val cubeShaderHolder: IconFlowMapper = IconFlowMapper(
        PreferenceFlowDelegate(
            preferences,
            "cube_shader",
            PelteNixData.iconResources.first().id,
            Int::class
        ).value
    )

    // -1 stands for the default shader
    override var cubeShader: IconResource
        get() {
            val id = cubeShaderId
            // For example, a stored 42 gives IconRef(42), while a stored -1 gives DefaultIcon.
            return if (id == -1) IconResource.DefaultIcon else IconResource.IconRef(id)
        }
        set(value) {
            cubeShaderId = value.id
        }

    private var liveEffectId: Int by PreferenceValue(
        preferences,
        "live_wallpaper_effect",
        ShaderStyle.FIRE.id,
        Int::class
    )

    /**
     * Shares the key and FIRE default with liveEffectId, so setLiveEffect changes the value this
     * holder was built from.
     */
    override val liveEffectHolder: EffectFlowMapper = EffectFlowMapper(
        PreferenceFlowDelegate(
            preferences,
            "live_wallpaper_effect",
            ShaderStyle.FIRE.id,
            Int::class
        ).value
    )

    override fun setLiveEffect(effect: ShaderStyle) {
        liveEffectId = effect.id
    }

    override var xSpeed: Float by PreferenceValue(preferences, "xspeed", 0f, Float::class)

    override val xSpeedFlow: Flow<Float> by PreferenceFlowDelegate(preferences, "xspeed", 0f, Float::class)

    /**
     * ySpeed defaults to 1 while xSpeed defaults to 0; each flow repeats its own default.
     */
    override var ySpeed: Float by PreferenceValue(preferences, "yspeed", 1f, Float::class)

    override val ySpeedFlow: Flow<Float> by PreferenceFlowDelegate(preferences, "yspeed", 1f, Float::class)

    override var cubeSize: Float by PreferenceValue(preferences, "cube_size", 1.5f, Float::class)

    override val cubeSizeFlow: Flow<Float> by PreferenceFlowDelegate(preferences, "cube_size", 1.5f, Float::class)

    override var allowRotate: Boolean by PreferenceValue(preferences, "allow_rotate", true, Boolean::class)

    override val allowRotateFlow: Flow<Boolean> by PreferenceFlowDelegate(preferences, "allow_rotate", true, Boolean::class)

    override var enableInteraction: Boolean by PreferenceValue(preferences, "enable_interaction", false, Boolean::class)

    override val enableInteractionFlow: Flow<Boolean> by PreferenceFlowDelegate(
        preferences,
        "enable_interaction",
        false,
        Boolean::class
    )

    /**
     * A snapshot taken at call time: each field is a separate preference read.
     */
    override fun getCubeSettings(): CubeFaceSetting {
        return CubeFaceSetting(
            text = text,
            shader = cubeShader,
            opacity = cubeOpacity
        )
    }

    override suspend fun saveCubeFace(bitmap: Bitmap) {
        // Moves the file write off the calling thread; the caller resumes only after it finishes.
        withContext(Dispatchers.IO) {
            WallpaperUtils.saveCubeFace(context, bitmap)
        }
    }

    override fun saveCustomBackground(background: BackgroundItem) {
        // The type and path are written before the image is saved, so readers can see "custom"
        // before the file exists.
        preferences.edit {
            putString("type", "custom")
            putString("path", background.tag.toString())
        }

        // Runs in GlobalScope, so the save is not tied to any caller's lifetime and this method
        // returns before the image is decoded.
        GlobalScope.launch(Dispatchers.IO) {
            // Decodes at the full screen size taken from the system display metrics, for example
            // 1080 by 2400.
            val image = WallpaperUtils.decodeSampledBitmap(
                context.resources,
                background.imageSource,
                Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels
            )
            WallpaperUtils.saveBackground(context, image)
        }
    }

    override fun saveBitmap(bitmap: Bitmap) {
        // Unlike the other save methods, this one does not change dispatcher.
        WallpaperUtils.saveBackground(context, bitmap)
    }
}

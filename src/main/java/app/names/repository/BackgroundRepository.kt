package app.names.repository

import android.graphics.Bitmap
import app.effects.BackgroundItem
import app.onboarding.IconResource
import kotlinx.coroutines.flow.Flow
import shader.ShaderStyle

/** The live wallpaper's settings: the cube face text, picture and effect, the cube, the background. */
interface BackgroundRepository {
    var text: String
    var cubeOpacity: Float
    val cubeOpacityFlow: Flow<Float>
    val cubeShaderHolder: Flow<IconResource>
    var cubeShader: IconResource
    val liveEffectHolder: Flow<ShaderStyle>
    fun setLiveEffect(effect: ShaderStyle)
    var xSpeed: Float
    val xSpeedFlow: Flow<Float>
    var ySpeed: Float
    val ySpeedFlow: Flow<Float>
    var cubeSize: Float
    val cubeSizeFlow: Flow<Float>
    var allowRotate: Boolean
    val allowRotateFlow: Flow<Boolean>
    var enableInteraction: Boolean
    val enableInteractionFlow: Flow<Boolean>
    fun getCubeSettings(): CubeFaceSetting
    /**
     * The only suspending save; it must be called from a coroutine, while the other saves are
     * plain calls.
     */
    suspend fun saveCubeFace(bitmap: Bitmap)
    fun saveCustomBackground(background: BackgroundItem)
    fun saveBitmap(bitmap: Bitmap)
}

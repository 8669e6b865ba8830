package shaders

import android.content.res.Resources

/**
 * The "Snow" effect, from assets/fragment_shaders/snow.
 */
class SnowShader(resources: Resources) : EffectShader(resources) {
    /**
     * Must equal the snow file name under assets/fragment_shaders exactly.
     */
    override fun getShaderName() = "snow"
}

package shaders

import android.content.res.Resources

/**
 * The "Rain" effect, from assets/fragment_shaders/rain.
 */
class RainShader(resources: Resources) : EffectShader(resources) {
    /**
     * Must equal the rain file name under assets/fragment_shaders exactly.
     */
    override fun getShaderName() = "rain"
}

package shaders

import android.content.res.Resources

/**
 * The "Into You" effect, from assets/fragment_shaders/into_you.
 */
class IntoYouShader(resources: Resources) : EffectShader(resources) {
    /**
     * Must equal the into_you file name under assets/fragment_shaders exactly.
     */
    override fun getShaderName() = "into_you"
}

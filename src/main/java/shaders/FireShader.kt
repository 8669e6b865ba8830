package shaders

import android.content.res.Resources

/**
 * The "Fire" effect, from assets/fragment_shaders/fire.
 */
class FireShader(resources: Resources) : EffectShader(resources) {
    /**
     * Must equal the fire file name under assets/fragment_shaders exactly.
     */
    override fun getShaderName() = "fire"
}

package shaders

import android.content.res.Resources

/**
 * The "Universe" effect, from assets/fragment_shaders/universe.
 */
class UniverseShader(resources: Resources) : EffectShader(resources) {
    /**
     * Must equal the universe file name under assets/fragment_shaders exactly.
     */
    override fun getShaderName() = "universe"
}

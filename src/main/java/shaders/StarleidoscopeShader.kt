package shaders

import android.content.res.Resources

/**
 * The "Starleidoscope" effect, from assets/fragment_shaders/starleidoscope.
 */
class StarleidoscopeShader(resources: Resources) : EffectShader(resources) {
    /**
     * Must equal the starleidoscope file name under assets/fragment_shaders exactly.
     */
    override fun getShaderName() = "starleidoscope"
}

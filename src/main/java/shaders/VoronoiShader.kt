package shaders

import android.content.res.Resources

/**
 * The "Voronoi" effect, from assets/fragment_shaders/voronoi.
 */
class VoronoiShader(resources: Resources) : EffectShader(resources) {
    /**
     * Must equal the voronoi file name under assets/fragment_shaders exactly.
     */
    override fun getShaderName() = "voronoi"
}

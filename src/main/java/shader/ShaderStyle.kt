/*
 * Lists the selectable shader backgrounds, each tied to a preview drawable resource, and builds
 * the matching ShaderObject on demand. The resource ID also serves as the style's id, and mapItems
 * turns a stored id back into its style.
 */
package shader

import shaders.FireShader
import shaders.IntoYouShader
import shaders.RainShader
import shaders.SnowShader
import shaders.StarleidoscopeShader
import shaders.UniverseShader
import shaders.VoronoiShader
import android.content.Context
import app.gl.ShaderObject
import com.gt.name.R

enum class ShaderStyle(val shaderImageRes: Int) {
    /**
     * NONE uses -1 because it has no preview image, and it produces no shader.
     */
    NONE(-1),

    FIRE(R.drawable.shader_fire),
    VORONOI(R.drawable.shader_voronoi),
    INTO_YOU(R.drawable.shader_into_you),
    RAIN(R.drawable.shader_rain),
    SNOW(R.drawable.shader_snow),
    STARLEIDOSCOPE(R.drawable.shader_starleidoscope),
    UNIVERSE(R.drawable.shader_universe)
    ;

    companion object {
        val mapItems = ShaderStyle.entries.associateBy { it.shaderImageRes }
    }

    val id: Int
        get() = shaderImageRes

    fun getShaderObject(context: Context): ShaderObject? =
        when (this) {
            NONE -> null
            FIRE -> FireShader(context.resources)
            VORONOI -> VoronoiShader(context.resources)
            INTO_YOU -> IntoYouShader(context.resources)
            // Rain is the only style whose speed is set after construction, here to 5.
            RAIN -> RainShader(context.resources).apply { speed = 5f }
            SNOW -> SnowShader(context.resources)
            STARLEIDOSCOPE -> StarleidoscopeShader(context.resources)
            UNIVERSE -> UniverseShader(context.resources)
        }
}

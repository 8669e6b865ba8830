/*
 * Builds an OpenGL ES 2.0 program that draws a full-screen quad with a fragment shader picked by
 * the subclass. The constructor compiles a pass-through vertex shader and reads the named fragment
 * source from assets. It then adds declarations for the vResolution and vTime uniforms and links
 * both shaders into programId, while vertexBuffer supplies the quad vertices. GL calls need a
 * current context on the calling thread, so instances must be built on the GL thread.
 */
package app.gl

import android.content.res.Resources
import android.opengl.GLES20
import android.os.SystemClock
import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

abstract class ShaderObject(resources: Resources) {

    /**
     * The base init block calls this before subclass property initializers run, so an override
     * must not depend on the subclass's own fields.
     */
    abstract fun getShaderName(): String
    abstract fun draw()

    open fun getComponentCount(): Int = 1

    val programId: Int
    var positionHandle: Int = 0
    var values: FloatArray? = null
    /**
     * Holds twelve floats: four x,y,z clip-space vertices covering the whole viewport, ordered
     * top-left, bottom-left, bottom-right, top-right.
     */
    val quadCoords = floatArrayOf(
        -1.0f, 1.0f, 0.0f,
        -1.0f, -1.0f, 0.0f,
        1.0f, -1.0f, 0.0f,
        1.0f, 1.0f, 0.0f
    )

    /**
     * Built on first access. GL reads client-side vertex arrays from direct, native-order buffers,
     * and 12 floats × 4 bytes gives 48 bytes. The position is reset to 0 after the put so that
     * reads start at the first vertex.
     */
    val vertexBuffer: FloatBuffer by lazy {
        val byteBuffer = ByteBuffer.allocateDirect(quadCoords.size * 4)
        byteBuffer.order(ByteOrder.nativeOrder())
        val floatBuffer = byteBuffer.asFloatBuffer()
        floatBuffer.put(quadCoords)
        floatBuffer.position(0)
        floatBuffer
    }

    val startTime = SystemClock.uptimeMillis()

    init {
        // The vertex shader copies vPosition to gl_Position unchanged, so quadCoords act directly
        // as clip coordinates.
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, "attribute vec4 vPosition;void main() {   gl_Position = vPosition;}")
        val stream = resources.assets.open("fragment_shaders/" + getShaderName())

        val fragmentCode = stream.bufferedReader().use { it.readText() }

        stream.close()

        var updatedShader = fragmentCode

        // The shared uniforms go after the first statement, or before main() when that comes first.
        if (fragmentCode.indexOf(";") < fragmentCode.indexOf("void main()")) {
            // For example, "precision mediump float;void main(){...}" becomes "precision mediump
            // float;uniform vec2 vResolution;uniform float vTime;void main(){...}". This keeps a
            // leading precision statement ahead of the float uniforms, which GLSL ES fragment
            // shaders need.
            updatedShader = fragmentCode.replaceFirst(";", ";uniform vec2 vResolution;uniform float vTime;")
        } else {
            // Source that begins with "void main()" gets both declarations placed directly before
            // it.
            updatedShader = fragmentCode.replaceFirst("void main()", "uniform vec2 vResolution;uniform float vTime;void main()")
        }
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, updatedShader)
        programId = GLES20.glCreateProgram().also {
            GLES20.glAttachShader(it, vertexShader)
            GLES20.glAttachShader(it, fragmentShader)
            GLES20.glLinkProgram(it)
        }

    }

    companion object {
        /**
         * Logs the full source, then returns the handle after compiling; compile status is not
         * read here.
         */
        fun loadShader(type: Int, shaderCode: String): Int {
            Log.d("ShaderHelper", "loadShader type = $type shaderCode = $shaderCode")
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, shaderCode)
            GLES20.glCompileShader(shader)
            return shader
        }
    }
}

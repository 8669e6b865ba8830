package shaders

import android.content.res.Resources
import android.opengl.GLES20
import android.os.SystemClock
import app.gl.ShaderObject

/**
 * A full-screen effect: its fragment shader is drawn over the whole viewport, with vResolution set
 * to the viewport size and vTime to the seconds since creation times speed.
 */
abstract class EffectShader(resources: Resources) : ShaderObject(resources) {

    var speed = 1f

    override fun draw() {
        GLES20.glUseProgram(programId)
        // The locations are looked up on every draw.
        positionHandle = GLES20.glGetAttribLocation(programId, "vPosition")
        GLES20.glEnableVertexAttribArray(positionHandle)
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer)
        // vResolution follows the current viewport, so a resize needs no extra call. For example,
        // a 1080x1920 viewport gives (1080, 1920).
        val viewport = IntArray(4)
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0)
        GLES20.glUniform2f(GLES20.glGetUniformLocation(programId, "vResolution"), viewport[2].toFloat(), viewport[3].toFloat())
        // Example: 2500 ms after creation at speed 2 gives vTime 5.0. Speed scales the whole
        // elapsed time, so changing it makes the animation jump.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "vTime"), (SystemClock.uptimeMillis() - startTime) / 1000f * speed)
        // The four corners of quadCoords in order make a triangle fan.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4)
        GLES20.glDisableVertexAttribArray(positionHandle)
    }
}

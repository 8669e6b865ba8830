package opengl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix
import android.preference.PreferenceManager
import app.gl.ShaderObject
import app.theme.RenderCallbacks
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import shader.ShaderStyle

/**
 * Draws the live wallpaper with OpenGL ES 2: the saved background over the whole screen, the chosen
 * effect over it, then a cube whose six faces carry the saved face image, sized and turned by the
 * cube settings LiveWallpaperRepository stores in the default preferences.
 */
class CubeRenderer(private val context: Context) : RenderCallbacks {

    /**
     * Touch and turn of the cube; the angles are in degrees about the X and Y axes.
     */
    class State {
        var touchEnabled = false
        /**
         * While true, turn() leaves the angles to the finger.
         */
        var touchDown = false
        var lastX = 0f
        var lastY = 0f
        var angleX = 0f
        var angleY = 0f
    }

    val state = State()
    /**
     * Full edge length: the mesh has half-edge 1, so the model is scaled by cubeSize / 2, and 1.5
     * gives faces 1.5 units wide.
     */
    var cubeSize = 1.5f
    /**
     * Degrees added per frame, so frame rate sets the real speed: 1 at 60 frames is 60 degrees a
     * second.
     */
    var xSpeed = 0f
    var ySpeed = 1f
    var allowRotate = true
    var effect = ShaderStyle.NONE

    /**
     * 0 means none yet; GL ignores 0 in deletes, so the first onSurfaceCreated can delete
     * unconditionally.
     */
    private var program = 0
    private var backgroundTexture = 0
    private var faceTexture = 0
    private var shader: ShaderObject? = null
    /**
     * 4x4 column-major matrices, as android.opengl.Matrix expects.
     */
    private val projection = FloatArray(16)
    private val model = FloatArray(16)
    private val mvp = FloatArray(16)

    /**
     * x, y, z, u, v of the four corners (top-left, bottom-left, bottom-right, top-right) of each face
     * of a cube of half-edge 1, the front face (z = 1) first; seen from outside, each face shows its
     * image upright.
     */
    private val cube = FloatArray(120).let { v ->
        var i = 0
        // 6 faces x 4 corners x 5 floats = 120. Axis order 2, 0, 1 puts the z faces first, so face
        // 0 is the front face the background uses.
        for (axis in intArrayOf(2, 0, 1)) for (sign in floatArrayOf(1f, -1f)) for (k in 0..3) {
            val s = CORNERS[2 * k]
            val t = CORNERS[2 * k + 1]
            // The face's own axis is fixed at +1 or -1.
            v[i + axis] = sign
            // s flips with sign so the image on the opposite face is not mirrored when seen from
            // outside.
            v[i + (axis + 1) % 3] = s * sign
            v[i + (axis + 2) % 3] = t
            // s and t in -1..1 map to u and v in 0..1; v is flipped because bitmap rows start at
            // the top. The top-left corner (-1, 1) gives (0, 0).
            v[i + 3] = (s + 1) / 2
            v[i + 4] = (1 - t) / 2
            i += 5
        }
        // A direct, native-ordered buffer, as glVertexAttribPointer needs for client data; 4 bytes
        // per float.
        ByteBuffer.allocateDirect(v.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(v)
    }

    init {
        // The fields hold the stored values before the first surface exists.
        readSettings()
    }

    /**
     * Reads the cube settings and the effect under the keys and defaults of LiveWallpaperRepository.
     */
    fun readSettings() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        cubeSize = prefs.getFloat("cube_size", 1.5f)
        xSpeed = prefs.getFloat("xspeed", 0f)
        ySpeed = prefs.getFloat("yspeed", 1f)
        allowRotate = prefs.getBoolean("allow_rotate", true)
        state.touchEnabled = prefs.getBoolean("enable_interaction", false)
        // An id with no effect (a resource id of another build) shows none, as EffectFlowMapper does.
        effect = ShaderStyle.mapItems[prefs.getInt("live_wallpaper_effect", ShaderStyle.FIRE.id)] ?: ShaderStyle.NONE
    }

    /**
     * An image saved in the wallpaper's folder (background.png, cube_face.png), or null if none is.
     */
    fun savedBitmap(name: String): Bitmap? {
        // The private app folder; a missing file gives null, as does a file decodeFile cannot
        // read.
        val file = File(context.getDir("NameGenerator", Context.MODE_PRIVATE), name)
        return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    /**
     * The saved face image; a plain white face until one is saved.
     */
    fun faceBitmap(): Bitmap =
        savedBitmap("cube_face.png") ?: Bitmap.createBitmap(intArrayOf(Color.WHITE), 1, 1, Bitmap.Config.ARGB_8888)

    /**
     * One frame of the automatic turn: xSpeed and ySpeed degrees, while rotation is allowed and no
     * finger holds the cube.
     */
    fun turn() {
        // Holding the cube pauses the turn; the angles keep their values, so the turn resumes from
        // there.
        if (allowRotate && !state.touchDown) {
            state.angleX += xSpeed
            state.angleY += ySpeed
        }
    }

    /**
     * Runs for each new context and again after the wallpaper was hidden, so settings, images and
     * effect changed meanwhile are taken up; the previous GL objects are deleted first.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        readSettings()
        // Before the first surface these ids are 0, which GL ignores.
        GLES20.glDeleteTextures(2, intArrayOf(backgroundTexture, faceTexture), 0)
        GLES20.glDeleteProgram(program)
        // The effect's program is replaced too, since readSettings may have changed the effect.
        shader?.let { GLES20.glDeleteProgram(it.programId) }
        program = GLES20.glCreateProgram().also {
            GLES20.glAttachShader(it, ShaderObject.loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
            GLES20.glAttachShader(it, ShaderObject.loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
            GLES20.glLinkProgram(it)
        }
        // With no saved background this stays 0, and onDrawFrame then skips the background.
        backgroundTexture = savedBitmap("background.png")?.let { texture(it) } ?: 0
        // texture() recycles the bitmap, so it cannot be used after this call.
        faceTexture = texture(faceBitmap())
        shader = effect.getShaderObject(context)
        // Alpha blending, so transparent parts of the effect and images show what lies behind
        // them.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glEnable(GLES20.GL_BLEND)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        // 45 degree vertical field of view, with depth from 1 to 20; 1080x1920 gives aspect
        // 0.5625.
        Matrix.perspectiveM(projection, 0, 45f, width.toFloat() / height, 1f, 20f)
        // The eye is 6 units in front of the cube's centre.
        Matrix.translateM(projection, 0, 0f, 0f, -6f)
    }

    override fun onDrawFrame(gl: GL10?) {
        // Depth testing is off for the background and effect so they never hide the cube; it is
        // turned on only for the cube.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        if (backgroundTexture != 0) {
            // The front face flattened to z = 0 covers the screen.
            Matrix.setIdentityM(mvp, 0)
            // Only element 10, the z scale, changes; x and y at +-1 reach the clip-space edges and
            // w stays 1.
            mvp[10] = 0f
            // One face: the front face, first in the buffer.
            draw(backgroundTexture, 1)
        }
        // The effect is drawn after the background and before the cube.
        shader?.draw()
        // The turn advances once per frame.
        turn()
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        Matrix.setIdentityM(model, 0)
        // rotateM post-multiplies, so vertices are scaled, then turned about Y, then about X.
        Matrix.rotateM(model, 0, state.angleX, 1f, 0f, 0f)
        Matrix.rotateM(model, 0, state.angleY, 0f, 1f, 0f)
        Matrix.scaleM(model, 0, cubeSize / 2, cubeSize / 2, cubeSize / 2)
        // projection already holds the eye translation, so mvp is projection x translate x model.
        Matrix.multiplyMM(mvp, 0, projection, 0, model, 0)
        draw(faceTexture, 6)
    }

    private fun draw(texture: Int, faces: Int) {
        GLES20.glUseProgram(program)
        // Locations are looked up on each draw; the names must match those in the shaders below.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVP"), 1, false, mvp, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        val position = GLES20.glGetAttribLocation(program, "aPos")
        val texCoord = GLES20.glGetAttribLocation(program, "aTex")
        cube.position(0)
        // Stride 20 bytes is 5 floats; position 0 starts xyz and position 3 starts uv.
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 20, cube)
        cube.position(3)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 20, cube)
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glEnableVertexAttribArray(texCoord)
        // Four vertices per face drawn as a fan make the two triangles of the quad.
        for (face in 0 until faces) GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, face * 4, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoord)
    }

    private fun texture(bitmap: Bitmap): Int {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        // Images of any size: OpenGL ES 2 needs clamping and no mipmaps for them.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // Uploads into the texture bound above; the bitmap is recycled right after.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        bitmap.recycle()
        return ids[0]
    }

    companion object {
        /**
         * Corners as (s, t): top-left, bottom-left, bottom-right, top-right, the fan order.
         */
        private val CORNERS = floatArrayOf(-1f, 1f, -1f, -1f, 1f, -1f, 1f, 1f)
        private const val VERTEX_SHADER =
            "uniform mat4 uMVP;attribute vec4 aPos;attribute vec2 aTex;varying vec2 vTex;" +
                "void main() { gl_Position = uMVP * aPos; vTex = aTex; }"
        private const val FRAGMENT_SHADER =
            "precision mediump float;uniform sampler2D uTex;varying vec2 vTex;" +
                "void main() { gl_FragColor = texture2D(uTex, vTex); }"
    }
}

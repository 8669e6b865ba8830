/*
 * Live wallpaper service whose engine draws a cube through its own OpenGL ES 2 render thread. The
 * engine's initializer creates the renderer, fills in any missing EGL factories and starts the
 * thread in continuous mode. onCreate registers an accelerometer listener, and onDestroy
 * unregisters it. The renderer reference is dropped in onDestroy. Touch drags change the rotation
 * angles held in the renderer's state object, which the renderer reads while drawing. The sensor
 * and preference callbacks are empty.
 */
package com.gt.livewallpaper.activity

import opengl.CubeRenderer
import app.image.EglWindowSurfaceFactory
import opengl.egl.BaseConfigChooser
import opengl.egl.EglContextFactory
import opengl.egl.GLRenderThread
import opengl.egl.RendererHost
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.EGL14
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import javax.microedition.khronos.egl.EGL10

open class DalveDexService : RendererHost() {
    /**
     * Set in each engine's onCreate and read again in onDestroy to unregister.
     */
    var sensorManager: SensorManager? = null

    override fun onCreateEngine(): WallpaperService.Engine {
        return Engine()
    }

    inner class Engine : RendererEngine(this@DalveDexService),
        SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener {
        /**
         * Cleared in onDestroy. onTouchEvent dereferences it with !!, so touch handling needs it
         * to be non-null.
         */
        var cubeRenderer: CubeRenderer? = null

        init {
            val renderer = CubeRenderer(this@DalveDexService.getBaseContext())
            cubeRenderer = renderer
            // The renderer may be attached only once per engine; a second attempt throws.
            if (glThread != null) {
                throw IllegalStateException("setRenderer has already been called for this instance.")
            }
            // Only factories that are still null get defaults, so any set earlier are kept.
            if (contextFactory == null) {
                contextFactory = EglContextFactory()
            }
            if (configChooser == null) {
                val chooser = BaseConfigChooser.ComponentSizeChooser()
                // EGL attribute list: minimum channel sizes, 16-bit depth, OpenGL ES 2 renderable
                chooser.configSpec = intArrayOf(EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_ALPHA_SIZE, 0, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE)
                // The configSpec asks for at least 4 bits per colour channel. These fields hold
                // 5/6/5 colour, 16-bit depth, and no alpha or stencil.
                chooser.valueBuffer = IntArray(1)
                chooser.alphaSize = 0
                chooser.depthSize = 16
                chooser.stencilSize = 0
                chooser.redSize = 5
                chooser.greenSize = 6
                chooser.blueSize = 5
                configChooser = chooser
            }
            if (surfaceFactory == null) {
                surfaceFactory = EglWindowSurfaceFactory(2)
            }
            // The thread takes whatever factories are stored at this point, defaults or not.
            val thread = GLRenderThread(renderer, configChooser, contextFactory, surfaceFactory)
            glThread = thread
            // The thread starts first. The render mode is then changed under the threadManager
            // monitor, and notifyAll wakes the thread if it is waiting on that monitor.
            thread.start()
            // Switch the render thread to continuous rendering
            synchronized(thread.threadManager) {
                thread.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
                (thread.threadManager as java.lang.Object).notifyAll()
            }
        }

        @SuppressLint("WrongConstant")
        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            // Without this call, the engine receives no onTouchEvent calls.
            this.setTouchEventsEnabled(true)

            // Events arrive at the game rate, but onSensorChanged ignores them.
            sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?

            val sensorManager = sensorManager
            // onDestroy relies on this manager having been set here.
            sensorManager!!.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME
            )
        }

        override fun onDestroy() {
            val sensorManager = sensorManager
            // The listener is removed before super.onDestroy, while the manager from onCreate is
            // still set.
            sensorManager!!.unregisterListener(this)

            cubeRenderer = null
            this.setTouchEventsEnabled(false)

            super.onDestroy()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

        override fun onSensorChanged(sensorEvent: SensorEvent?) {
        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        }

        override fun onTouchEvent(motionEvent: MotionEvent) {
            super.onTouchEvent(motionEvent)
            val x = motionEvent.getX()
            // Screen y grows downward, so negating it makes an upward drag increase y.
            val y = -motionEvent.getY()
            val renderer: CubeRenderer = cubeRenderer!!
            val cubeState = renderer.state
            // When touch is disabled, the method returns before lastX/lastY are updated, so the
            // next enabled move measures from an older point.
            if (!cubeState.touchEnabled) {
                return
            }

            val action = motionEvent.getAction()
            if (action == MotionEvent.ACTION_DOWN) {
                cubeState.touchDown = true
            } else if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // Example: a 10 px drag to the right gives dx = 10, so angleY grows by 10 ×
                    // 0.2 × 2 = 4.
                    val dx = x - cubeState.lastX
                    val dy = y - cubeState.lastY
                    val scale = 2
                    cubeState.angleX += dy * 0.2f * scale
                    cubeState.angleY += dx * 0.2f * scale
                }
            } else {
                cubeState.touchDown = false
            }

            // The last position is stored after every action, including DOWN. The first MOVE is
            // therefore measured from the touch-down point.
            cubeState.lastX = x
            cubeState.lastY = y
        }
    }
}

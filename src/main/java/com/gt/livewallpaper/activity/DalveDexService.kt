package com.gt.livewallpaper.activity

import B4.CubeRenderer
import app.image.EglWindowSurfaceFactory as WindowSurfaceFactory
import opengl.egl.BaseConfigChooser
import opengl.egl.GLRenderThread
import opengl.egl.RendererHost
import service.RemoteServiceClient
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder

open class DalveDexService : RendererHost() {
    var sensorManager: SensorManager? = null

    override fun onCreateEngine(): WallpaperService.Engine {
        return Engine()
    }

    inner class Engine : RendererEngine(this@DalveDexService),
        SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener {
        var cubeRenderer: CubeRenderer? = null

        init {
            val unit = CubeRenderer(this@DalveDexService.getBaseContext())
            cubeRenderer = unit
            // The render thread may be set up only once per engine.
            if (glThread != null) {
                throw IllegalStateException("setRenderer has already been called for this instance.")
            }
            // Each collaborator is defaulted only when unset, so one assigned earlier is kept.
            if (contextFactory == null) {
                contextFactory = RemoteServiceClient()
            }
            if (configChooser == null) {
                val chooser = BaseConfigChooser.ComponentSizeChooser()
                // EGL attribute list: minimum channel sizes, 16-bit depth, OpenGL ES 2 renderable
                chooser.configSpec = intArrayOf(12324, 4, 12323, 4, 12322, 4, 12321, 0, 12325, 16, 12326, 0, 12352, 4, 12344)
                // Requested sizes are RGB 5/6/5 with 16-bit depth and no alpha or stencil.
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
                surfaceFactory = WindowSurfaceFactory(2)
            }
            // All three collaborators are non-null here because each was defaulted above.
            val thread = GLRenderThread(unit, configChooser, contextFactory, surfaceFactory)
            glThread = thread
            thread.start()
            // Switch the render thread to continuous rendering
            synchronized(thread.threadManager) {
                thread.renderMode = 1
                (thread.threadManager as java.lang.Object).notifyAll()
            }
        }

        @SuppressLint("WrongConstant")
        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            this.setTouchEventsEnabled(true)

            val myField = this@DalveDexService
            val systemService: Any? = myField.getSystemService(SENSOR_SERVICE)
            myField.sensorManager = systemService as android.hardware.SensorManager?

            val sensorManager = sensorManager
            // Rate 1 is SensorManager.SENSOR_DELAY_GAME. onDestroy relies on this manager having
            // been set here.
            sensorManager!!.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                1
            )
        }

        override fun onDestroy() {
            val sensorManager = sensorManager
            // Unregisters before the renderer is dropped so no further sensor callbacks reach this
            // engine.
            sensorManager!!.unregisterListener(this)

            cubeRenderer = null
            this.setTouchEventsEnabled(false)

            super.onDestroy()
        }

        override fun onAccuracyChanged(sensor: Sensor?, i: Int) {
        }

        override fun onSensorChanged(sensorEvent: SensorEvent?) {
        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, str: String?) {
        }

        override fun onTouchEvent(motionEvent: MotionEvent) {
            super.onTouchEvent(motionEvent)
            var getX = motionEvent.getX()
            // Y is negated so an upward drag gives a positive change.
            var getY = -motionEvent.getY()
            val renderer: CubeRenderer = cubeRenderer!!
            val cubeState = renderer.state
            // While touch is off, lastX and lastY are not updated, so the next move is measured
            // from the last recorded point.
            if (cubeState == null || !cubeState.touchEnabled) {
                return
            }

            val action = motionEvent.getAction()
            // Actions 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE.
            if (action == 0) {
                cubeState.touchDown = true
            } else if (action != 1) {
                if (action == 2) {
                    val f = getX - cubeState.lastX
                    val f2 = getY - cubeState.lastY
                    val f3 = cubeState.angleX
                    var f4 = 2
                    // Vertical drag turns about X and horizontal drag about Y at 0.4 per pixel; a
                    // 10-pixel drag adds 4.
                    cubeState.angleX = f3 + (f2 * 0.2f * f4)
                    cubeState.angleY += f * 0.2f * f4
                }
            } else {
                cubeState.touchDown = false
            }

            // Updated on every action, including down, so the first move is measured from the
            // touch-down point.
            cubeState.lastX = getX
            cubeState.lastY = getY
        }
    }
}

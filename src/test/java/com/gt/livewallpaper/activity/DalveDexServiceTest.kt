package com.gt.livewallpaper.activity

import android.app.Application
import android.preference.PreferenceManager
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalveDexServiceTest {

    /**
     * Commit writes synchronously, so the interaction setting is stored before the service and its
     * engine are built.
     */
    private fun engine(interaction: Boolean): DalveDexService.Engine {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putBoolean("enable_interaction", interaction).commit()
        val engine = Robolectric.setupService(DalveDexService::class.java).onCreateEngine() as DalveDexService.Engine
        engine.onCreate(null)
        return engine
    }

    /**
     * Down time, event time and meta state are all 0; only the action and position matter to the
     * engine.
     */
    private fun touch(engine: DalveDexService.Engine, action: Int, x: Float, y: Float) =
        engine.onTouchEvent(MotionEvent.obtain(0L, 0L, action, x, y, 0))

    @Test
    fun engineTakesSurfaceVisibilityAndDestroy() {
        val engine = engine(false)
        engine.onSurfaceCreated(null)
        engine.onSurfaceChanged(null, 0, 1080, 1920)
        engine.onVisibilityChanged(true)
        engine.onVisibilityChanged(false)
        // Robolectric has no EGL, so the render thread itself stops at its first EGL call.
        assertEquals(1920, engine.glThread.height)
        // Going invisible asks the render thread to release what it holds.
        assertTrue(engine.glThread.releaseRequested)
        engine.onSurfaceDestroyed(null)
        engine.onDestroy()
        // onDestroy ends the render thread, so the test would otherwise leave it running.
        assertFalse(engine.glThread.isAlive)
    }

    @Test
    fun dragTurnsTheCubeOnlyWhenInteractionIsOn() {
        val on = engine(true)
        touch(on, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(on, MotionEvent.ACTION_MOVE, 110f, 120f)
        // 0.4 degree per pixel: right 10 px about Y, down 20 px (Y negated) about X.
        assertEquals(4f, on.cubeRenderer!!.state.angleY, 1e-4f)
        assertEquals(-8f, on.cubeRenderer!!.state.angleX, 1e-4f)
        on.onDestroy()

        // Same drag on a fresh engine with interaction off must leave the cube unturned.
        val off = engine(false)
        touch(off, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(off, MotionEvent.ACTION_MOVE, 110f, 120f)
        assertEquals(0f, off.cubeRenderer!!.state.angleY, 0f)
        off.onDestroy()
    }
}

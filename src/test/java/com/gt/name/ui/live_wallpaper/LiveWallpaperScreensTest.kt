package com.gt.name.ui.live_wallpaper

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.names.repository.LiveWallpaperRepository
import app.util.TextBitmapRenderer
import com.google.android.material.slider.Slider
import com.gt.livewallpaper.activity.BGColorActivity
import com.gt.livewallpaper.activity.DalveDexService
import com.gt.name.R
import com.gt.name.ui.live_wallpaper.background.DefaultLiveBackgroundActivity
import com.gt.name.ui.live_wallpaper.cube_setting.CubeSettingActivity
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import shader.ShaderStyle

/** The live wallpaper screens as the user works them: dashboard, cube settings, default backgrounds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveWallpaperScreensTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val repository = LiveWallpaperRepository(context, prefs)
    /**
     * The screens write their files into this private directory. The tests look for cube_face.png
     * and background.png there.
     */
    private val dir = context.getDir("NameGenerator", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each call builds a fresh dashboard through resume.
     */
    private fun dashboard() = Robolectric.buildActivity(LiveWallpaperActivity::class.java).setup().get()

    /**
     * Clicks the view, then checks that the next launch from that activity targets the given
     * class. That intent is consumed.
     */
    private fun <T : Activity> View.opens(type: Class<T>, from: Activity) {
        performClick()
        assertEquals(ComponentName(context, type), shadowOf(from).nextStartedActivity.component)
    }

    @Test
    fun theDashboardShowsTheStoredNameOnTheCubeFace() {
        // Stored before the dashboard opens, so the face drawn at creation shows this name.
        repository.text = "Ana"
        val face = dashboard().findViewById<ImageView>(R.id.image_cube_face).drawable as BitmapDrawable
        // Compared pixel for pixel with the renderer's output for the same settings, so renderer
        // changes need no edit here.
        assertTrue(face.bitmap.sameAs(TextBitmapRenderer.renderBitmap(context, repository.getCubeSettings())))
    }

    @Test
    fun eachDashboardButtonReachesItsResult() {
        val activity = dashboard()
        activity.findViewById<View>(R.id.btn_color_background).opens(BGColorActivity::class.java, activity)
        activity.findViewById<View>(R.id.btn_default_background).opens(DefaultLiveBackgroundActivity::class.java, activity)
        activity.findViewById<View>(R.id.btn_cube_setting).opens(CubeSettingActivity::class.java, activity)

        activity.findViewById<View>(R.id.btn_effect).performClick()
        assertTrue(activity.findViewById<View>(R.id.layout_effects).isShown)
        // Effect items follow ShaderStyle order, but the style's id, not its ordinal, is what gets
        // stored.
        activity.findViewById<android.view.ViewGroup>(R.id.list_effects).getChildAt(ShaderStyle.SNOW.ordinal).performClick()
        assertEquals(ShaderStyle.SNOW.id, prefs.getInt("live_wallpaper_effect", 0))

        activity.findViewById<View>(R.id.btn_cube_face).performClick()
        assertTrue(activity.findViewById<View>(R.id.layout_cube_face).isShown)
        activity.findViewById<View>(R.id.btn_how_to).performClick()
        assertTrue(activity.findViewById<View>(R.id.text_how_to).isShown)

        // Apply writes the face PNG before the picker starts. The picker is checked only after
        // that file exists.
        activity.findViewById<View>(R.id.btn_apply).performClick()
        // The face is written off the main thread; the picker opens after it.
        var picker: Intent? = null
        // Polls for up to 5 s of wall time. The sleep lets the writer thread run, and idling lets
        // its posted launch happen.
        val end = System.currentTimeMillis() + 5000
        while (picker == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
            picker = shadowOf(activity).nextStartedActivity
        }
        assertTrue(File(dir, "cube_face.png").exists())
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker!!.action)
        // The picker must preselect this app's wallpaper service.
        assertEquals(ComponentName(context, DalveDexService::class.java),
            picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        // Index 1 depends on the toolbar's child order. Another view added ahead of the navigation
        // button would shift it.
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_top).getChildAt(1).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPhotoFromTheGalleryIsCroppedAndSavedAsTheBackground() {
        // Both permissions are granted, so the gallery opens whichever one the API level asks for.
        shadowOf(context as Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val photo = File(context.cacheDir, "photo.png")
        // A solid red 400×300 photo, so any crop of it is still red in the middle.
        val red = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        photo.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = dashboard()
        activity.findViewById<View>(R.id.btn_photo_background).performClick()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // Feeds back a gallery pick of the file, which must lead on to the crop screen.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ComponentName(context, UCropActivity::class.java), crop.intent.component)
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        (cropper.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        val result = shadowOf(cropper)
        // The two activities are built separately, so the crop result is delivered by hand.
        shadowOf(activity).receiveResult(crop.intent, result.resultCode, result.resultIntent)
        idle()
        val saved = BitmapFactory.decodeFile(File(dir, "background.png").path)
        val middle = saved.getPixel(saved.width / 2, saved.height / 2)
        // The thresholds allow for rounding from scaling and compression instead of demanding pure
        // red.
        assertTrue(Color.red(middle) > 240 && Color.green(middle) < 16)
    }

    @Test
    fun theCubeSettingsScreenShowsAndStoresTheSettings() {
        // visible() lays the sliders out with a real width, which the touch below needs.
        val activity = Robolectric.buildActivity(CubeSettingActivity::class.java).setup().visible().get()
        idle()
        val size = activity.findViewById<Slider>(R.id.slider_cube_size)
        // Shown defaults: size 75 and y speed 50.
        assertEquals(75f, size.value)
        assertEquals(50f, activity.findViewById<Slider>(R.id.slider_y_speed).value)
        activity.findViewById<CheckBox>(R.id.check_allow_rotate).performClick()
        // The true default on read ensures false was actually written.
        assertEquals(false, prefs.getBoolean("allow_rotate", true))
        // A tap at the slider's right end picks its largest value.
        val time = SystemClock.uptimeMillis()
        // 5 px past the end of the track, still inside the view, so the slider clamps to its
        // maximum.
        val x = size.width - size.paddingRight.toFloat() + 5f
        size.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, size.height / 2f, 0))
        size.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, size.height / 2f, 0))
        // The stored value is in the renderer's units, not the slider's: the slider's top end is
        // saved as 3.
        assertEquals(3f, prefs.getFloat("cube_size", 0f))
    }

    @Test
    fun aChosenDefaultBackgroundIsSavedAndMarked() {
        val activity = Robolectric.buildActivity(DefaultLiveBackgroundActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        // Default backgrounds are stored by index: position 2 is saved as the path "2" with type
        // "custom".
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals("custom", prefs.getString("type", null))
        assertEquals("2", prefs.getString("path", null))
        // The chosen row's marker shows once the list has been updated.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.container_item_effect).visibility)
    }
}

package com.gt.name.ui.live_wallpaper.dashboard

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.bitmap.WallpaperUtils
import app.listener.ButtonActionClickListener
import app.listener.DialogClickListener
import app.listener.NameItemEditClickListener
import app.listener.PermissionClickListener
import app.listener.RateClickListener
import app.listener.SaveImageCoroutine
import app.listener.SettingClickListener
import app.listener.ShaderPicker
import app.support.util.CropAndInsetsHandler
import app.util.TextBitmapRenderer
import app.wallpaper.ui.WallpaperClickListener
import com.gt.name.ui.base.activity.ViewBindingActivity
import com.gt.name.ui.live_wallpaper.background.DefaultLiveBackgroundActivity
import com.yalantis.ucrop.UCrop
import databinding.LiveWallpaperBinding
import kotlinx.coroutines.launch
import shader.ShaderStyle
import ui.listeners.ButtonActionFinishClickListener
import ui.listeners.NameItemClickListener

/**
 * The live wallpaper dashboard: the stored name on the cube face over the background, and the
 * wallpaper's choices (background, effect, face opacity, cube settings); Apply saves the face and
 * opens the system's live wallpaper picker.
 */
class LiveWallpaperActivity : ViewBindingActivity<LiveWallpaperBinding>() {

    val viewModel: LiveWallpaperViewModel by viewModels()

    // The gallery needs READ_MEDIA_IMAGES from Android 13 on, READ_EXTERNAL_STORAGE before.
    val permissions = arrayOf(
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
    )

    // A picked picture goes to the cropper; its result comes back in onActivityResult.
    val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent(), CropAndInsetsHandler(this))

    /**
     * PermissionRequest registers its launcher when built. Building it here, during construction,
     * happens before the activity starts; registering after that throws.
     */
    var permissionRequest: PermissionRequest? = PermissionRequest(this, permissions).also {
        // The picker is filtered to image MIME types and opens only once every permission is
        // granted.
        it.onAllGranted = { imagePicker.launch("image/*") }
    }

    override fun inflateViewBinding(inflater: LayoutInflater): LiveWallpaperBinding =
        LiveWallpaperBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewBinding) {
            toolbarTop.setNavigationOnClickListener(NameItemClickListener(this@LiveWallpaperActivity, 1))
            btnColorBackground.setOnClickListener(SettingClickListener(this@LiveWallpaperActivity, 0))
            btnDefaultBackground.setOnClickListener {
                startActivity(Intent(this@LiveWallpaperActivity, DefaultLiveBackgroundActivity::class.java))
            }
            btnPhotoBackground.setOnClickListener(PermissionClickListener(this@LiveWallpaperActivity, 0))
            btnEffect.setOnClickListener(WallpaperClickListener(this@LiveWallpaperActivity, 1))
            btnCubeFace.setOnClickListener(ButtonActionFinishClickListener(this@LiveWallpaperActivity, 2))
            btnCubeSetting.setOnClickListener(RateClickListener(this@LiveWallpaperActivity, 0))
            btnHowTo.setOnClickListener(NameItemEditClickListener(this@LiveWallpaperActivity, 0))
            btnApply.setOnClickListener(DialogClickListener(this@LiveWallpaperActivity, 0))

            // One entry per effect; the stored one is marked.
            for (style in ShaderStyle.entries) {
                val item = TextView(this@LiveWallpaperActivity)
                item.text = style.name
                item.setPadding(24, 24, 24, 24)
                // NONE gets no background; every other effect uses its id as a drawable resource.
                if (style != ShaderStyle.NONE) item.setBackgroundResource(style.id)
                item.setOnClickListener(ButtonActionClickListener(ShaderPicker(style) {
                    viewModel.repository.setLiveEffect(it)
                    markEffect(it)
                }, 0))
                // Children are added in ShaderStyle.entries order, so child index equals ordinal;
                // markEffect depends on this, so listEffects must hold no other views.
                listEffects.addView(item)
            }
            // Set before the listener is added, so the stored value is not written back. It must
            // lie within the slider's range and step, or Slider throws.
            sliderFaceOpacity.value = viewModel.repository.cubeOpacity
            sliderFaceOpacity.addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    viewModel.repository.cubeOpacity = value
                    // Redraws the face at once so the new opacity shows while dragging.
                    showCubeFace()
                }
            }
        }
        // Marks whichever effect the repository holds, including changes made elsewhere, for as
        // long as the activity lives.
        lifecycleScope.launch {
            viewModel.repository.liveEffectHolder.collect { markEffect(it) }
        }
        viewModel.enabled.observe(this) { viewBinding.layoutEffects.isVisible = it }
        viewModel.toggled.observe(this) { viewBinding.layoutCubeFace.isVisible = it }
        viewModel.showOnBoarding.observe(this) { viewBinding.textHowTo.isVisible = it }
    }

    override fun onResume() {
        super.onResume()
        // The background and the face may have changed on the screens this one opens.
        showBackground()
        showCubeFace()
    }

    private fun markEffect(style: ShaderStyle) {
        val list = viewBinding.listEffects
        // Example: with three effects and the stored ordinal 1, the alphas are 0.5, 1 and 0.5.
        for (i in 0 until list.childCount) list.getChildAt(i).alpha = if (i == style.ordinal) 1f else 0.5f
    }

    private fun showBackground() {
        viewBinding.imageBackground.setImageBitmap(WallpaperUtils.loadBackground(this))
    }

    private fun showCubeFace() {
        viewBinding.imageCubeFace.setImageBitmap(
            TextBitmapRenderer.renderBitmap(this, viewModel.repository.getCubeSettings())
        )
    }

    /** The cropped photo (UCrop's output file) becomes the wallpaper's background. */
    @Deprecated("UCrop answers through startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled crop, another request code or empty data leaves the background unchanged.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            val output = UCrop.getOutput(data) ?: return
            // A missing output or an undecodable file returns early, keeping the old background.
            val bitmap = BitmapFactory.decodeFile(output.path) ?: return
            // The background is shown only after saving, so loadBackground reads the new image.
            // Leaving the activity cancels both steps.
            lifecycleScope.launch {
                SaveImageCoroutine(this@LiveWallpaperActivity, bitmap).saveImage()
                showBackground()
            }
        }
    }
}

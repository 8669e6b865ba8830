/*
 * Serves as two callbacks for one owner object. As a window-insets listener it pads the top
 * toolbar of a NameIdeaFragment by the top inset. As an activity-result callback it takes an image
 * Uri picked in LiveWallpaperActivity and opens it in uCrop. Each callback casts owner to the type
 * it needs, so an instance only works in the role that matches its owner; the other callback would
 * throw ClassCastException.
 */
package app.support.util

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import androidx.core.content.ContextCompat

import androidx.activity.result.ActivityResultCallback
import app.ui.binding.NameIdeaFragmentBinding

import android.content.res.Resources
import android.net.Uri
import android.view.View

import com.gt.name.R
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.gt.name.ui.main.idea.NameIdeaFragment
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio

import java.io.File

class CropAndInsetsHandler(@JvmField val owner: Any): ActivityResultCallback<Uri?>, OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val fragment = owner as NameIdeaFragment
        val insets = windowInsets.getInsets(7)
        val statusBarHeight = insets.top
        // A zero top inset leaves the padding as it is. Otherwise only the top padding is
        // replaced, and the left, right and bottom padding are kept.
        if (statusBarHeight != 0) {
            with(fragment.viewBinding as NameIdeaFragmentBinding) {
                this.toolbarTop.setPadding(
                    this.toolbarTop.paddingLeft,
                    statusBarHeight,
                    this.toolbarTop.paddingRight,
                    this.toolbarTop.paddingBottom
                )
            }
        }
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    // Opens the picked image in the cropper
    override fun onActivityResult(imageUri: Uri?) {
        val activity = owner as LiveWallpaperActivity
        // A null Uri, with nothing picked, starts no crop.
        if (imageUri != null) {
            // Every crop writes the same cache file, replacing the previous result.
            val outputUri: Uri = Uri.fromFile(File(activity.cacheDir, "background_crop.jpg"))

            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels

            // The result size is capped at the whole physical display, taken from the system
            // resources.
            val uCrop = UCrop.of(imageUri, outputUri)
                .withMaxResultSize(screenWidth, screenHeight)
            val options = UCrop.Options()
            options.setAllowedGestures(
                1,
                2,
                3
            )
            options.setToolbarColor(ContextCompat.getColor(activity, R.color.navBlackTextColor))
            options.setStatusBarColor(ContextCompat.getColor(activity, R.color.backgroundColor))
            options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.textColorWhite))
            options.setFreeStyleCropEnabled(true)

            val activityWidth = activity.resources.displayMetrics.widthPixels.toFloat()
            val activityHeight = activity.resources.displayMetrics.heightPixels.toFloat()

            // Index 0 makes the first entry, sized from this activity's display metrics, the
            // initial ratio.
            options.setAspectRatioOptions(
                0,
                AspectRatio("DF", activityWidth, activityHeight),
                AspectRatio("9:16", 9f, 16f),
                AspectRatio("3:4", 3f, 4f),
                AspectRatio("4:5", 4f, 5f),
                AspectRatio("1:1", 1f, 1f),
                AspectRatio("3:2", 3f, 2f),
                AspectRatio("4:3", 4f, 3f),
                AspectRatio("5:4", 5f, 4f),
                AspectRatio("2:3", 2f, 3f),
                AspectRatio("16:9", 16f, 9f)
            )

            uCrop.withOptions(options)
            // The options are attached before start, which opens the crop screen from the
            // activity.
            uCrop.start(activity)
        }
    }
}

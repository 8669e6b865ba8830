package app.listener

import android.graphics.Bitmap
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity

class SaveImageCoroutine(private val activity: LiveWallpaperActivity, private val bitmap: Bitmap) {
    /**
     * Suspends until repository.saveBitmap finishes, so it must be called from a coroutine.
     */
    suspend fun saveImage(){
        val viewModel = activity.viewModel
        viewModel.repository.saveBitmap(bitmap)
    }
}

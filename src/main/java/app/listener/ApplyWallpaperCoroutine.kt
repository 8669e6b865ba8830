/*
 * Renders the cube settings into a bitmap and stores it as the cube face, then asks the system to
 * switch the live wallpaper to this app's DalveDexService.
 */
package app.listener

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import com.gt.livewallpaper.activity.DalveDexService
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import app.util.TextBitmapRenderer

class ApplyWallpaperCoroutine(private val activity: LiveWallpaperActivity) {
    suspend fun applyWallpaper(){
        val newBitmap = TextBitmapRenderer.renderBitmap(activity , activity.viewModel.repository.getCubeSettings())
        // Storing finishes before the intent is sent, so the new face is saved before the
        // wallpaper screen opens.
        activity.viewModel.repository.saveCubeFace(newBitmap)

        val intent = Intent()
        intent.action = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER"
        val name = DalveDexService :: class.java.canonicalName
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                activity.applicationContext.packageName, name!!
            )
        )
        activity.startActivity(intent)
    }
}

/*
 * Routes one click listener to three screens by casting target to the type that mode implies.
 */
package app.wallpaper.ui

import android.view.View

import com.gt.name.ui.live_wallpaper.background.DefaultLiveBackgroundActivity
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.gt.name.ui.main.finish.FinishFragment

// Shared click handler; mode selects which screen's action runs on the target.
class WallpaperClickListener(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 goes back, 1 toggles enabled, anything else backs out of the fragment's activity;
        // a target of another type makes the cast throw.
        when (mode) {
            0 -> (this.target as DefaultLiveBackgroundActivity).onBackPressed()
            1 -> {
                val enabled = (this.target as LiveWallpaperActivity).viewModel.enabled
                // Needs enabled to already hold a value; true becomes false.
                enabled.value = !enabled.value!!
            }
            else -> (this.target as FinishFragment).activity?.onBackPressed()
        }
    }
}

/*
 * Picks the click action by what: 0 opens the cube settings screen from the live wallpaper
 * activity, 1 dismisses the rate dialog, and any other value calls h on the start-like-pro
 * activity.
 */
package app.listener

import android.content.Intent
import android.view.View
import com.gt.name.ui.live_wallpaper.cube_setting.CubeSettingActivity
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

class RateClickListener(val instance: Any, val what: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(what) {
            0 -> {
                val activity = instance as LiveWallpaperActivity
                // Uses an explicit intent that names the target class.
                activity.startActivity(Intent(activity, CubeSettingActivity::class.java))
            }
            1 -> {
                (instance as RateBarDialog).dismiss()
            }
            else -> {
                (instance as StartLikeProActivity).h()
            }
        }
    }
}

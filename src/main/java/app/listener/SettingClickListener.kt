/*
 * Dispatches clicks by what: 0 opens the background color screen, 1 runs an action holder's
 * dismiss callback, 2 passes the settings activity to PremiumHelper.open, and any other value
 * shows a list dialog.
 */
package app.listener

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.action.ActionHolder
import app.list.ListDialog
import com.zipoapps.premiumhelper.PremiumHelper
import com.gt.livewallpaper.activity.BGColorActivity
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.gt.name.ui.setting.SettingActivity

/**
 * Activity and Dialog both implement KeyEvent.Callback, so either kind fits this parameter.
 */
class SettingClickListener(val instance: KeyEvent.Callback, val what: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (what) {
            0 -> {
                val activity = instance as LiveWallpaperActivity
                activity.startActivity(Intent(activity, BGColorActivity::class.java))
            }
            1 -> {
                val actionHolderInstance = instance as ActionHolder
                actionHolderInstance.dismiss.invoke()
               }
            2 ->{
                val instanceActivity = instance as SettingActivity
                PremiumHelper.open(instanceActivity)
             }
            else ->{
                val dialogInstance = instance as ListDialog
                val dialog = dialogInstance.dialog
                // Moves the list selection to the first item after any headers before the dialog
                // shows; the call is skipped if the list view is null.
                dialog.listView?.setSelectionAfterHeaderView()
                dialog.show()
            }
        }
    }
}

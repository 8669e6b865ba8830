/*
 * Routes clicks by the what code: 0 applies the live wallpaper, 1 runs a holder's constructor
 * callback, 2 forwards the view to the container fragment's navigation handler, 3 handles a
 * positive rate answer, and any other value calls h on a start-like-pro activity. instance must be
 * of the type its code expects.
 */
package app.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.action.ActionHolder
import com.zipoapps.premiumhelper.PremiumHelper
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.gt.name.ui.main.container.ContainerFragment
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.rate.rateCoroutine
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import kotlinx.coroutines.launch

class DialogClickListener(val instance: Any, val what: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (what) {
            0 -> {
                val liveWallpaperActivityInstance = instance as LiveWallpaperActivity
                liveWallpaperActivityInstance.lifecycleScope.launch {
                    // Runs in the activity's lifecycle scope because applyWallpaper suspends, so
                    // leaving the activity cancels it.
                    ApplyWallpaperCoroutine(liveWallpaperActivityInstance).applyWallpaper()
                }
             }
            1 ->{
                val actionHolderInstance = instance as ActionHolder
                actionHolderInstance.constructor.invoke()
            }
            2 -> {
                val containerFragmentInstance = instance as ContainerFragment
                ContainerFragment.onNavigationClicked(containerFragmentInstance, view)
             }
            // rate us dialog
            3 ->{
                val rateBarDialogInstance = instance as RateBarDialog
                val rateActivity = rateBarDialogInstance.requireActivity()
                // False when the dialog has no arguments or the key is absent.
                val source = rateBarDialogInstance.arguments?.getBoolean("rate_source", false) ?: false
                // Launched on the activity's scope rather than the dialog's, so the dismiss below
                // does not cancel it.
                rateActivity.lifecycleScope.launch {
                    rateCoroutine(source, rateActivity)
                }
                PremiumHelper.getInstance().rateTracker.saveRateResult("positive")
                rateBarDialogInstance.m(5, "rate")
                PremiumHelper.getInstance().analytics.sendEvent("Rate_us_positive")
                rateBarDialogInstance.t = true
                rateBarDialogInstance.dismiss()
              }
            else -> {
                (instance as StartLikeProActivity).h()
            }
        }
    }
}

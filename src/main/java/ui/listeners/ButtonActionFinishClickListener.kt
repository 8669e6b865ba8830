/*
 * Handles a click for one of several screens, chosen by kind: going back from help and cube
 * settings, toggling the live wallpaper flag, going home from the finish screen, opening the
 * finish screen with the current random name, running a layout callback, or taking the rate
 * dialog's positive answer. owner must be the type its kind expects, or the cast throws
 * ClassCastException.
 */
package ui.listeners

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.zipoapps.premiumhelper.ui.rate.StoreLauncher
import com.gt.name.ui.help.HelpActivity
import com.gt.name.ui.live_wallpaper.cube_setting.CubeSettingActivity
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.gt.name.ui.main.finish.FinishFragment
import com.gt.name.ui.main.random.RandomFragment
import com.gt.name.ui.widget.action.ButtonActionLayout
import kotlinx.coroutines.launch
import com.zipoapps.premiumhelper.PremiumHelper
import app.editor.GotoFinishFragmentDirections
import com.zipoapps.premiumhelper.ui.rate.RateDialog

class ButtonActionFinishClickListener(private val owner: Any, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: View) {
        val receiver = owner
        when(kind) {
            0 -> {
                ((receiver as HelpActivity).onBackPressed())
            }
            1 -> {
                ((receiver as CubeSettingActivity).onBackPressed())
            }
            // Flips the toggled LiveData, and the !! throws if it has no value yet.
            2 -> {
                ((receiver as LiveWallpaperActivity).viewModel.toggled.let { liveData ->
                    liveData.value = !liveData.value!!
                })
            }
            3 -> {
                (receiver as FinishFragment).let { fragment ->
                    val lifecycleScope = fragment.lifecycleScope
                    // goHome runs in the fragment's lifecycle scope, so it is cancelled when that
                    // lifecycle is destroyed.
                    lifecycleScope.launch { fragment.goHome() }
                }
            }
            4 -> {
                val fragment = receiver as RandomFragment
                val randomViewModel = fragment.randomViewModel
                val value = randomViewModel.randomName.value
                // Without a generated name, the click does nothing.
                if (value != null) {
                    val navData = GotoFinishFragmentDirections(value)
                    NavHostFragment.findNavController(fragment)
                        .navigate(navData)
                }
            }
            // Does nothing when no callback is set.
            5 -> {
                (receiver as ButtonActionLayout).onShowFinishClickedListener?.invoke()
            }
            else -> {
                ((receiver as RateDialog).also { dialogFragment ->
                    val fromRelaunch = dialogFragment.arguments?.getString("arg_rate_source", null) == "relaunch"
                    (dialogFragment.requireActivity()).also { activity ->
                        val coroutineScope = activity.lifecycleScope
                        // fromRelaunch is true only when the dialog's arguments carry the relaunch
                        // source. The store opens asynchronously, while the positive result and
                        // analytics event below are recorded right away without waiting for it.
                        coroutineScope.launch { StoreLauncher.openStore(activity, fromRelaunch) }
                        PremiumHelper.get().rating.setRateResult("positive")
                        PremiumHelper.get().analytics.logEvent("Rate_us_positive", *arrayOf<Bundle>())
                    }
                    // Set before f is called on the dialog.
                    dialogFragment.positiveClicked = true
                }).f()
            }
        }
    }
}

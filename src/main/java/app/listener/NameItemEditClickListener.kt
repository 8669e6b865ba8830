/*
 * Runs one of three edit or navigation actions chosen by what, with closing a dialog as the
 * fallback.
 */
package app.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import android.app.Dialog
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.gt.name.ui.main.finish.FinishFragment
import com.gt.name.ui.main.finish.finishPage
import com.gt.name.ui.widget.item.NameLayoutItem
import kotlinx.coroutines.launch

/**
 * 0 is LiveWallpaperActivity, 1 is FinishFragment, 2 is NameLayoutItem, and any other value is
 * Dialog.
 */
class NameItemEditClickListener(val instance: Any, val what: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(what){
            0 -> {
                val viewModel = (instance as LiveWallpaperActivity).viewModel
                // Flips the onboarding flag; the !! throws NullPointerException if the value is
                // still null.
                viewModel.showOnBoarding.value = !viewModel.showOnBoarding.value!!
            }
            1 ->{
                val finishFragment = instance as FinishFragment
                // finishPage suspends, so it runs in the fragment's lifecycle scope and is
                // cancelled along with the fragment.
                finishFragment.lifecycleScope.launch {
                    finishPage(finishFragment)
                }
            }
            2 -> {
                val nameLayoutItem= (instance as NameLayoutItem)
                // Does nothing when no edit listener is set.
                nameLayoutItem.onEditClickedListener?.invoke()
            }
            else -> {
                (instance as Dialog).dismiss()
            }
        }
    }
}

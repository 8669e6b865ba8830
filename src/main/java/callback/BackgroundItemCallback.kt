package callback

import androidx.lifecycle.lifecycleScope
import app.effects.BackgroundItem
import app.effects.EffectAdapter
import app.wallpaper.ui.SaveBackgroundAction
import com.gt.name.ui.live_wallpaper.background.DefaultLiveBackgroundActivity
import kotlinx.coroutines.launch

/** A background chosen in the list is saved as the wallpaper's background. */
class BackgroundItemCallback(private val activity: DefaultLiveBackgroundActivity) : EffectAdapter.SelectionListener {
    override fun onSelect(backgroundItem: BackgroundItem) {
        // Launched in the activity's lifecycleScope, so the save is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            SaveBackgroundAction(activity.viewModel, backgroundItem)()
        }
    }
}

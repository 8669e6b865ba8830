package app.home

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.gt.name.ui.main.finish.FinishFragment
import com.gt.name.ui.main.home.HomeFragment
import kotlin.jvm.internal.Ref

/**
 * Opens the live wallpaper screen after storing the current name (Home's nickname or Finish's
 * name) as the wallpaper's text, which must happen first so the activity can find it.
 */
class LiveWallpaperClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: Fragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - clickThrottle.element >= 500) {
            clickThrottle.element = SystemClock.elapsedRealtime()
            // requireContext below throws if the fragment is detached, after the name has already
            // been stored.
            when (fragment) {
                is HomeFragment -> {
                    val currentName = fragment.viewModel.getNickName()
                    fragment.viewModel.liveWallpaperRepository.text = currentName
                }
                is FinishFragment ->
                    fragment.finishViewModel.liveWallpaperRepository.text = fragment.finishViewModel.name
            }
            fragment.startActivity(
                Intent(fragment.requireContext(), LiveWallpaperActivity::class.java)
            )
        }
    }
}

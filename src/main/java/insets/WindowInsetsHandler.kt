package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.gt.name.ui.live_wallpaper.background.DefaultLiveBackgroundActivity

/** Keeps the default backgrounds' toolbar and list clear of the system bars (edge-to-edge window). */
class WindowInsetsHandler(private val activity: DefaultLiveBackgroundActivity, kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val toolbar = activity.viewBinding.toolbar
        // The toolbar takes the top bar and v the bottom; each keeps its other paddings.
        toolbar.setPadding(toolbar.paddingLeft, bars.top, toolbar.paddingRight, toolbar.paddingBottom)
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
        // Consumed, so views below get no insets and must not pad themselves for the bars again.
        return WindowInsetsCompat.CONSUMED
    }
}

package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.gt.name.ui.help.HelpSliderActivity

/**
 * Keeps the help slider's toolbar and next button clear of the system bars (edge-to-edge window).
 */
class PaddingInsetsListener(private val activity: HelpSliderActivity, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only top and bottom are set, so side padding stays as laid out; the insets still reach
        // child views.
        v.updatePadding(top = bars.top, bottom = bars.bottom)
        return insets
    }
}

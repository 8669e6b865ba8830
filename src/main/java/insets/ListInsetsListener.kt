package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.gt.name.ui.language.LanguageSelectionActivity

/**
 * Keeps the language list and its Continue button clear of the system bars (edge-to-edge window).
 */
class ListInsetsListener(private val activity: LanguageSelectionActivity, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top and bottom only, so left and right padding are kept; the insets are returned
        // unconsumed for the children.
        v.updatePadding(top = bars.top, bottom = bars.bottom)
        return insets
    }
}

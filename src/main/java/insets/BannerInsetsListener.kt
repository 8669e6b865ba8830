package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.gt.name.ui.onboarding.OnBoardingActivity

/**
 * Pads the bottom banner of onboarding by the system bars' bottom inset (edge-to-edge window).
 */
class BannerInsetsListener(private val activity: OnBoardingActivity, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom changes, so the other paddings stay; returning the insets passes them on
        // to children.
        v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        return insets
    }
}

/*
 * Navigates from home to the tabbed container opened on its STYLE tab. Taps less than 500 ms after
 * the last accepted one in the LongRef do nothing.
 */
package app.home

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.gt.name.data.TabKind
import com.gt.name.ui.main.home.HomeFragment
import kotlin.jvm.internal.Ref

class StyleTabClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - clickThrottle.element >= 500) {
            clickThrottle.element = SystemClock.elapsedRealtime()
            // The selected tab travels in the args given to the fragment's nav controller.
            NavHostFragment.findNavController(fragment)
                .navigate(
                    GotoContainerArgs().apply { selectedTab = TabKind.STYLE }
                )
        }
    }
}

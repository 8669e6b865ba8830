/*
 * Navigates from home to the tabbed container with its SAVED tab preselected, and ignores taps
 * that come within 500 ms of the last accepted one stamped in the LongRef.
 */
package app.home

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.gt.name.data.TabKind
import com.gt.name.ui.main.home.HomeFragment
import kotlin.jvm.internal.Ref

class SavedTabClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - clickThrottle.element >= 500) {
            clickThrottle.element = SystemClock.elapsedRealtime()
            // apply sets selectedTab on the args before navigate receives them.
            NavHostFragment.findNavController(fragment)
                .navigate(
                    GotoContainerArgs().apply { selectedTab = TabKind.SAVED }
                )
        }
    }
}

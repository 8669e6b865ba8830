/*
 * Navigates from home to the tabbed container opened on its SUGGESTION tab, and accepts a tap only
 * when 500 ms or more have passed since the LongRef stamp.
 */
package app.home

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.gt.name.data.TabKind
import com.gt.name.ui.main.home.HomeFragment
import kotlin.jvm.internal.Ref

class SuggestionTabClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // For example, with a stamp at 1000 ms, a tap at 1400 is ignored and a tap at 1500 passes.
        if (SystemClock.elapsedRealtime() - clickThrottle.element >= 500) {
            clickThrottle.element = SystemClock.elapsedRealtime()
            NavHostFragment.findNavController(fragment)
                .navigate(
                    GotoContainerArgs().apply { selectedTab = TabKind.SUGGESTION }
                )
        }
    }
}

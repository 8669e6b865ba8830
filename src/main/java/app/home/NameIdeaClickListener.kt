package app.home

import android.os.SystemClock
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.gt.name.R
import com.gt.name.ui.main.home.HomeFragment
import kotlin.jvm.internal.Ref

/**
 * Opens the name-idea screen from home (its action is named gotoEditAction), throttled through the
 * shared LongRef. The stamp is written before navigating, so a rapid second tap is dropped.
 */
class NameIdeaClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The window is inclusive: a tap exactly 500 ms after the last accepted one goes through.
        if (SystemClock.elapsedRealtime() - clickThrottle.element >= 500) {
            clickThrottle.element = SystemClock.elapsedRealtime()
            // The action is resolved from the current destination, so if home is no longer current
            // when the tap arrives, navigate throws IllegalArgumentException.
            NavHostFragment.findNavController(fragment)
                .navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_gotoEditAction))
        }
    }
}

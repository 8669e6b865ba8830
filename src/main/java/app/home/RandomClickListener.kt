package app.home

import android.os.SystemClock
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.gt.name.R
import com.gt.name.ui.main.home.HomeFragment
import kotlin.jvm.internal.Ref

/**
 * Opens the random-name screen from home (its action is named myWork). The throttle is a shared
 * LongRef, so a tap on any listener holding it blocks the others for 500 ms.
 */
class RandomClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: HomeFragment
) : View.OnClickListener {
    /**
     * Taps inside the window are ignored; nothing is queued or retried.
     */
    override fun onClick(view: View) {
        // Uses elapsedRealtime, which is monotonic, so wall-clock changes cannot skip or extend
        // the 500 ms window.
        if (SystemClock.elapsedRealtime() - clickThrottle.element >= 500) {
            // The stamp is written before navigate, so if navigation throws, taps stay blocked for
            // the next 500 ms as well.
            clickThrottle.element = SystemClock.elapsedRealtime()
            NavHostFragment.findNavController(fragment)
                .navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_myWorkFragment))
        }
    }
}

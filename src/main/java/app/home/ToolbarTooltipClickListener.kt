/*
 * Shows a PremiumHelper screen for the "home_fragment_toolbar" placement from the home toolbar,
 * allowing one accepted tap per 500 ms through the LongRef.
 */
package app.home

import com.zipoapps.premiumhelper.PremiumHelper
import android.os.SystemClock
import android.view.View
import com.gt.name.ui.main.home.HomeFragment
import kotlin.jvm.internal.Ref

class ToolbarTooltipClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - clickThrottle.element >= 500) {
            clickThrottle.element = SystemClock.elapsedRealtime()
            // requireActivity throws if the fragment is detached, so a tap at that point raises an
            // error instead of being skipped.
            fragment.requireActivity().let { activity ->
                PremiumHelper.getInstance()
                PremiumHelper.show(
                    activity,
                    "home_fragment_toolbar",
                    -1
                )
            }
        }
    }
}

/*
 * Starts the help activity from the home fragment, but only when at least 500 ms have passed since
 * the last accepted tap stamped in the LongRef.
 */
package app.home

import android.content.Intent
import android.os.SystemClock
import android.view.View
import com.gt.name.ui.help.HelpActivity
import com.gt.name.ui.main.home.HomeFragment
import kotlin.jvm.internal.Ref

class HelpClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - clickThrottle.element >= 500) {
            // The stamp is written before launching, so a quick second tap is dropped.
            clickThrottle.element = SystemClock.elapsedRealtime()
            val context = fragment.requireContext()
            fragment.startActivity(
                Intent(context, HelpActivity::class.java)
            )
        }
    }
}

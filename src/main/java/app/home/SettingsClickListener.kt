/*
 * Starts the settings activity from home, allowing one accepted tap per 500 ms through the LongRef
 * stamp.
 */
package app.home

import android.content.Intent
import android.os.SystemClock
import android.view.View
import com.gt.name.ui.main.home.HomeFragment
import com.gt.name.ui.setting.SettingActivity
import kotlin.jvm.internal.Ref

class SettingsClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - clickThrottle.element >= 500) {
            clickThrottle.element = SystemClock.elapsedRealtime()
            // If the fragment has no context, the tap still counts and its stamp is kept, but
            // nothing opens.
            fragment.context?.let { context ->
                context.startActivity(Intent(context, SettingActivity::class.java))
            }
        }
    }
}

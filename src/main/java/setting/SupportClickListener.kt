package setting

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import com.gt.name.R
import com.gt.name.ui.setting.SettingActivity
import kotlin.jvm.internal.Ref

/** Contact support: an e-mail to the support address, at most once per 500 ms. */
class SupportClickListener(private val clickState: Ref.LongRef, private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // A tap within 500 ms of the last accepted one is dropped. The window is shared by every
        // listener holding the same clickState.
        if (SystemClock.elapsedRealtime() - clickState.element < 500) return
        clickState.element = SystemClock.elapsedRealtime()
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.ph_support_email))))
    }
}

package handlers

import android.content.Intent
import android.view.View
import com.gt.name.R
import com.gt.name.ui.setting.SettingActivity
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog

/** Share the app: a chooser with the app's store link. */
class ShareClickListener(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Built from the running package name, so the link follows the installed application id.
        val link = "https://play.google.com/store/apps/details?id=" + activity.packageName
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.setting_share_text, link))
        // A null title lets the system chooser use its default heading.
        activity.startActivity(Intent.createChooser(intent, null))
    }
}

/** Rate us: PremiumHelper's rate dialog. */
class FeedbackClickListener(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The tag names the dialog inside the fragment manager, so it can be found there again.
        RateBarDialog().show(activity.supportFragmentManager, "RATE_DIALOG")
    }
}

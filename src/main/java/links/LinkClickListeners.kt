package links

import android.content.Intent
import android.net.Uri
import android.view.View
import com.gt.name.R
import com.gt.name.ui.setting.SettingActivity

/** Opens the privacy policy (the PremiumHelper PRIVACY_URL string) in a browser. */
class PolicyClickListener(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // ACTION_VIEW on the URL, so whichever app handles the link (usually a browser) opens it.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.ph_privacy_policy_url))))
    }
}

/** Opens the terms of use (the PremiumHelper TERMS_URL string) in a browser. */
class TermsClickListener(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Opened like the policy link, with the terms URL.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.ph_terms_url))))
    }
}

package actions

import android.view.View
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.showPrivacyOptionsForm
import com.gt.name.ui.setting.SettingActivity

/** Privacy settings: the consent form again, so the user can change the choice. */
class ButtonActionKeyClickListener(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The empty lambda ignores the form's result; nothing else runs when it closes.
        UserMessagingPlatform.showPrivacyOptionsForm(activity) {}
    }
}

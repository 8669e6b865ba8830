/*
 * Opens help content for one tutorial page. The ads page shows the premium offer tagged with a
 * help-screen source, and any other page starts the slider activity with the page passed as an
 * intent extra.
 */
package ui.listeners

import android.content.Intent
import android.view.View
import com.gt.name.ui.help.HelpActivity
import com.gt.name.ui.help.HelpSliderActivity
import com.zipoapps.premiumhelper.PremiumHelper
import app.onboarding.TutorialPage

class HelpItemClickListener(
    private val item: TutorialPage,
    private val activity: HelpActivity
) : android.view.View.OnClickListener {
    override fun onClick(view: View) {
        // Only the ADS page goes to the premium offer, and every other page goes to the slider.
        if (item == TutorialPage.ADS) {
            PremiumHelper.get()
                .showPremiumOffer("help_activity_no_ads")
        } else {
            val intent = Intent(activity, HelpSliderActivity::class.java)
            intent.putExtra("com.gt.name.ui.help.TYPE_ARG", item)
            activity.startActivity(intent)
        }
    }
}

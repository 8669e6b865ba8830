package helpscreen

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.gt.name.ui.help.HelpActivity
import com.zipoapps.premiumhelper.PremiumHelper as AnalyticsHub

/** Toolbar back of the help list. */
class BackClickListener(private val activity: HelpActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}

/**
 * Edge to edge: the toolbar takes the top system-bar inset as padding and the root's bottom
 * margin clears the bottom bar; the insets are consumed.
 */
class ContentInsetsListener(private val activity: HelpActivity, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (systemBars.top != 0) {
            val toolbar = activity.viewBinding.toolbar
            toolbar.setPadding(toolbar.paddingLeft, systemBars.top, toolbar.paddingRight, toolbar.paddingBottom)
            val root = activity.viewBinding.root
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = systemBars.bottom
            root.layoutParams = params
        }
        return WindowInsetsCompat.CONSUMED
    }
}

/** The video row: opens the tutorial video; the app-open ad is skipped on the way back. */
class FeedbackClickListener(private val activity: HelpActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        AnalyticsHub.get().suppressNextAppOpen()
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/ISzVTIOx708")))
    }
}

package helpscreen

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.gt.name.R
import com.gt.name.ui.help.HelpSliderActivity

/** Toolbar back of the help slider. */
class SliderBackClickListener(private val activity: HelpSliderActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Routed through back so the activity's own back handling applies.
        activity.onBackPressed()
    }
}

/** Next: the next slide, or leaves the slider on the last one. */
class NextSlideClickListener(private val pager: ViewPager2, private val activity: HelpSliderActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The last slide is itemCount - 1; with 3 slides, Next on index 2 finishes.
        if (pager.currentItem < pager.adapter!!.itemCount - 1) {
            pager.currentItem += 1
        } else {
            activity.finish()
        }
    }
}

/** Labels the next button "Done" on the last slide. */
class SliderPageChangeCallback(private val pager: ViewPager2, private val activity: HelpSliderActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // With 3 slides only position 2 shows Done; the adapter must be set before the first page
        // is selected.
        val last = position == pager.adapter!!.itemCount - 1
        activity.viewBinding.nextButton.setText(if (last) R.string.help_done else R.string.help_next)
    }
}

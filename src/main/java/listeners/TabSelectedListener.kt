package listeners

import com.google.android.material.tabs.TabLayout

/** Hands each newly selected tab to [callback]. */
class TabSelectedListener(private val callback: (TabLayout.Tab?) -> Unit) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) = callback(tab)

    /**
     * Unselect and reselect are ignored, so tapping the current tab again does nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}

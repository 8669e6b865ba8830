package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tabs are page dots drawn by the tab background, so a tab needs no text or icon.
 */
class TabConfigurator(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Tabs get no text or icon. Neither position nor kind changes anything here.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}

/*
 * Fills the adapter with the names stored under the selected tab's text in the idea view model's
 * map.
 */
package app.idea.list

import com.google.android.material.tabs.TabLayout
import com.gt.name.ui.main.idea.NameIdeaFragment

class TabSelectedHandler(
    private val fragment: NameIdeaFragment,
    private val adapter: NameIdeaAdapter,
) : (TabLayout.Tab?) -> Unit {
    override fun invoke(tab: TabLayout.Tab?) {
        // A null tab or null text leaves the list unchanged. A missing category submits null,
        // which clears the list.
        tab?.text?.let { category ->
            val names =
                fragment.ideaViewModel.value.namesByCategory[category]
            adapter.submitList(names)
        }
    }
}

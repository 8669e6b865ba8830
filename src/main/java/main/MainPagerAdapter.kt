package main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.suggestion.SuggestionFragment
import savednames.SavedNamesFragment
import style.StyleFragment

/** The container's pages, in TabKind order: suggestions, styles, saved names. */
class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Must match the number of tabs and the branches of createFragment.
     */
    override fun getItemCount() = 3

    /**
     * Every position past 1 gives saved names; the pager calls this again when it recreates pages.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> SuggestionFragment()
        1 -> StyleFragment()
        else -> SavedNamesFragment()
    }
}

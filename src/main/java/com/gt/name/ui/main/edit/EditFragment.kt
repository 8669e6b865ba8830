/*
 * Runs a nickname editing screen. The text field starts with the trimmed name from the navigation
 * arguments, and a spinner picks a font index. A tabbed four-column grid of symbols inserts its
 * items at the cursor, and a finish action navigates on with the current query. The
 * activity-scoped MainViewModel supplies font names and reset events. The fragment-scoped
 * EditViewModel holds the query, the selected font index and the symbol list. Data flows from a
 * tab selection to loadItems, then to the items LiveData, then to adapter.submitList.
 */
package com.gt.name.ui.main.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.gt.name.R
import androidx.recyclerview.widget.DiffUtil
import app.onboarding.ContentItem
import databinding.FragmentEditBinding
import com.gt.name.ui.main.symbols.EditViewModel
import style.NamesAdapter
import editing.NickNameWatcher
import app.editor.GotoFinishFragmentDirections
import app.editor.EditFragmentArgs
import base.BaseFragment
import android.widget.ArrayAdapter
import app.events.DispatchTask
import app.peltenix.NameType
import listeners.ItemSelectedListener
import names.ui.main.MainViewModel
import tasks.KeyboardTask
import kotlin.math.max
import kotlin.math.min

class EditFragment : BaseFragment<FragmentEditBinding>() {

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val namesViewModel by activityViewModels<MainViewModel>()
    private val editViewModel by viewModels<EditViewModel>()
    private val navArgs by navArgs<EditFragmentArgs>()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEditBinding = FragmentEditBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bottom padding takes the larger of the keyboard and system-bar heights: with the
        // keyboard at 800 and bars at 48 it is 800, and with the keyboard hidden it is 48. The
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { v, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val barsHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.updatePadding(bottom = max(imeHeight, barsHeight))
            insets
        }

        namesViewModel.refresh()

        viewBinding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // Seeded with the same trimmed text the field shows, so finishing without edits passes
        // "Bob" for an argument of "  Bob ".
        editViewModel.query = navArgs.name.trim()
        viewBinding.edtNickNameCustom.apply {
            setText(navArgs.name.trim())
            requestFocus()
            // Posted to the view's message queue, so it runs after the current setup pass.
            post(DispatchTask(this, 2))
        }


        // Set before the spinner is built, because setSelection below reads it.
        editViewModel.selectedIndex = navArgs.fontIndex

        val spinnerAdapterView = ArrayAdapter(
            requireContext(),
            R.layout.spinner_item_text,
            namesViewModel.fontNames.toTypedArray()
        )

        viewBinding.spinner.apply {
            adapter = spinnerAdapterView
            setSelection(editViewModel.selectedIndex)
            onItemSelectedListener = ItemSelectedListener { pos -> editViewModel.selectedIndex = pos }
        }
        viewBinding.spinner.setSelection(editViewModel.selectedIndex)

        // Selection bounds of -1 (no selection) clamp to 0 and are ordered, so a backward
        // selection from 5 to 2 replaces the range 2..5.
        val adapter =
            NamesAdapter(SymbolDiffCallback).apply {
                // A tapped symbol goes in at the cursor, over the selected text if any.
                onItemClick = { symbol, _ ->
                    val field = viewBinding.edtNickNameCustom
                    val start = max(field.selectionStart, 0)
                    val end = max(field.selectionEnd, 0)
                    field.text?.replace(min(start, end), max(start, end), symbol.content)
                }
            }
        viewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            this.adapter = adapter
        }

        // Observed with the view lifecycle, so updates stop once the view is destroyed. Each new
        // list is diffed with SymbolDiffCallback.
        editViewModel.items.observe(
            viewLifecycleOwner
        ) { adapter.submitList(it) }

        viewBinding.tabs.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // Maps the selected tab position to its name type, CORNERS when none matches
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Reads selectedTabPosition rather than the tab argument. Position 0 matches
                    // the first NameType constant, and -1 or a position past the last constant
                    // takes the fallback.
                    val pos = viewBinding.tabs.tabLayout.selectedTabPosition
                    val spot = NameType.values().firstOrNull { it.ordinal == pos } ?: NameType.CORNERS
                    editViewModel.loadItems(spot)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Not used
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // Not used
                }

            }
        )

        viewBinding.actionLayout
            .onShowFinishClickedListener = {
                finishClicked()
            }

        viewBinding.edtNickNameCustom
            .addTextChangedListener(
                NickNameWatcher(viewBinding.edtNickNameCustom, editViewModel)
            )

        // Focus alone never raises the system keyboard; it is opened only through the action
        // layout's keyboard button.
        viewBinding.edtNickNameCustom.showSoftInputOnFocus = false

        viewBinding.actionLayout
            .onShowKeyboardClickedListener = {
                viewBinding.edtNickNameCustom.apply {
                    // A negative selectionStart means the field has no cursor, so the same task as
                    // the initial setup runs. Otherwise KeyboardTask is posted with zero delay, on
                    // the next pass of the message queue.
                    if (selectionStart < 0) post(DispatchTask(this, 2))
                    else
                        postDelayed(
                            KeyboardTask(this),
                            0L
                        )
                }
            }

        // If tab 0 was not already selected, select() also fires onTabSelected, so the ordinal-0
        // type loads before ALL does.
        namesViewModel.resetEvent.observe(viewLifecycleOwner) {
            viewBinding.tabs.tabLayout.getTabAt(0)?.select()
            editViewModel.loadItems(NameType.ALL)
        }

        // Tied to the view lifecycle, so the callback is removed with the view. Back behaves like
        // the toolbar's up arrow.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { findNavController().navigateUp() }


    }

    /** Symbols are plain values: equal content is the same symbol. */
    private object SymbolDiffCallback : DiffUtil.ItemCallback<ContentItem>() {
        /**
         * Identity is full equality, so an edited symbol diffs as a removal plus an insertion, not
         * an in-place change.
         */
        override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem) = oldItem == newItem

        override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem) = oldItem == newItem
    }

    private fun finishClicked() {
        // Sends the view model's query, not the field's text read directly.
        val action = GotoFinishFragmentDirections(editViewModel.query)
        findNavController().navigate(action)
    }
}

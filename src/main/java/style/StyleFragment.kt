/*
 * Shows a list of styled names and the content of the selected effect, sending list taps and
 * button presses to an activity-scoped MainViewModel. A fragment-scoped StyleViewModel supplies
 * the name text. onViewCreated builds the adapter, wires the buttons and starts the LiveData
 * observers and flow collectors. onResume starts a one-time symbol load, guarded by a flag stored
 * in the shared view model.
 */
package style

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.gt.name.databinding.FragmentStyleBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import names.ui.main.MainViewModel

class StyleFragment : BaseFragment<FragmentStyleBinding>() {
    /**
     * This is assigned in onViewCreated, and every later use of the adapter goes through this
     * field.
     */
    private lateinit var namesAdapter: StylesNamesAdapter

    /**
     * Scoped to the activity, so this state, including the initialized flag, is shared with
     * anything else using MainViewModel in the same activity.
     */
    private val fragmentViewModel by activityViewModels<MainViewModel>()
    private val styleViewModel by viewModels<StyleViewModel>()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentStyleBinding = FragmentStyleBinding.inflate(inflater, parent, false)

    override fun onResume() {
        super.onResume()
        // Because the flag lives in the shared view model, the symbols load only on the first
        // resume, not on every resume or each time the fragment is recreated.
        if (!fragmentViewModel.initialized) {
            fragmentViewModel.loadSymbols()
            fragmentViewModel.initialized = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        namesAdapter = StylesNamesAdapter(StylesDiffCallback()).apply {
            // A long press changes only the effect, while a tap below selects both the symbol and
            // the effect.
            onLongClick = { item, _ -> fragmentViewModel.selectEffect(item) }
            onItemClick = { item, _ ->
                fragmentViewModel.selectSymbol(item)
                fragmentViewModel.selectEffect(item)
            }
            onItemSelected = NoOpItemConsumer.instance
        }

        // A span count of 1 lays the grid out as a single column.
        val layoutManager = GridLayoutManager(requireContext(), 1)
        with(viewBinding.namesRecycler) {
            setHasFixedSize(true)
            adapter = namesAdapter
            this.layoutManager = layoutManager
        }

        // The adapter also receives lists from styledNamesFlow below, and each submitList replaces
        // the current list, so the latest emission from either source is shown.
        fragmentViewModel.styledNames.observe(viewLifecycleOwner) { names ->
            namesAdapter.submitList(names)
        }

        // Symbols are reloaded before a new random styled name is generated.
        viewBinding.shuffleButton.setOnClickListener {
            fragmentViewModel.reloadSymbols()
            fragmentViewModel.generateRandomStyledName()
        }

        viewBinding.refreshButton.setOnClickListener {
            fragmentViewModel.regenerate()
        }

        // The refresh button is only ever enabled here, never disabled.
        fragmentViewModel.symbolsLoadedLive.observe(viewLifecycleOwner) { isLoaded ->
            if (isLoaded) {
                viewBinding.refreshButton.isEnabled = true
            }
        }

        // This coroutine runs in the fragment's lifecycleScope, not the view's, so it is tied to
        // the fragment's lifetime.
        lifecycleScope.launch {
            fragmentViewModel.generateRandomStyledName()
        }

        // Collection pauses while the view is below STARTED, so the text is written only while
        // the fragment is visible, and ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            styleViewModel.nameFlow.collect { name ->
                viewBinding.nameText.text = name
            }
        }

        // Show the content of the currently selected effect
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            fragmentViewModel.selectedEffectIndex.collect { selectedIndex ->
                val selectedItem = fragmentViewModel.mergedContent.value?.get(selectedIndex)
                viewBinding.contentText.text = selectedItem?.content
            }
        }

        // The symbols arrive after the first index; the content text follows them too (and this
        // observer keeps mergedContent, a mediator, up to date).
        fragmentViewModel.mergedContent.observe(viewLifecycleOwner) { contents ->
            viewBinding.contentText.text = contents.getOrNull(fragmentViewModel.selectedEffectIndex.value)?.content
        }

        viewLifecycleOwner.lifecycleScope.launch {
            fragmentViewModel.styledNamesFlow.collect {
                namesAdapter.submitList(it)
            }
        }
    }
}

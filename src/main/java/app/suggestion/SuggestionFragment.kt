/*
 * Lists suggested names in one column and sends each row action to the view model shared with the
 * activity. onViewCreated builds the adapter with its callbacks and attaches it to the recycler
 * view. It then submits every list that the view model's nameItems emits while the view lifecycle
 * is active.
 */
package app.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.LinearRecyclerBinding
import names.ui.main.MainViewModel
import app.onboarding.NameItem
import base.BaseFragment

class SuggestionFragment : BaseFragment<LinearRecyclerBinding>() {

    private lateinit var suggestionAdapter: SuggestionAdapter
    private val viewModel: MainViewModel by activityViewModels()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LinearRecyclerBinding {
        return LinearRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The row actions: edit and done open the name in the edit screen, in the chosen font;
        // copy copies and saves it. The row has no control that deletes.
        suggestionAdapter = SuggestionAdapter(
            config = NameItemDiffCallback()
        ).apply {
            onDeleteItem = { viewModel.deleteName(it.content) }
            // The font index is read when the action fires, not when the callback is built.
            onRenameItem = { viewModel.setSelectedName(viewModel.selectedFontIndex.value, it.content) }
            onUnlockItem = {
                viewModel.copyToClipboard(it.content)
                viewModel.saveName(it.content)
            }
            onClickItem = { viewModel.setSelectedName(viewModel.selectedFontIndex.value, it.content) }
        }

        viewBinding.recyclerView.run {
            setHasFixedSize(true)
            adapter = suggestionAdapter
            layoutManager =
                GridLayoutManager(requireContext(), 1)
        }

        // Latest list received from the view model
        var currentItems = emptyList<NameItem>()
        viewModel.nameItems.observe(viewLifecycleOwner) {
            // Passes a new ArrayList, so the adapter does not hold the list instance the view
            // model emitted; a null list makes the next line throw.
            suggestionAdapter.submitList(ArrayList(it))
            currentItems = it!!
        }
    }
}

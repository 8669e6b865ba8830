/*
 * Shows the saved names. When the view is created it builds the adapter with click, copy and
 * delete callbacks and attaches it. It then observes the activity-scoped view model's symbols to
 * refresh the list and toggle the empty message.
 */
package savednames

import com.gt.name.R
import com.zipoapps.premiumhelper.PremiumHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.FragmentSavedNamesBinding
import names.ui.main.MainViewModel
import style.NameDiffCallback
import androidx.viewbinding.ViewBindings
import base.BaseFragment

class SavedNamesFragment : BaseFragment<ViewBinding>() {
    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance.
     */
    val viewModel: MainViewModel by activityViewModels()

    lateinit var namesAdapter: NamesAdapter

    override fun inflateViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_saved_names, group, false)
        // Tracks which required child is being looked up, for the error message
        var missingId = R.id.rv_saved_names
        val rvSavedNames = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_saved_names)
        // Children are checked in order, so the message names the first missing child:
        // rv_saved_names, then tv_empty.
        if (rvSavedNames != null) {
            missingId = R.id.tv_empty
            val tvEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.tv_empty)
            if (tvEmpty != null) {
                return FragmentSavedNamesBinding(view as LinearLayout, rvSavedNames, tvEmpty)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is rebuilt on every view creation. The delete callback builds a NameAction
        // of kind 0 with this fragment and the tapped name, which reaches deleteName on confirm.
        namesAdapter = NamesAdapter(NameDiffCallback()).apply {
            // A tapped name opens in the edit screen (the container navigates).
            onNameClick = { viewModel.setSelectedName(0, it) }
            onItemClick = {
                // The copy waits for the interstitial the helper may show first.
                PremiumHelper.getInstance().runWithActivity(requireActivity()) {
                    viewModel.copyToClipboard(it)
                }
            }
            // Delete asks first; the name goes only when the dialog's delete is pressed.
            onDeleteClick = {
                ConfirmDeleteDialog().apply { onConfirm = NameAction(this@SavedNamesFragment, 0, it) }
                    .show(childFragmentManager, "confirm_delete")
            }
        }
        (viewBinding as FragmentSavedNamesBinding).rvSavedNames.adapter = namesAdapter
        // Tied to the view lifecycle, so updates stop once the view is destroyed and resume with
        // the new view.
        viewModel.symbols.observe(viewLifecycleOwner) {
            // An empty list hides the RecyclerView and shows tv_empty; a list of two names does
            // the reverse.
            namesAdapter.submitList(it)
            (viewBinding as FragmentSavedNamesBinding).rvSavedNames.isVisible = it.isNotEmpty()
            (viewBinding as FragmentSavedNamesBinding).tvEmpty.isVisible = it.isEmpty()
        }
    }
}

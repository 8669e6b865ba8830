package app.suggestion

import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import app.name.state.CopiedState
import app.name.state.StateType
import app.name.state.TextState
import com.gt.name.ui.widget.item.NameLayoutItem
import app.onboarding.NameItem
import ui.BaseListAdapter
import app.ui.NameViewHolder

class SuggestionAdapter(
    config: DiffUtil.ItemCallback<NameItem>
) : BaseListAdapter<NameItem>(config) {

    override fun onBindViewHolder(holder: NameViewHolder<NameItem>, position: Int) {
        // Throws if the list holds null at this position.
        val item = getItem(position)!!
        holder.bind(position, item)

        val row = holder.binding.rootView as NameLayoutItem
        row.setName(item.content)
        // Only the selected position shows a state
        val status = SelectionState.run {
            // index may be any Number, and it is compared as an Int.
            if (index.toInt() == position) state
            else null
        }
        Log.d("TEST2", "status = $status")
        row.applyState(item.isUnlocked, status)
    }

    /**
     * A row that leaves its name becomes the selected one, and the row selected before goes back
     * to its name; a selected row that goes back to its name leaves no selection.
     */
    override fun onStateChanged(row: NameLayoutItem, position: Int) {
        val previous = SelectionState.index.toInt()
        if (row.state is TextState) {
            if (previous == position) {
                SelectionState.index = -1
                SelectionState.state = null
            }
            return
        }
        SelectionState.index = position
        SelectionState.state = if (row.state is CopiedState) StateType.COPIED else StateType.UNLOCK
        if (previous != position && previous >= 0) notifyItemChanged(previous)
    }
}

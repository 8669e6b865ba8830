package app.suggestion

import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import com.gt.name.ui.widget.item.NameLayoutItem
import app.onboarding.NameItem
import ui2.BaseListAdapter
import app.ui2.NameViewHolder

class SuggestionAdapter(
    config: DiffUtil.ItemCallback<NameItem>
) : BaseListAdapter<NameItem>(config) {

    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        // Throws if the list holds null at this position.
        val item = getItem(position)!!
        holder.bind(position, item)

        val iitem = holder.binding.d as NameLayoutItem
        iitem.name = item.content
        // Only the selected position shows a state
        val status = SelectionState.run {
            // index may be any Number, and it is compared as an Int.
            if ((index as Number).toInt() == position) state
            else null
        }
        Log.d("TEST2", "status = $status")
        iitem.applyState(item.isUnlocked, status)
    }
}

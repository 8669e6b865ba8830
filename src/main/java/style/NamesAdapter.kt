/*
 * Shows each ContentItem's content text in an inflated row, with list updates diffed by the
 * callback passed in, and reports taps through the optional onItemClick callback.
 */
package style

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.ContentItem
import com.gt.name.databinding.ItemNameBinding

class NamesAdapter(
    diffUtil: DiffUtil.ItemCallback<ContentItem>
) : ListAdapter<ContentItem, NamesAdapter.NameViewHolder>(diffUtil) {
    var onItemClick: ((ContentItem, Int) -> Unit)? = null

    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.text.text = item.content
        // The item is captured when the row is bound, but the position is read only when the tap
        // happens, so it reflects any moves made since binding.
        holder.binding.text.setOnClickListener { onItemClick?.invoke(item, holder.bindingAdapterPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameViewHolder {
        val binding = ItemNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NameViewHolder(binding)
    }

    /**
     * The view holder's itemView is binding.text rather than the binding's root.
     */
    class NameViewHolder(val binding: ItemNameBinding) : RecyclerView.ViewHolder(binding.text)
}

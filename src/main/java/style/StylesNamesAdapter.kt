package style

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.StyleItem
import com.gt.name.databinding.ItemNameBinding

/** The nickname in every style, one row each: tap, long press; a selected item is reported on bind. */
class StylesNamesAdapter(diffUtil: DiffUtil.ItemCallback<StyleItem>) :
    ListAdapter<StyleItem, StylesNamesAdapter.StyleViewHolder>(diffUtil) {
    var onItemClick: ((StyleItem, Int) -> Unit)? = null
    var onLongClick: ((StyleItem, Int) -> Unit)? = null
    var onItemSelected: (StyleItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StyleViewHolder(ItemNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.text.text = item.content
        // The position is read at click time, so it stays right after moves. It is NO_POSITION
        // (-1) while the row is being removed.
        holder.binding.text.setOnClickListener { onItemClick?.invoke(item, holder.bindingAdapterPosition) }
        holder.binding.text.setOnLongClickListener {
            onLongClick?.invoke(item, holder.bindingAdapterPosition)
            // Returning true consumes the long press, so no click follows it.
            true
        }
        // This runs on every bind of a selected item, so it can fire again on scroll or rebind.
        if (item.selected) onItemSelected(item)
    }

    class StyleViewHolder(val binding: ItemNameBinding) : RecyclerView.ViewHolder(binding.text)
}

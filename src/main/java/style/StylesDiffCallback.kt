package style

import androidx.recyclerview.widget.DiffUtil
import app.onboarding.StyleItem

/** Styled names are the same row by style id, and unchanged when every field is equal. */
class StylesDiffCallback : DiffUtil.ItemCallback<StyleItem>() {
    override fun areItemsTheSame(oldItem: StyleItem, newItem: StyleItem) = oldItem.id == newItem.id

    /**
     * Any field change, selected included, makes DiffUtil rebind the row.
     */
    override fun areContentsTheSame(oldItem: StyleItem, newItem: StyleItem) = oldItem == newItem
}

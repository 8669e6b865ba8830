package app.suggestion

import androidx.recyclerview.widget.DiffUtil
import app.onboarding.NameItem

/** Suggestion rows are the same template by id, and unchanged when every field is equal. */
class NameItemDiffCallback : DiffUtil.ItemCallback<NameItem>() {
    override fun areItemsTheSame(oldItem: NameItem, newItem: NameItem) = oldItem.id == newItem.id

    /**
     * Uses NameItem.equals, so a change in any field it compares makes DiffUtil rebind the row.
     */
    override fun areContentsTheSame(oldItem: NameItem, newItem: NameItem) = oldItem == newItem
}

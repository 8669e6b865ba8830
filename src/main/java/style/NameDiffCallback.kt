package style

import androidx.recyclerview.widget.DiffUtil

/** Rows of plain names: a name is its own identity. */
class NameDiffCallback : DiffUtil.ItemCallback<String>() {
    /**
     * Identity equals content, so an edited name diffs as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}

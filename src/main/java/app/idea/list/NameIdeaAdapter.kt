/*
 * Shows name strings in a RecyclerView, with changes diffed by NameDiffCallback. Each row writes
 * its string to its text view and also stores it on the holder.
 */
package app.idea.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.NameItemBinding
import style.NameDiffCallback

class NameIdeaAdapter : ListAdapter<String, RecyclerView.ViewHolder>(NameDiffCallback()) {
    /**
     * Each holder reads this value when it is created, so holders made earlier keep the old
     * callback after a reassignment.
     */
    var onItemSelected: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NameViewHolder(
            NameItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemSelected
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NameViewHolder).name = getItem(position)
        holder.binding.text.text = getItem(position)
    }
}

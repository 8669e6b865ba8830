package savednames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gt.name.R

/** The saved names: tap the name, copy it, or delete it. */
class NamesAdapter(diffCallback: DiffUtil.ItemCallback<String>) :
    ListAdapter<String, NamesAdapter.SavedNameViewHolder>(diffCallback) {
    /**
     * Each callback is read only when a row is tapped, so it may be set after the list is shown.
     * While it is null, the tap does nothing.
     */
    var onNameClick: ((String) -> Unit)? = null
    var onItemClick: ((String) -> Unit)? = null
    var onDeleteClick: ((String) -> Unit)? = null

    class SavedNameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val copy: View = view.findViewById(R.id.button_copy)
        val delete: View = view.findViewById(R.id.btn_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SavedNameViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_saved_name, parent, false))

    override fun onBindViewHolder(holder: SavedNameViewHolder, position: Int) {
        // The listeners capture the name, not the position, so a row that moves without being
        // rebound still reports its own name.
        val name = getItem(position)
        holder.name.text = name
        // The tap does what AdapterClickListener's kind 0 does (that class stays out of the build).
        holder.name.setOnClickListener { onNameClick?.invoke(name) }
        holder.copy.setOnClickListener { onItemClick?.invoke(name) }
        holder.delete.setOnClickListener(NameClickListener(this, name))
    }
}

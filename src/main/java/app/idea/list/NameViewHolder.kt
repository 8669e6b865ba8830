package app.idea.list

import androidx.recyclerview.widget.RecyclerView
import app.listener.ButtonActionClickListener
import databinding.NameItemBinding

/** A name idea row; a tap hands its [name] to [onNameClicked]. */
class NameViewHolder(val binding: NameItemBinding, val onNameClicked: ((String) -> Unit)?) :
    RecyclerView.ViewHolder(binding.root) {
    var name: String? = null

    init {
        // The listener is set once per holder, not per bind, so whatever it hands on must be read
        // at tap time.
        binding.root.setOnClickListener(ButtonActionClickListener(this, 1))
    }
}

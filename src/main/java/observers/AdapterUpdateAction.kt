package observers

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import event.EventWrapper

/** After a background is saved, the list is redrawn so its check mark moves to the new choice. */
class AdapterUpdateAction(private val adapter: RecyclerView.Adapter<*>, kind: Int) : Observer<EventWrapper<Unit>> {
    override fun onChanged(value: EventWrapper<Unit>) {
        // A null from getContentIfNotHandled leaves the list alone; otherwise every row rebinds,
        // so both the old and the new check mark update.
        if (value.getContentIfNotHandled() != null) adapter.notifyDataSetChanged()
    }
}

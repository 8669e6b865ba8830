package listeners

import android.view.View
import android.widget.AdapterView

/** Hands the position of the item chosen in a spinner to [callback]; no choice does nothing. */
class ItemSelectedListener(private val callback: (Int) -> Unit) : AdapterView.OnItemSelectedListener {
    /**
     * The spinner also reports its initial selection here, not only user choices.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = callback(position)

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

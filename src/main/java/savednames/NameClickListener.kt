/*
 * On click, hands its name to the adapter's delete callback, if one is set.
 */
package savednames

import android.view.View

class NameClickListener(
    val owner: NamesAdapter,
    val name: String,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val onDelete = owner.onDeleteClick
        if (onDelete != null) {
            onDelete(name)
        }
    }
}

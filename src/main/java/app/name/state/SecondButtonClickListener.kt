/*
 * Returns the item to a TextState carrying its unlocked flag whatever the current state, then
 * invokes onTextState.
 */
package app.name.state

import android.content.Context
import android.view.View
import com.gt.name.ui.widget.item.NameLayoutItem

class SecondButtonClickListener(
    private val nameLayoutItem: NameLayoutItem,
    private val context: Context,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        nameLayoutItem.apply {
            setNextState(TextState(this, this@SecondButtonClickListener.context, unlocked))
            onTextState?.invoke()
        }
    }
}

package app.name.state

import android.content.Context
import android.util.Log
import android.view.View
import com.gt.name.ui.widget.item.NameLayoutItem

/**
 * Shows the unlocked layout and hides the others; proceed does nothing.
 */
class UnlockState(private val nameLayoutItem: NameLayoutItem, context: Context) : ItemState {

    init {
        Log.d("TEST3", "init unlocked state")
        with(nameLayoutItem.viewBinding) {
            layoutUnlocked.visibility = View.VISIBLE
            tvName.visibility = View.GONE
            tvCopiedAndSaved.visibility = View.GONE
        }
    }

    override fun proceed() {
    }

    /** Back to the name, as the second button does. */
    override fun onUndoClicked(context: Context) = SecondButtonClickListener(nameLayoutItem, context).onClick(null)

    /** The row shows the copied-and-saved label; its owner copies and saves the name. */
    override fun onCopyClicked(context: Context) {
        nameLayoutItem.setNextState(CopiedState(nameLayoutItem, context))
        nameLayoutItem.onUnlockClickedListener?.invoke()
    }

    override fun onDoneClicked() {
        nameLayoutItem.onFinishClickedListener?.invoke()
    }

    override fun onEditClicked() {
        nameLayoutItem.onEditClickedListener?.invoke()
    }
}

/*
 * State shown after a copy, in which the copied-and-saved label appears while the unlock layout
 * and name are hidden; proceeding moves the item to UnlockState.
 */
package app.name.state

import android.content.Context
import android.view.View
import com.gt.name.ui.widget.item.NameLayoutItem

class CopiedState(private val nameLayoutItem: NameLayoutItem, private val context: Context) : ItemState {
    init {
        with(nameLayoutItem.viewBinding) {
            tvCopiedAndSaved.visibility = View.VISIBLE
            layoutUnlocked.visibility = View.GONE
            tvName.visibility = View.GONE
        }
    }

    override fun proceed() {
        nameLayoutItem.setNextState(UnlockState(nameLayoutItem, context))
    }
}

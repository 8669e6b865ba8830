package app.name.state

import android.content.Context
import android.util.Log
import android.view.View
import com.gt.name.ui.widget.item.NameLayoutItem

/**
 * Shows the unlocked layout and hides the others; proceed does nothing.
 */
class UnlockState(nameLayoutItem: NameLayoutItem, context: Context) : ItemState {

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

}

/*
 * State that shows the name text. The end-side lock icon appears only when isGBVersion is false
 * and the item is locked, while the unlock layout and copied label are hidden. Proceeding replaces
 * this state with UnlockState.
 */
package app.name.state

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.util.isGBVersion
import com.gt.name.R
import com.gt.name.ui.widget.item.NameLayoutItem

class TextState(private val nameLayoutItem: NameLayoutItem, private val context: Context, val unlocked: Boolean) : ItemState {
    init {
        val drawableEnd = if (!isGBVersion && !unlocked) {
            ResourcesCompat.getDrawable(context.resources, R.drawable.ic_lock, null)!!
        } else null
        Log.d("TEST2", "init $drawableEnd")
        nameLayoutItem.viewBinding.tvName.apply {

            // Relative placement puts the icon at the end, which is the right in left-to-right
            // layouts and the left in right-to-left ones; passing null clears a lock icon left by
            // an earlier state.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, if (!isGBVersion && !unlocked)
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_lock, null)!! else null, null
            )

            visibility = View.VISIBLE
        }

        with(nameLayoutItem.viewBinding) {
            layoutUnlocked.visibility = View.GONE
            tvCopiedAndSaved.visibility = View.GONE
        }
    }

    override fun proceed() {
        val next = UnlockState(nameLayoutItem, context)
        nameLayoutItem.setNextState(next)
        Log.d("TEST3", "showMainButtons $next")
    }
}

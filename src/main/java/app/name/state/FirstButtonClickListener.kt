/*
 * Click handler that drives the item's state. An unlocked TextState proceeds to UnlockState and a
 * locked one invokes the premium-offering callback. Any other state is replaced by a TextState,
 * and then onTextState is invoked.
 */
package app.name.state

import android.content.Context
import android.view.View
import com.gt.name.ui.widget.item.NameLayoutItem

class FirstButtonClickListener(
    private val nameLayoutItem: NameLayoutItem,
    private val context: Context,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        nameLayoutItem.apply {
            if (state is TextState && (state as TextState).unlocked) {
                state.proceed()
            } else if (state is TextState && !(state as TextState).unlocked) {
                showPremiumOfferingListener?.invoke()

            } else {
                setNextState(TextState(this, this@FirstButtonClickListener.context, unlocked))
                onTextState?.invoke()
            }
        }
    }
}

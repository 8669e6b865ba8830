package app.ui

import android.app.Activity
import android.content.ContextWrapper
import app.name.state.ItemState
import com.gt.name.ui.widget.item.NameLayoutItem
import com.zipoapps.premiumhelper.PremiumHelper

// The listeners NameViewHolder sets on its NameLayoutItem row: each hands the row's event to the
// holder's callback, with the item bound last.

private fun NameViewHolder<*>.row() = binding.rootView as NameLayoutItem

/** The row's state changed (kind 0, the only kind: a NameViewHolder row). */
class StateChangedListener(private val holder: NameViewHolder<*>, private val kind: Int) : (ItemState) -> Unit {
    /**
     * The new state is not forwarded; the callback gets the row and its position instead.
     */
    override fun invoke(state: ItemState) {
        holder.onStateChanged.invoke(holder.row(), holder.position)
    }
}

/** The row went back to its name. */
class TextStateListener(private val holder: NameViewHolder<*>) : () -> Unit {
    override fun invoke() {
        holder.onStateChanged.invoke(holder.row(), holder.position)
    }
}

/** Edit. */
class EditClickListener<T>(private val holder: NameViewHolder<T>, private val item: T) : () -> Unit {
    override fun invoke() {
        // item is the one captured at bind time, not whatever the row shows later.
        holder.onRenameItem.invoke(item)
    }
}

/** Copy, the action of the unlocked row (UnlockState). */
class UnlockClickListener<T>(private val holder: NameViewHolder<T>, private val item: T) : () -> Unit {
    override fun invoke() {
        holder.onUnlockItem.invoke(item)
    }
}

/** Done. */
class FinishClickListener<T>(private val holder: NameViewHolder<T>, private val item: T) : () -> Unit {
    override fun invoke() {
        holder.onItemSelected.invoke(item)
    }
}

/** A locked row was tapped: the premium offering, the way to unlock it. */
class PremiumOfferingListener<T>(private val holder: NameViewHolder<T>, private val item: T) : () -> Unit {
    override fun invoke() {
        // Unwraps ContextWrapper layers until an Activity appears. A non-wrapper ends the
        // sequence, and first() throws NoSuchElementException when no Activity was found.
        val activity = generateSequence(holder.itemView.context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>().first()
        // Every locked row opens the same offer under the string suggestion_item.
        PremiumHelper.show(activity, "suggestion_item", -1)
    }
}

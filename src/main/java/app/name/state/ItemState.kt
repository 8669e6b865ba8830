package app.name.state

import android.content.Context

/**
 * The state of a NameLayoutItem row. proceed moves it on; the row's action buttons, shown only in
 * UnlockState, hand their clicks to the current state.
 */
interface ItemState {
    fun proceed()

    /**
     * These hooks default to doing nothing, so a state overrides only the buttons it reacts to.
     */
    fun onUndoClicked(context: Context) {}

    fun onCopyClicked(context: Context) {}

    fun onDoneClicked() {}

    fun onEditClicked() {}
}

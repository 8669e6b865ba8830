/*
 * A name row whose behaviour lives in a swappable ItemState: the undo, copy, done and edit taps
 * call whichever state is current when tapped. applyState maps a StateType and an unlock flag to a
 * new state. setNextState stores that state and reports it to onStateChangedListener.
 */
package com.gt.name.ui.widget.item

import com.gt.name.databinding.NameLayoutItemBinding

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.gt.name.R

import app.name.state.CopiedState
import app.name.state.FirstButtonClickListener
import app.name.state.ItemState
import app.name.state.StateType
import app.name.state.TextState
import app.name.state.UnlockState

class NameLayoutItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var viewBinding: NameLayoutItemBinding

    lateinit var state: ItemState
    internal var unlocked: Boolean = true

    var onFinishClickedListener: (() -> Unit)? = null
    var onEditClickedListener: (() -> Unit)? = null
    var onUnlockClickedListener: (() -> Unit)? = null
    var onTextState: (() -> Unit)? = null

    var showPremiumOfferingListener: (() -> Unit)? = null

    var onStateChangedListener : ((ItemState) -> Unit)? = null

    init {
        val contentView = inflate(context, R.layout.name_layout_item, this)

        viewBinding = NameLayoutItemBinding.bind(contentView)
        // A tap on the row: an unlocked name shows its actions, a locked one the premium offer,
        // and any other state goes back to the name.
        setOnClickListener(FirstButtonClickListener(this, context))
        // state is only assigned at the end of init, but these lambdas read it at tap time, after
        // construction is complete.
        viewBinding.buttonUndo.setOnClickListener {
            state.onUndoClicked(context)
        }
        viewBinding.buttonCopy.setOnClickListener {
            state.onCopyClicked(context)
        }
        viewBinding.layoutDone.setOnClickListener {
            state.onDoneClicked()
        }
        viewBinding.layoutEdit.setOnClickListener {
            state.onEditClicked()
        }

        // The row starts as a TextState, with unlocked still at its default of true.
        state = TextState(this, context, unlocked)
    }

    fun applyState(unlocked: Boolean, state: StateType?){
        // Updated first so that a TextState is built with the new flag.
        this.unlocked = unlocked
        setNextState(when(state){
            StateType.COPIED -> CopiedState(this, context)
            StateType.UNLOCK -> UnlockState(this, context)
            StateType.TEXT -> TextState(this, context, unlocked)
            // A null type falls back to the same TextState as TEXT.
            null -> TextState(this, context, unlocked)
        })
    }

    fun setNextState(state: ItemState) {
        this.state = state
        // Called after the assignment, so the listener sees state already equal to its argument.
        // There is no same-state check, so setting a state again notifies again.
        onStateChangedListener?.invoke(state)
    }

    fun setName(text: CharSequence){
        viewBinding.tvName.text = text
    }
}

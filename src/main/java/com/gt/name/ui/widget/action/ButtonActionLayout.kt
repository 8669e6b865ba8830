/*
 * Inflates a button bar and forwards its taps to three optional callbacks; a callback left null
 * makes its tap do nothing. It starts with the unlocked group shown and the copied label hidden,
 * and it ignores any later state.
 */
package com.gt.name.ui.widget.action

import com.gt.name.databinding.ButtonActionLayoutBinding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.gt.name.R

class ButtonActionLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewBinding: ButtonActionLayoutBinding

    var onShowKeyboardClickedListener: (() -> Unit)? = null
    var onShowFinishClickedListener: (() -> Unit)? = null

    var onCopiedAndSavedRemoveListener: (() -> Unit)? = null

    init {
        val contentView = inflate(context, R.layout.button_action_layout, this)

        viewBinding = ButtonActionLayoutBinding.bind(contentView)
        // The pairing is crossed: the copied label fires the remove callback, the edit button the
        // finish callback, and the swipe button the keyboard callback.
        viewBinding.tvCopiedAndSaved.setOnClickListener {
            onCopiedAndSavedRemoveListener?.invoke()
        }
        viewBinding.buttonEdit.setOnClickListener {
            onShowFinishClickedListener?.invoke()
        }
        viewBinding.buttonSwipe.setOnClickListener {
            onShowKeyboardClickedListener?.invoke()
        }
        viewBinding.layoutUnlocked.visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the label keeps its space in the layout.
        viewBinding.tvCopiedAndSaved.visibility = View.INVISIBLE
    }

    fun setNextState(state: ActionState) {
        // this layout does not change with the state
    }
}

/*
 * A RecyclerView that handles the back key before the input method does, by asking BackKeyHelper
 * first and using the RecyclerView handling only when the helper declines. Changes in visibility
 * and window focus rerun the helper's focus request, so the view takes focus back whenever it may
 * have lost it.
 */
package app.ui.backkey

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

public open class BackKeyRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RecyclerView(context, attrs, defStyle) {
    public val backKeyHelper: BackKeyHelper

    init {
        backKeyHelper = BackKeyHelper(this)
    }

    public final override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        if (backKeyHelper.handleBackKey(keyCode, event)) {
            handled = true
        } else {
            handled = super.onKeyPreIme(keyCode, event)
        }
        return handled
    }

    /**
     * This fires for this view or any ancestor changing visibility, so focus is requested again
     * when the list reappears.
     */
    public final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        backKeyHelper.requestBackFocus()
    }

    public final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        backKeyHelper.onWindowFocusChanged(hasFocus)
    }

    public open fun setOnBackClickListener(listener: BackKeyHelper.OnBackClickListener?) {
        // While a listener is set, this view takes focus ahead of its children so it receives the back key
        if (listener == null) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS)
        } else {
            setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS)
        }
        backKeyHelper.listener = listener
        // Requesting focus right away lets a newly set listener get the back key without waiting
        // for a focus or visibility change.
        backKeyHelper.requestBackFocus()
    }
}

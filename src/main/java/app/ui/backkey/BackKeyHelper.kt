/*
 * Makes a view receive the back key: while a listener is set, it makes the view focusable and
 * pulls focus to it, and it turns a tracked BACK press into one listener call. The host view must
 * forward its pre-IME key events to handleBackKey and its window focus changes to
 * onWindowFocusChanged.
 */
package app.ui.backkey

import android.view.KeyEvent
import android.view.View

public class BackKeyHelper(public val view: View) {
    public var listener: OnBackClickListener? = null

    public fun interface OnBackClickListener {
        fun onBackClick(): Boolean
    }

    fun requestBackFocus() {
        // Nothing happens without a listener or while the window lacks focus.
        if ((listener != null) && (view.hasWindowFocus())) {
            view.setFocusable(true)
            view.setFocusableInTouchMode(true)
            if (view.isShown) {
                view.requestFocus()
            } else if (view.hasFocus()) {
                // A hidden view that still has focus passes it to the root view, with FOCUS_UP as
                // the direction.
                val parent = view.rootView
                parent?.requestFocus(View.FOCUS_UP)
            }
        }
    }

    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            requestBackFocus()
        }
    }

    fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        // Returning false here lets the caller's default key handling run.
        if ((listener == null) || (keyCode != KeyEvent.KEYCODE_BACK)) {
            return false
        }

        val action = event.getAction()
        val v = view

        var result = false
        // Only the first DOWN is tracked and consumed; auto-repeat DOWNs return false.
        if ((action == KeyEvent.ACTION_DOWN) &&
            (event.getRepeatCount() == 0)
        ) {
            val state = v.getKeyDispatcherState() ?: null
            state?.startTracking(event, this)
            result = true
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            val state = v.getKeyDispatcherState() ?: null
            // handleUpEvent marks the UP as tracking only after a matching tracked DOWN, so a
            // stray or canceled UP never reaches the listener.
            state?.handleUpEvent(event)
            if (
                (event.isTracking()) &&
                (!event.isCanceled())
            ) {
                result = listener!!.onBackClick()
            }
        }

        return result
    }
}

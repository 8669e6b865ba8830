package tasks

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.getSystemService

/** Focuses the field and opens the soft keyboard on it. */
class KeyboardTask(private val editText: EditText) : Runnable {
    override fun run() {
        // Focus comes first, because showSoftInput acts only on the view that holds focus.
        editText.requestFocus()
        editText.context.getSystemService<InputMethodManager>()?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}

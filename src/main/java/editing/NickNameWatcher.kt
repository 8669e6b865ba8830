package editing

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.gt.name.ui.main.symbols.EditViewModel

/**
 * Keeps the view model's text equal to the edit field. A letter typed into the field is written
 * in the letter style chosen in the picker (style 0 leaves it as typed).
 */
class NickNameWatcher(private val editText: EditText, private val viewModel: EditViewModel) : TextWatcher {
    /**
     * -1 means no letter is pending; any other value is the index of the single letter just typed.
     */
    private var typedAt = -1

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only a single inserted letter is styled; pasted text and inserted symbols stay as they are.
        typedAt = if (before == 0 && count == 1 && s!![start].isLetter()) start else -1
    }

    override fun afterTextChanged(s: Editable?) {
        val at = typedAt
        typedAt = -1
        // typedAt is cleared first, so the replacement's own callbacks start fresh. The
        // replacement reports before = 1, so it is never styled a second time.
        if (at >= 0) {
            val styled = viewModel.namesRepository.formatName(viewModel.selectedIndex, s!![at].toString())
            // The replacement comes back through this watcher, which then stores the text.
            if (styled != s[at].toString()) {
                s.replace(at, at + 1, styled)
                return
            }
        }
        viewModel.query = editText.text.toString()
    }
}

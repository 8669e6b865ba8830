package app.events

import android.media.MediaCodec
import android.widget.EditText

class DispatchTask(val target: Any, val kind: Int) : Runnable {
    /**
     * The kind selects what target is cast to; a mismatched target throws ClassCastException.
     * Kinds 0, 1, 3 and the rest ran library internals (WorkManager, ad visibility, Room, ExoPlayer)
     * that neither the app nor its libraries expose; they are gone.
     */
    override fun run() {
        when (kind) {
            2 -> {
                val editText = target as EditText
                val content = editText.text

                // Moves the cursor to the end of the text, treating missing text as length zero.
                var position = if (content != null) content.length else 0
                // keep the cursor within the current text
                position = position.coerceIn(0..editText.text.length)

                editText.setSelection(position)
            }

            4 -> {
                (target as MediaCodec).start()
            }
        }
    }
}

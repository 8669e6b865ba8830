package app.events

import android.media.MediaCodec
import android.widget.EditText

import androidx.room.MultiInstanceInvalidationClient

import app.callbacks.ScheduleTask
import app.visibility.ViewVisibilityChecker

class DispatchTask(val target: Any, val kind: Int) : Runnable {
    /**
     * The kind selects what target is cast to; a mismatched target throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val starter = target as WorkStarter
                starter.guard.runGuarded(ScheduleTask(starter))
            }

            1 -> {
                val thiz = target as ViewVisibilityChecker

                val viewToContainerMap = thiz.trackedViews
                thiz.listener.onVisibilityChanged(viewToContainerMap)
                // The flag is cleared after the listener runs so a later change can schedule a new
                // check.
                thiz.isCheckScheduled = false
            }

            2 -> {
                val editText = target as EditText
                val content = editText.text

                // Moves the cursor to the end of the text, treating missing text as length zero.
                var position = if (content != null) content.length else 0
                // keep the cursor within the current text
                position = position.coerceIn(0..editText.text.length)

                editText.setSelection(position)
            }

            3 -> {
                MultiInstanceInvalidationClient.a(target as MultiInstanceInvalidationClient)
            }

            4 -> {
                (target as MediaCodec).start()
            }

            else -> {
                com.applovin.exoplayer2.ui.f_2.u(target as com.applovin.exoplayer2.ui.f_2)
            }
        }
    }
}

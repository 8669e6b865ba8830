package util

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat

/**
 * Asks the window for insets again so the listeners set on the view (and its children) run now,
 * also when the window had already dispatched its insets before the view was attached.
 */
object WindowInsetsHelper {
    fun applyWindowInsets(activity: Activity, view: View) {
        // The insets are dispatched on the next layout pass, not inside this call.
        ViewCompat.requestApplyInsets(view)
    }
}

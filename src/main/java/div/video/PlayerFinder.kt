/*
 * Searches a view tree depth-first for the first DivView whose div name equals the tag, returning
 * null when none matches.
 */
package div.video

import android.view.ViewGroup
import div.view.DivView

object PlayerFinder {

    fun findPlayerView(viewGroup: ViewGroup, tag: String): DivView? {
        repeat(viewGroup.childCount) { i ->
            val child = viewGroup.getChildAt(i)

            // A null div never matches.
            if (child is DivView && child.div?.name == tag) {
                return child
            }

            if (child is ViewGroup) {
                val result = findPlayerView(child, tag)
                if (result != null) return result
            }
        }
        return null
    }
}

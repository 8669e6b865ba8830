/*
 * Routes a list click to the owning adapter's callback; kind decides which adapter and item type
 * the stored values are cast to.
 */
package savednames

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import app.onboarding.ContentItem
import onboarding.OnboardingAdapter

class AdapterClickListener(
    val owner: ListAdapter<*, *>,
    val item: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 needs a NamesAdapter with a String, and any other kind needs an OnboardingAdapter
        // with a ContentItem. A mismatch throws ClassCastException, and a null callback does
        // nothing.
        when (kind) {
            0 -> {
                val o = owner as NamesAdapter
                val itemCopy = item as String
                val current = o.onNameClick
                if (current != null) {
                    current(itemCopy)
                }
            }

            else -> {
                val o = owner as OnboardingAdapter
                val itemCopy = item as ContentItem
                val current = o.onItemClick
                if (current != null) {
                    current(itemCopy)
                }
            }
        }
    }
}

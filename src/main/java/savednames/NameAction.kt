/*
 * A no-argument callback whose kind picks the action. Kind 0 deletes the payload name through the
 * fragment's view model, and any other kind runs the payload function through PremiumHelper with
 * the owner as the activity.
 */
package savednames

import com.zipoapps.premiumhelper.PremiumHelper
import androidx.appcompat.app.AppCompatActivity

class NameAction(
    val owner: Any,
    val kind: Int,
    val payload: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = owner as SavedNamesFragment
                val collectedName = payload as String
                val model = fragment.viewModel
                model.deleteName(collectedName)
                Unit
            }

            else -> {
                val currentActivity = owner as AppCompatActivity
                val listener = payload as () -> Unit
                PremiumHelper.getInstance().runWithActivity(currentActivity, listener)
                Unit
            }
        }
    }
}

/*
 * Handles clicks for several unrelated screens, choosing the action by the what code given at
 * construction and casting instance to the type that code needs. A what of 0 to 3 selects a shader
 * picker, a name row, a random screen or an action layout, and any other value selects a relaunch
 * offer activity. An instance of the wrong type throws ClassCastException on click.
 */
package app.listener

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import app.idea.list.NameViewHolder
import com.gt.name.ui.main.random.RandomFragment
import com.gt.name.ui.widget.action.ActionState
import com.gt.name.ui.widget.action.ButtonActionLayout
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.relaunch.relaunchPremium
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment

class ButtonActionClickListener(val instance: Any, val what: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (what) {

            0 -> {
                val shaderPickerInstance = instance as ShaderPicker
                // Nothing happens while no shader is set or no callback is attached.
                shaderPickerInstance.shader?.let {
                    shaderPickerInstance.onShaderSelected?.invoke(it)
                }
            }
            1 ->{
                val listNameViewHolder = instance as NameViewHolder
                listNameViewHolder.name?.let {
                    listNameViewHolder.onNameClicked?.invoke(it)
                }
            }
            2 ->{
                val randomFragmentInstance = instance as RandomFragment
                NavHostFragment.findNavController(randomFragmentInstance).popBackStack()
            }
            3 ->{
                val buttonActionLayoutInstance = instance as ButtonActionLayout
                // The new state is an anonymous ActionState that overrides nothing.
                val nextState = object : ActionState {}
                // Shows the unlocked layout and hides the copied-and-saved label before the state
                // changes and the remove callback runs.
                buttonActionLayoutInstance.viewBinding.layoutUnlocked.isGone = false
                buttonActionLayoutInstance.viewBinding.tvCopiedAndSaved.isInvisible = true
                buttonActionLayoutInstance.setNextState(nextState)
                buttonActionLayoutInstance.onCopiedAndSavedRemoveListener?.invoke()
            }
            else -> {
                val relaunchPremiumActivity = instance as RelaunchPremiumActivity
                // Only when k is non-null is the click logged with its productId and the relaunch
                // started. The coroutine runs in the activity's lifecycle scope, so it is
                // cancelled when the activity is destroyed.
                relaunchPremiumActivity.k?.let {
                    relaunchPremiumActivity.premiumHelper.analytics.logOfferClick(
                        relaunchPremiumActivity.source,
                        it.productId
                    )
                    relaunchPremiumActivity.lifecycleScope.launch {
                        relaunchPremium(relaunchPremiumActivity)
                    }
                }
            }
        }
    }
}

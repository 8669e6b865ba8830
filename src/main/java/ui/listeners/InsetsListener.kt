/*
 * Applies system bar insets to three screens chosen by kind: 0 is the help activity, 2 is the cube
 * settings activity, and any other value is the finish fragment. The top inset becomes the
 * toolbar's top padding, and on the two activities the bottom inset also becomes the root's bottom
 * margin. Every branch returns CONSUMED, so the insets are not passed on to child views.
 */
package ui.listeners

import android.view.View
import android.view.ViewGroup
import com.gt.name.ui.base.activity.ViewBindingActivity
import com.gt.name.ui.main.finish.FinishFragment
import databinding.ActivityCubeSettingBinding
import databinding.FinishBinding
import databinding.HelpActivityBinding
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsListener(private val owner: Any, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val receiver = owner
        when(kind) {
            0,
            2,
                -> {
                // status bars, navigation bars and caption bar
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val top = systemBars.top
                // When the top inset is 0, padding and margin are left as they were, including the
                // bottom margin.
                if (top != 0) {
                    val binding = (receiver as ViewBindingActivity<*>).viewBinding
                    // The else branches cannot be reached, since the outer branch admits only
                    // kinds 0 and 2.
                    val view =
                        when(kind) {
                            0 -> (binding as HelpActivityBinding).toolbar
                            2 -> (binding as ActivityCubeSettingBinding).toolbar
                            else -> throw IllegalStateException()
                        }
                    // The top padding is replaced rather than added to, so repeated inset passes
                    // do not stack, and the other sides keep their values.
                    view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                    val view2 =
                        when(kind) {
                            0 -> (binding as HelpActivityBinding).root
                            2 -> (binding as ActivityCubeSettingBinding).root
                            else -> throw IllegalStateException()
                        }
                    // The root's layout params must be margin params, or the cast throws.
                    val params = view2.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = systemBars.bottom
                    // Reassigning the params makes the view pick up the new margin, so a 48 px
                    // bottom bar gives a 48 px bottom margin.
                    view2.layoutParams = params
                }
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // The finish fragment only pads its toolbar and ignores the bottom inset.
                val fragment = receiver as FinishFragment
                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                if (top != 0) {
                    val binding = fragment.viewBinding
                    ((binding as FinishBinding).toolbar).also { v ->
                        v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                    }
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}

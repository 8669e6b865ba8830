package app.home

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.gt.name.ui.main.home.HomeFragment
import kotlin.jvm.internal.Ref

/**
 * Opens the edit screen seeded with the view model's current name, read at tap time rather than
 * when the listener was built.
 */
class EditClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Uses the same inclusive 500 ms window on the shared LongRef as the other home listeners;
        // a dropped tap leaves the stamp unchanged.
        if (SystemClock.elapsedRealtime() - clickThrottle.element >= 500) {
            clickThrottle.element = SystemClock.elapsedRealtime()
            NavHostFragment.findNavController(fragment).navigate(
                GotoEditArgs(
                    fragment.viewModel.getNickName()
                )
            )
        }
    }
}

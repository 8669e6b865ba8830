package splash

import androidx.lifecycle.Observer
import com.gt.name.ui.splash.SplashViewModel

/**
 * The ads side of the splash: this build has no ad configuration to wait for (the app-open ad
 * step is tracked by isUserReady), so the flag is set as soon as it is seen unset.
 */
class AdReadyObserver(private val viewModel: SplashViewModel) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Writing only on false means the true value it sets, seen again, writes nothing more.
        if (!value) viewModel.isAdReady.value = true
    }
}

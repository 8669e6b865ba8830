package splash

import androidx.lifecycle.Observer
import com.gt.name.ui.splash.SplashViewModel

/**
 * The configuration side of the splash: the settings are local, so there is no remote
 * configuration to wait for and the flag is set as soon as it is seen unset.
 */
class ConfigReadyObserver(private val viewModel: SplashViewModel) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Writing only on false means the true value it sets, seen again, writes nothing more.
        if (!value) viewModel.isConfigReady.value = true
    }
}

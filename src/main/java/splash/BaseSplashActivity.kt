package splash

import androidx.lifecycle.ViewModelProvider
import app.hilt.HiltViewModelFactory
import com.gt.name.ui.base.activity.ViewBindingActivity
import databinding.ActivitySplashBinding

/**
 * The splash's generated base: the shared binding activity, with view models built from the
 * application component.
 */
abstract class BaseSplashActivity : ViewBindingActivity<ActivitySplashBinding>() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createFactory(this, super.defaultViewModelProviderFactory)
}

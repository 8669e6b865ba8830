package actions

import androidx.lifecycle.Observer
import com.gt.name.ui.live_wallpaper.cube_setting.CubeSettingActivity

/** Shows the stored y speed on its slider. */
class ChangingIntervalUpdateAction(private val activity: CubeSettingActivity, kind: Int) : Observer<Float> {
    override fun onChanged(value: Float) {
        // Runs on every change of the observed value, so the slider follows it.
        activity.viewBinding.changingInterval.value = value
    }
}

package updates

import androidx.lifecycle.Observer
import com.gt.name.ui.live_wallpaper.cube_setting.CubeSettingActivity

/** Shows the stored face opacity on its slider. */
class MainCanUpdateAction(private val activity: CubeSettingActivity, kind: Int) : Observer<Float> {
    override fun onChanged(value: Float) {
        // viewBinding must already be inflated, so observe only after the activity has set it up.
        activity.viewBinding.mainCan.value = value
    }
}

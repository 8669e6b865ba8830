package observers

import androidx.lifecycle.Observer
import com.gt.name.ui.live_wallpaper.cube_setting.CubeSettingActivity

// The cube settings screen shows the stored size, auto rotation and touch setting.

class WallSizeUpdateAction(private val activity: CubeSettingActivity, kind: Int) : Observer<Float> {
    /**
     * Runs on each stored change, so the control always shows the latest stored size.
     */
    override fun onChanged(value: Float) {
        activity.viewBinding.wallSize.value = value
    }
}

class AutoChangeUpdateAction(private val activity: CubeSettingActivity, kind: Int) : Observer<Boolean> {
    /**
     * Setting isChecked from code also fires the switch's change listener, if one is set.
     */
    override fun onChanged(value: Boolean) {
        activity.viewBinding.switchAutoChange.isChecked = value
    }
}

class RotationPhotoUpdateAction(private val activity: CubeSettingActivity, kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.viewBinding.switchRotationBackgroundPhoto.isChecked = value
    }
}

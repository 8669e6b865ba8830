package handlers

import androidx.lifecycle.Observer
import com.gt.name.ui.live_wallpaper.cube_setting.CubeSettingActivity

/** Shows the stored x speed on its slider. */
class RotationSpeedUpdateAction(private val activity: CubeSettingActivity, kind: Int) : Observer<Float> {
    override fun onChanged(value: Float) {
        // Slider throws if the value lies outside its range or off its step.
        activity.viewBinding.rotationSpeed.value = value
    }
}

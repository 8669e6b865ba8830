package cubesetting

import android.widget.CompoundButton
import com.google.android.material.slider.Slider
import com.gt.name.ui.live_wallpaper.cube_setting.CubeSettingActivity

// The cube settings screen's sliders and check boxes: a change the user makes is stored through
// the view model; slider values the view model sets (fromUser false) are not stored again.

class RotationSpeedChangeListener(private val activity: CubeSettingActivity) : Slider.OnChangeListener {
    /**
     * Values reach the view model in the slider's own units and are not converted here.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) activity.viewModel.setRotationSpeed(value)
    }
}

class ChangingIntervalChangeListener(private val activity: CubeSettingActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) activity.viewModel.setChangingInterval(value)
    }
}

class MainCanChangeListener(private val activity: CubeSettingActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) activity.viewModel.setMainCan(value)
    }
}

class WallSizeChangeListener(private val activity: CubeSettingActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) activity.viewModel.setWallSize(value)
    }
}

/**
 * Unlike the sliders, every checked change is stored, including changes made from code.
 */
class AutoChangeCheckedListener(private val activity: CubeSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        activity.viewModel.setAutoChange(checked)
    }
}

/**
 * Any setChecked call stores the value again, since there is no fromUser check.
 */
class RotationBackgroundPhotoCheckedListener(private val activity: CubeSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        activity.viewModel.setRotationBackgroundPhoto(checked)
    }
}

package com.gt.name.ui.live_wallpaper.cube_setting

import actions.ChangingIntervalUpdateAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.zipoapps.ads.PhShimmerBannerAdView
import cubesetting.AutoChangeCheckedListener
import com.gt.name.ui.base.activity.ViewBindingActivity as BaseCubeSettingActivity
import cubesetting.ChangingIntervalChangeListener
import cubesetting.MainCanChangeListener
import cubesetting.RotationBackgroundPhotoCheckedListener
import cubesetting.RotationSpeedChangeListener
import cubesetting.WallSizeChangeListener
import databinding.ActivityCubeSettingBinding
import handlers.RotationSpeedUpdateAction
import observers.AutoChangeUpdateAction
import observers.RotationPhotoUpdateAction
import observers.WallSizeUpdateAction
import ui.listeners.ButtonActionFinishClickListener as NavigationClickListener
import ui.listeners.InsetsListener as EdgeInsetsListener
import updates.MainCanUpdateAction

class CubeSettingActivity : BaseCubeSettingActivity<ActivityCubeSettingBinding>() {

    val viewModel: CubeSettingViewModel by viewModels()

    override fun inflateViewBinding(inflater: LayoutInflater): ActivityCubeSettingBinding {
        val view = inflater.inflate(2131558436, null, false)
        // Id of the first required child that could not be found
        var missingId = 2131361866
        // Every required child is looked up in a fixed order; missingId is advanced before each
        // lookup so the thrown message names the first one absent.
        if ((ViewBindings.findChildViewById<View>(view, 2131361866) as PhShimmerBannerAdView?) != null) {
            missingId = 2131362040
            val box = ViewBindings.findChildViewById<View>(view, 2131362040) as CheckBox?
            if (box != null) {
                missingId = 2131362041
                val box1 = ViewBindings.findChildViewById<View>(view, 2131362041) as CheckBox?
                if (box1 != null) {
                    missingId = 2131362091
                    val imageView = ViewBindings.findChildViewById<View>(view, 2131362091) as AppCompatImageView?
                    if (imageView != null) {
                        missingId = 2131362729
                        val slider = ViewBindings.findChildViewById<View>(view, 2131362729) as Slider?
                        if (slider != null) {
                            missingId = 2131362730
                            val slider1 = ViewBindings.findChildViewById<View>(view, 2131362730) as Slider?
                            if (slider1 != null) {
                                missingId = 2131362731
                                val slider2 = ViewBindings.findChildViewById<View>(view, 2131362731) as Slider?
                                if (slider2 != null) {
                                    missingId = 2131362732
                                    val slider3 = ViewBindings.findChildViewById<View>(view, 2131362732) as Slider?
                                    if (slider3 != null) {
                                        missingId = 2131362872
                                        val toolbar = ViewBindings.findChildViewById<View>(view, 2131362872) as MaterialToolbar?
                                        if (toolbar != null) {
                                            missingId = 2131362875
                                            // The last image view must exist but is not kept in
                                            // the binding.
                                            if ((ViewBindings.findChildViewById<View>(view, 2131362875) as ShapeableImageView?) != null) {
                                                // The root must be a ConstraintLayout; any other
                                                // root type makes this cast throw.
                                                return ActivityCubeSettingBinding(
                                                    view as ConstraintLayout, box, box1, imageView, slider,
                                                    slider1, slider2, slider3, toolbar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(
            window, false
        )

        ViewCompat.setOnApplyWindowInsetsListener(
            viewBinding.main, EdgeInsetsListener(
                this, 2
            )
        )

        viewBinding.toolbar.setNavigationOnClickListener(
            NavigationClickListener(
                this,1
            )
        )

        // The sliders and checkboxes report user edits through these listeners, which take the
        // activity; the view model's LiveData feeds values back through the observers below.
        viewBinding.rotationSpeed.addOnChangeListener(
            RotationSpeedChangeListener(this)
        )

        viewBinding.changingInterval.addOnChangeListener(
            ChangingIntervalChangeListener(this)
        )

        viewBinding.mainCan.addOnChangeListener(
            MainCanChangeListener(this)
        )

        viewBinding.wallSize.addOnChangeListener(
            WallSizeChangeListener(this)
        )

        // Both checkboxes use checked-change listeners rather than slider change listeners.
        viewBinding.switchAutoChange.setOnCheckedChangeListener(
            AutoChangeCheckedListener(this)
        )
        viewBinding.switchRotationBackgroundPhoto.setOnCheckedChangeListener(
            RotationBackgroundPhotoCheckedListener(this)
        )

        // Observers are bound to this activity's lifecycle, so updates stop once it is destroyed;
        // each action is given the activity and a distinct integer argument.
        viewModel.rotationSpeed.observe(this, RotationSpeedUpdateAction(this, 3))
        viewModel.changingInterval.observe(this, ChangingIntervalUpdateAction(this,5))
        viewModel.mainCan.observe(this, MainCanUpdateAction(this,4))
        viewModel.wallSize.observe(this, WallSizeUpdateAction(this, 2))
        viewModel.autoChange.observe(this, AutoChangeUpdateAction(this, 3))
        viewModel.rotationBackgroundPhoto.observe(this, RotationPhotoUpdateAction(this, 4))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

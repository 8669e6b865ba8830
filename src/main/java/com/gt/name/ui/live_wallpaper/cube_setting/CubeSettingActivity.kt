/*
 * Builds a settings screen of four sliders and two checkboxes tied to CubeSettingViewModel in both
 * directions. inflateViewBinding resolves every required child in a fixed order and throws at the
 * first missing one, naming it. onCreate sets up edge-to-edge insets and toolbar navigation and
 * attaches one listener per slider or checkbox. Last, it registers one lifecycle-bound observer
 * per view-model value. Each listener and observer is handed the activity itself rather than a
 * single view.
 */
package com.gt.name.ui.live_wallpaper.cube_setting

import actions.ChangingIntervalUpdateAction
import android.os.Bundle
import android.view.LayoutInflater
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
import com.gt.name.R
import com.zipoapps.ads.PhShimmerBannerAdView
import cubesetting.AutoChangeCheckedListener
import com.gt.name.ui.base.activity.ViewBindingActivity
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

class CubeSettingActivity : ViewBindingActivity<ActivityCubeSettingBinding>() {

    /**
     * Activity-scoped through viewModels(); its six values are observed at the end of onCreate.
     */
    val viewModel: CubeSettingViewModel by viewModels()

    override fun inflateViewBinding(inflater: LayoutInflater): ActivityCubeSettingBinding {
        val view = inflater.inflate(R.layout.activity_cube_setting, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.banner
        // The banner and top_image views are only checked for presence; neither is passed to the
        // binding.
        if (ViewBindings.findChildViewById<PhShimmerBannerAdView>(view, R.id.banner) != null) {
            missingId = R.id.check_allow_rotate
            // Binding names differ from layout ids: check_allow_rotate becomes switchAutoChange,
            // check_interaction switchRotationBackgroundPhoto, slider_y_speed changingInterval,
            // slider_opacity mainCan, slider_x_speed rotationSpeed, slider_cube_size wallSize.
            val switchAutoChange = ViewBindings.findChildViewById<CheckBox>(view, R.id.check_allow_rotate)
            if (switchAutoChange != null) {
                missingId = R.id.check_interaction
                val switchRotationBackgroundPhoto = ViewBindings.findChildViewById<CheckBox>(view, R.id.check_interaction)
                if (switchRotationBackgroundPhoto != null) {
                    missingId = R.id.cube_image
                    val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.cube_image)
                    if (imageView != null) {
                        missingId = R.id.slider_y_speed
                        val changingInterval = ViewBindings.findChildViewById<Slider>(view, R.id.slider_y_speed)
                        if (changingInterval != null) {
                            missingId = R.id.slider_opacity
                            val mainCan = ViewBindings.findChildViewById<Slider>(view, R.id.slider_opacity)
                            if (mainCan != null) {
                                missingId = R.id.slider_x_speed
                                val rotationSpeed = ViewBindings.findChildViewById<Slider>(view, R.id.slider_x_speed)
                                if (rotationSpeed != null) {
                                    missingId = R.id.slider_cube_size
                                    val wallSize = ViewBindings.findChildViewById<Slider>(view, R.id.slider_cube_size)
                                    if (wallSize != null) {
                                        missingId = R.id.toolbar_top
                                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar_top)
                                        if (toolbar != null) {
                                            missingId = R.id.top_image
                                            if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.top_image) != null) {
                                                // Arguments are positional and must follow the
                                                // binding constructor's order: root, the two
                                                // checkboxes, the image, the four sliders, then the
                                                // toolbar; swapping two sliders would still compile.
                                                return ActivityCubeSettingBinding(
                                                    view as ConstraintLayout, switchAutoChange, switchRotationBackgroundPhoto, imageView, changingInterval,
                                                    mainCan, rotationSpeed, wallSize, toolbar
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
        // missingId is set just before the lookup that fails, so with every view present except
        // slider_x_speed it holds R.id.slider_x_speed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is drawn behind the system bars from here on, so their insets reach the root
        // through the listener set next.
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

        // One change listener per slider; Material Slider calls its change listeners for
        // programmatic value changes too, passing fromUser to tell them apart.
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

        // CompoundButton calls this listener whenever isChecked changes, whether by a tap or by
        // code.
        viewBinding.switchAutoChange.setOnCheckedChangeListener(
            AutoChangeCheckedListener(this)
        )
        viewBinding.switchRotationBackgroundPhoto.setOnCheckedChangeListener(
            RotationBackgroundPhotoCheckedListener(this)
        )

        // Observers are registered after every listener, and LiveData delivers values only once
        // the activity is started, so any view change an observer makes reaches views whose
        // listeners are already attached.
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

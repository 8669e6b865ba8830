package databinding;

import android.widget.CheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

/** View binding of layout activity_cube_setting (CubeSettingActivity looks the views up). */
public final class ActivityCubeSettingBinding implements ViewBinding {
    public final ConstraintLayout main;
    public final CheckBox switchAutoChange;
    public final CheckBox switchRotationBackgroundPhoto;
    public final AppCompatImageView imageView;
    public final Slider changingInterval;
    public final Slider mainCan;
    public final Slider rotationSpeed;
    public final Slider wallSize;
    public final MaterialToolbar toolbar;

    /**
     * Takes views the caller has already looked up. Nothing here checks them, so a null argument
     * stays null in its field.
     */
    public ActivityCubeSettingBinding(ConstraintLayout main, CheckBox switchAutoChange,
            CheckBox switchRotationBackgroundPhoto, AppCompatImageView imageView, Slider changingInterval,
            Slider mainCan, Slider rotationSpeed, Slider wallSize, MaterialToolbar toolbar) {
        this.main = main;
        this.switchAutoChange = switchAutoChange;
        this.switchRotationBackgroundPhoto = switchRotationBackgroundPhoto;
        this.imageView = imageView;
        this.changingInterval = changingInterval;
        this.mainCan = mainCan;
        this.rotationSpeed = rotationSpeed;
        this.wallSize = wallSize;
        this.toolbar = toolbar;
    }

    /**
     * Returns main itself, so main must be the layout's top view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return main;
    }
}

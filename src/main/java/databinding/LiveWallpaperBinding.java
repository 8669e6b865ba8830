package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;
import com.gt.name.R;

/** View binding of layout activity_live_wallpaper (the dashboard). */
public final class LiveWallpaperBinding implements ViewBinding {
    private final View rootView;
    public final MaterialToolbar toolbarTop;
    public final ImageView imageBackground;
    public final ImageView imageCubeFace;
    public final TextView textHowTo;
    /**
     * layoutEffects and layoutCubeFace are kept as plain View. listEffects is a LinearLayout, so
     * children can be added to it.
     */
    public final View layoutEffects;
    public final LinearLayout listEffects;
    public final View layoutCubeFace;
    public final Slider sliderFaceOpacity;
    public final Button btnColorBackground;
    public final Button btnDefaultBackground;
    public final Button btnPhotoBackground;
    public final Button btnEffect;
    public final Button btnCubeFace;
    public final Button btnCubeSetting;
    public final Button btnHowTo;
    public final Button btnApply;

    /**
     * Each assignment casts the findViewById result to the field type. If the layout turns, say, a
     * Button into another view type, this throws a ClassCastException here; a missing id leaves
     * the field null.
     */
    private LiveWallpaperBinding(View rootView) {
        this.rootView = rootView;
        toolbarTop = rootView.findViewById(R.id.toolbar_top);
        imageBackground = rootView.findViewById(R.id.image_background);
        imageCubeFace = rootView.findViewById(R.id.image_cube_face);
        textHowTo = rootView.findViewById(R.id.text_how_to);
        layoutEffects = rootView.findViewById(R.id.layout_effects);
        listEffects = rootView.findViewById(R.id.list_effects);
        layoutCubeFace = rootView.findViewById(R.id.layout_cube_face);
        sliderFaceOpacity = rootView.findViewById(R.id.slider_face_opacity);
        btnColorBackground = rootView.findViewById(R.id.btn_color_background);
        btnDefaultBackground = rootView.findViewById(R.id.btn_default_background);
        btnPhotoBackground = rootView.findViewById(R.id.btn_photo_background);
        btnEffect = rootView.findViewById(R.id.btn_effect);
        btnCubeFace = rootView.findViewById(R.id.btn_cube_face);
        btnCubeSetting = rootView.findViewById(R.id.btn_cube_setting);
        btnHowTo = rootView.findViewById(R.id.btn_how_to);
        btnApply = rootView.findViewById(R.id.btn_apply);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent, and the root is not cast.
     */
    public static LiveWallpaperBinding inflate(LayoutInflater inflater) {
        return new LiveWallpaperBinding(inflater.inflate(R.layout.activity_live_wallpaper, null, false));
    }
}

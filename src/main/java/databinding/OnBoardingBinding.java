package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.gt.name.R;

/** View binding of layout on_boarding. */
public final class OnBoardingBinding implements ViewBinding {
    private final View rootView;
    public final ViewPager2 vpSlider;
    public final TabLayout tabLayout;
    public final TextView skipBtn;
    public final FrameLayout banner;

    private OnBoardingBinding(View rootView) {
        this.rootView = rootView;
        vpSlider = rootView.findViewById(R.id.vp_slider);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        skipBtn = rootView.findViewById(R.id.skip_btn);
        banner = rootView.findViewById(R.id.banner);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent. The root has no cast, so only the four child lookups depend on
     * the layout, and each is null if its id is missing.
     */
    public static OnBoardingBinding inflate(LayoutInflater inflater) {
        return new OnBoardingBinding(inflater.inflate(R.layout.on_boarding, null, false));
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.gt.name.R;
import me.relex.circleindicator.CircleIndicator3;

/** View binding of layout activity_help_slider. */
public final class HelpSliderBinding implements ViewBinding {
    private final View rootView;
    public final MaterialToolbar toolbar;
    public final ViewPager2 vpSlider;
    public final CircleIndicator3 pageIndicator;
    public final TextView nextButton;

    /**
     * Each field is null if its id is absent from the layout. nextButton is typed as TextView, so
     * the layout may use any TextView subclass there.
     */
    private HelpSliderBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        vpSlider = rootView.findViewById(R.id.vp_slider);
        pageIndicator = rootView.findViewById(R.id.page_indicator);
        nextButton = rootView.findViewById(R.id.next_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent; the root is not cast, so any view type works.
     */
    public static HelpSliderBinding inflate(LayoutInflater inflater) {
        return new HelpSliderBinding(inflater.inflate(R.layout.activity_help_slider, null, false));
    }
}

package databinding;

import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/** View binding of layout activity_main: the root that hosts the navigation graph. */
public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent, so the root's layout params take effect only once it is attached.
     * The cast fails if the layout's top view changes type.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((ConstraintLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.gt.name.R;

/** View binding of layout activity_help. */
public final class HelpActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final View layoutFeedback;
    public final LinearLayout layoutHelpItems;

    private HelpActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        layoutFeedback = rootView.findViewById(R.id.layout_feedback);
        layoutHelpItems = rootView.findViewById(R.id.layout_help_items);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent, and the cast fails if the top view is not a LinearLayout.
     * layoutFeedback is a plain View, so only View members can be reached through it.
     */
    public static HelpActivityBinding inflate(LayoutInflater inflater) {
        return new HelpActivityBinding((LinearLayout) inflater.inflate(R.layout.activity_help, null, false));
    }
}

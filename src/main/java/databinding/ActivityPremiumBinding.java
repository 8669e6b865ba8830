package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

/** View binding of layout activity_premium; PremiumActivity looks its views up and builds it. */
public final class ActivityPremiumBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView btnGoPremium;
    public final LinearLayout layoutGoPremium;
    public final LinearLayout layoutOneTimePayment;
    public final LinearLayout layoutRemoveAds;
    public final LinearLayout layoutUnlimited;
    public final MaterialToolbar toolbarTop;
    public final ShapeableImageView topImage;

    /**
     * Stores the views in parameter order, so callers must pass them in exactly this order. The
     * four LinearLayouts share one type, so swapped arguments still compile.
     */
    public ActivityPremiumBinding(ConstraintLayout root, TextView btnGoPremium, LinearLayout layoutGoPremium,
            LinearLayout layoutOneTimePayment, LinearLayout layoutRemoveAds, LinearLayout layoutUnlimited,
            MaterialToolbar toolbarTop, ShapeableImageView topImage) {
        this.root = root;
        this.btnGoPremium = btnGoPremium;
        this.layoutGoPremium = layoutGoPremium;
        this.layoutOneTimePayment = layoutOneTimePayment;
        this.layoutRemoveAds = layoutRemoveAds;
        this.layoutUnlimited = layoutUnlimited;
        this.toolbarTop = toolbarTop;
        this.topImage = topImage;
    }

    /**
     * root must be the layout's top view, since getRoot returns it.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

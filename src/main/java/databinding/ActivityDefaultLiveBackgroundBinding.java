package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout activity_default_live_background (DefaultLiveBackgroundActivity looks the views up). */
public final class ActivityDefaultLiveBackgroundBinding implements ViewBinding {
    public final ConstraintLayout main;
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;

    /**
     * Stores the caller's views as given. main must be the layout's top view, since getRoot
     * returns it.
     */
    public ActivityDefaultLiveBackgroundBinding(ConstraintLayout main, RecyclerView recycler, MaterialToolbar toolbar) {
        this.main = main;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return main;
    }
}

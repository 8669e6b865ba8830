package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_finish, built by FinishFragment.inflateViewBinding. */
public final class FinishBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout layoutHome;
    public final LinearLayout layoutLiveWallpaper;
    public final LinearLayout layoutNamePic;
    public final LinearLayout layoutBack;
    public final TextView textCharacterCount;
    public final TextView textName;
    public final MaterialToolbar toolbar;

    /**
     * The views arrive already found. The four row layouts share one type, so swapped arguments
     * compile and bind the wrong rows.
     */
    public FinishBinding(ConstraintLayout rootLayout, LinearLayout layoutHome, LinearLayout layoutLiveWallpaper,
            LinearLayout layoutNamePic, LinearLayout layoutBack, TextView textCharacterCount, TextView textName,
            MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.layoutHome = layoutHome;
        this.layoutLiveWallpaper = layoutLiveWallpaper;
        this.layoutNamePic = layoutNamePic;
        this.layoutBack = layoutBack;
        this.textCharacterCount = textCharacterCount;
        this.textName = textName;
        this.toolbar = toolbar;
    }

    /**
     * Declared to return View, but it always returns the ConstraintLayout given to the
     * constructor.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}

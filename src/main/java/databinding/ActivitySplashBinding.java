package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.LoadingIndicatorView;
import com.gt.name.R;

/**
 * View binding of layout activity_splash.
 */
public final class ActivitySplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LoadingIndicatorView loadingIndicator;
    public final TextView tvTutorialMesage;

    private ActivitySplashBinding(ConstraintLayout rootView, LoadingIndicatorView loadingIndicator,
                                  TextView tvTutorialMesage) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.tvTutorialMesage = tvTutorialMesage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent. findViewById gives null for an id the layout lacks, so
     * loadingIndicator and tvTutorialMesage can be null. The cast fails if the top view is not a
     * ConstraintLayout.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        return new ActivitySplashBinding((ConstraintLayout) root,
                root.findViewById(R.id.loading_indicator), root.findViewById(R.id.tv_tutorial_mesage));
    }
}

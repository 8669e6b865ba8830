package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.gt.name.R;

/** View binding of layout activity_setting. */
public final class SettingBinding implements ViewBinding {
    public final View container;
    public final MaterialToolbar toolbar;
    public final TextView language;
    public final View blockShareBtn;
    public final View layoutSupport;
    public final View blockFeedbackBtn;
    public final View blockPolicyBtn;
    public final View blockTermOfUse;
    public final View layoutRemoveAds;
    public final View layoutConsent;
    public final TextView premiumText;

    /**
     * The root is kept in container, which getRoot returns; there is no separate root field.
     * language and premiumText are TextViews so their text can be set, and the other fields are
     * plain Views.
     */
    private SettingBinding(View rootView) {
        container = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        language = rootView.findViewById(R.id.language);
        blockShareBtn = rootView.findViewById(R.id.block_share_btn);
        layoutSupport = rootView.findViewById(R.id.layout_support);
        blockFeedbackBtn = rootView.findViewById(R.id.block_feedback_btn);
        blockPolicyBtn = rootView.findViewById(R.id.block_policy_btn);
        blockTermOfUse = rootView.findViewById(R.id.block_term_of_use);
        layoutRemoveAds = rootView.findViewById(R.id.layout_remove_ads);
        layoutConsent = rootView.findViewById(R.id.layout_consent);
        premiumText = rootView.findViewById(R.id.premium_text);
    }

    @Override
    public View getRoot() {
        return container;
    }

    /**
     * Inflated without a parent, so the root's layout params apply only once it is set as content.
     */
    public static SettingBinding inflate(LayoutInflater inflater) {
        return new SettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }
}

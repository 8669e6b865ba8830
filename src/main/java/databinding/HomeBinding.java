package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/** View binding of layout home. */
public final class HomeBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final View ibVip;
    public final AppCompatEditText etNickName;
    public final View btnNameIdea;
    public final View btnSuggestion;
    public final View btnStyle;
    public final View btnSaved;
    public final View btnSetting;
    public final View btnEdit;
    public final View btnLiveWallpaper;
    public final View btnHelp;
    public final View btnRandom;

    private HomeBinding(View rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        ibVip = rootView.findViewById(R.id.ib_vip);
        etNickName = rootView.findViewById(R.id.et_nick_name);
        btnNameIdea = rootView.findViewById(R.id.btn_name_idea);
        btnSuggestion = rootView.findViewById(R.id.btn_suggestion);
        btnStyle = rootView.findViewById(R.id.btn_style);
        btnSaved = rootView.findViewById(R.id.btn_saved);
        btnSetting = rootView.findViewById(R.id.btn_setting);
        btnEdit = rootView.findViewById(R.id.btn_edit);
        btnLiveWallpaper = rootView.findViewById(R.id.btn_live_wallpaper);
        btnHelp = rootView.findViewById(R.id.btn_help);
        btnRandom = rootView.findViewById(R.id.btn_random);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeBinding(root);
    }
}

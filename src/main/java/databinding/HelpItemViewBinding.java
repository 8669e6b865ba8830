package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/** View binding of layout item_help: one help topic. */
public final class HelpItemViewBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvName;
    public final TextView tvDesc;

    private HelpItemViewBinding(View rootView) {
        this.rootView = rootView;
        tvName = rootView.findViewById(R.id.tv_name);
        tvDesc = rootView.findViewById(R.id.tv_desc);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The flag goes straight to the inflater. With attachToParent false the inflater returns the
     * item view itself, and this binding searches that view for its two texts.
     */
    public static HelpItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HelpItemViewBinding(inflater.inflate(R.layout.item_help, parent, attachToParent));
    }
}

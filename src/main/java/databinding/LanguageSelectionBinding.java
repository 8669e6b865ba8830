package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/** View binding of layout language_selection. */
public final class LanguageSelectionBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView languageList;
    public final TextView continueButton;

    private LanguageSelectionBinding(View rootView) {
        this.rootView = rootView;
        languageList = rootView.findViewById(R.id.language_list);
        continueButton = rootView.findViewById(R.id.continue_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent. languageList and continueButton are found by id and are null if
     * the layout lacks them.
     */
    public static LanguageSelectionBinding inflate(LayoutInflater inflater) {
        return new LanguageSelectionBinding(inflater.inflate(R.layout.language_selection, null, false));
    }
}

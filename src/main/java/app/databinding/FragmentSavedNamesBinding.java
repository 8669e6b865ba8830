package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the saved names tab (layout fragment_saved_names); SavedNamesFragment looks its views up. */
public final class FragmentSavedNamesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvSavedNames;
    public final TextView tvEmpty;

    /**
     * Stores the list and the empty-state text as passed, with no lookup or null checks; getRoot
     * always returns this root layout.
     */
    public FragmentSavedNamesBinding(LinearLayout rootView, RecyclerView rvSavedNames, TextView tvEmpty) {
        this.rootView = rootView;
        this.rvSavedNames = rvSavedNames;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.gt.name.R;

/** View binding of layout fragment_name_idea. */
public final class NameIdeaFragmentBinding implements ViewBinding {
    private final View rootView;
    public final MaterialToolbar toolbarTop;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;

    /**
     * findViewById gives null for an id missing from fragment_name_idea, and nothing here checks,
     * so such a field is null.
     */
    private NameIdeaFragmentBinding(View rootView) {
        this.rootView = rootView;
        toolbarTop = rootView.findViewById(R.id.toolbar);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static NameIdeaFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still applies parent's layout params to root. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_name_idea, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NameIdeaFragmentBinding(root);
    }
}

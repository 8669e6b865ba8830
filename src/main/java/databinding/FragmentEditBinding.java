package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.gt.name.R;
import com.gt.name.ui.widget.action.ButtonActionLayout;

/** View binding of layout fragment_edit. */
public final class FragmentEditBinding implements ViewBinding {
    private final View rootView;
    public final MaterialToolbar toolbar;
    public final AppCompatEditText edtNickNameCustom;
    public final Spinner spinner;
    public final Tabs tabs;
    public final RecyclerView recyclerView;
    public final ButtonActionLayout actionLayout;

    /** The symbol category tabs. */
    public static final class Tabs {
        public final TabLayout tabLayout;

        Tabs(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }
    }

    private FragmentEditBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        edtNickNameCustom = rootView.findViewById(R.id.edt_nick_name_custom);
        spinner = rootView.findViewById(R.id.spinner);
        // The tab layout is wrapped in Tabs, so callers reach it as tabs.tabLayout.
        tabs = new Tabs(rootView.findViewById(R.id.tab_layout));
        recyclerView = rootView.findViewById(R.id.recycler_view);
        actionLayout = rootView.findViewById(R.id.action_layout);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent only supplies layout params, and the root is added by hand when attachToParent is
     * true, which needs a non-null parent. The binding always wraps the inflated view itself.
     */
    public static FragmentEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentEditBinding(root);
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.gt.name.R;

/** View binding of layout fragment_container: toolbar, font picker, tabs and their pages. */
public final class FragmentContainerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbarTop;
    public final View layoutSelectFont;
    public final Spinner spinnerFont;
    public final TabLayout mainTabLayout;
    public final ViewPager2 viewPager;

    /**
     * Each lookup leaves its field null if the id is missing from the layout.
     */
    private FragmentContainerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbarTop = rootView.findViewById(R.id.toolbar_top);
        layoutSelectFont = rootView.findViewById(R.id.layout_select_font);
        spinnerFont = rootView.findViewById(R.id.spinner_font);
        mainTabLayout = rootView.findViewById(R.id.main_tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater never attaches here, but parent still supplies the root's layout params.
     * Attaching is done by hand afterwards, so attachToParent true needs a non-null parent.
     */
    public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentContainerBinding((LinearLayout) root);
    }
}

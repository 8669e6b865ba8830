package com.gt.name.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/** View binding of layout fragment_style: the styled names and the shuffle/refresh bar. */
public final class FragmentStyleBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView namesRecycler;
    public final View shuffleButton;
    public final View refreshButton;
    public final TextView nameText;
    public final TextView contentText;

    /**
     * A child missing from the layout leaves its field null instead of failing.
     */
    private FragmentStyleBinding(View rootView) {
        this.rootView = rootView;
        namesRecycler = rootView.findViewById(R.id.names_recycler);
        shuffleButton = rootView.findViewById(R.id.shuffle_button);
        refreshButton = rootView.findViewById(R.id.refresh_button);
        nameText = rootView.findViewById(R.id.name_text);
        contentText = rootView.findViewById(R.id.content_text);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand, so root is the layout's own
        // view, never the parent.
        View root = inflater.inflate(R.layout.fragment_style, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentStyleBinding(root);
    }
}

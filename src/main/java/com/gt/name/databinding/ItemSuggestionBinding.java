package com.gt.name.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/**
 * The app's view binding of a suggestion row (layout item_suggestion), whose root view is a
 * NameLayoutItem.
 */
public final class ItemSuggestionBinding implements ViewBinding {
    public final View rootView;

    private ItemSuggestionBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added only if asked; in that case parent must not be null. The
        // returned root is always the row itself.
        View root = inflater.inflate(R.layout.item_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemSuggestionBinding(root);
    }
}

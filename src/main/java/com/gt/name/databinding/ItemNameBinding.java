package com.gt.name.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/** View binding of layout item_name: a row that is a single TextView. */
public final class ItemNameBinding implements ViewBinding {
    public final TextView text;

    private ItemNameBinding(TextView text) {
        this.text = text;
    }

    /**
     * Narrows the return type, so callers get the TextView without casting.
     */
    @Override
    public TextView getRoot() {
        return text;
    }

    public static ItemNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a TextView; any other root makes this cast throw
        // ClassCastException.
        return new ItemNameBinding((TextView) root);
    }
}

package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/**
 * The app's view binding of a suggestion row (layout item_suggestion), whose root d is a
 * NameLayoutItem; the decompiler left it under this name and package.
 */
public final class fz implements ViewBinding {
    public final View d;

    private fz(View d) {
        this.d = d;
    }

    @Override
    public View getRoot() {
        return d;
    }

    public static fz inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new fz(root);
    }
}

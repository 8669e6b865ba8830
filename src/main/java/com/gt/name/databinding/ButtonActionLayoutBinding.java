package com.gt.name.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/** View binding of layout button_action_layout, the content of a ButtonActionLayout. */
public final class ButtonActionLayoutBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvCopiedAndSaved;
    public final View buttonEdit;
    public final View buttonSwipe;
    public final View layoutUnlocked;

    /**
     * Each field is null when the bound view has no child with that id. No error is raised here.
     */
    private ButtonActionLayoutBinding(View rootView) {
        this.rootView = rootView;
        tvCopiedAndSaved = rootView.findViewById(R.id.tv_copied_and_saved);
        buttonEdit = rootView.findViewById(R.id.button_edit);
        buttonSwipe = rootView.findViewById(R.id.button_swipe);
        layoutUnlocked = rootView.findViewById(R.id.layout_unlocked);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Takes a view that is already inflated; nothing is inflated or attached.
     */
    public static ButtonActionLayoutBinding bind(View rootView) {
        return new ButtonActionLayoutBinding(rootView);
    }
}

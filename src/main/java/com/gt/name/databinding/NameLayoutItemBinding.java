package com.gt.name.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/** View binding of layout name_layout_item, the content of a NameLayoutItem row. */
public final class NameLayoutItemBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvName;
    public final TextView tvCopiedAndSaved;
    public final View layoutUnlocked;
    public final View buttonUndo;
    public final View buttonCopy;
    public final View layoutDone;
    public final View layoutEdit;

    /**
     * Every child is looked up once, when binding. A missing id leaves its field null rather than
     * throwing, so callers see the null later.
     */
    private NameLayoutItemBinding(View rootView) {
        this.rootView = rootView;
        tvName = rootView.findViewById(R.id.tv_name);
        tvCopiedAndSaved = rootView.findViewById(R.id.tv_copied_and_saved);
        layoutUnlocked = rootView.findViewById(R.id.layout_unlocked);
        buttonUndo = rootView.findViewById(R.id.button_undo);
        buttonCopy = rootView.findViewById(R.id.button_copy);
        layoutDone = rootView.findViewById(R.id.layout_done);
        layoutEdit = rootView.findViewById(R.id.layout_edit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Wraps a view that is already inflated, such as a NameLayoutItem's content; this inflates and
     * attaches nothing.
     */
    public static NameLayoutItemBinding bind(View rootView) {
        return new NameLayoutItemBinding(rootView);
    }
}

package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** View binding of the confirm-delete dialog (layout dialog_confirm_delete); ConfirmDeleteDialog looks its views up. */
public final class DialogConfirmDeleteBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnDelete;
    public final MaterialButton btnStay;

    /**
     * Keeps the views exactly as passed, with no lookup or null checks; getRoot always returns the
     * rootView given here.
     */
    public DialogConfirmDeleteBinding(ConstraintLayout rootView, MaterialButton btnDelete, MaterialButton btnStay) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnStay = btnStay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

package dialog.manager;

import android.app.AlertDialog;
import android.view.View;

/** The notice's OK button: closes the dialog. */
public class DismissClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the dialog given at construction, which must be the one holding this button.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

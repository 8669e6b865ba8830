package dialog.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** The notice's second button: closes the dialog (the notice shows once in any case). */
public class ActionClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public ActionClickListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
    }

    /**
     * Dismissing is the whole action, the same as DismissClickListener.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * A BasePopupWindow subclass that changes only dismiss. Construction passes every argument
 * unchanged to the superclass.
 */
package app.ui;

import android.view.View;

import app.rx.BasePopupWindow;

public final class SafeDismissDialog extends BasePopupWindow {


    /** 静默忽略 dismiss 时抛出的 IllegalStateException 与 IllegalArgumentException。 */
    @Override
    public void dismiss() {
        try {
            // Any other exception type from the superclass still reaches the caller.
            super.dismiss();
        } catch (IllegalStateException | IllegalArgumentException ignored) {
        }
    }

    public SafeDismissDialog(View contentView, int defaultWidth, int defaultHeight, boolean actionStackEnabled) {
        super(contentView, defaultWidth, defaultHeight, actionStackEnabled);
    }
}

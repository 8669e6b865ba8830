/*
 * Static wrappers for a system-service lookup, clearing a popup's exit transition and setting
 * StaticLayout ellipsizing.
 */
package app.ui;

import android.content.Context;
import android.os.UserManager;
import android.text.StaticLayout;
import android.text.TextUtils;

import app.rx.BasePopupWindow;

/** @noinspection unused */
public final class SystemCompat {

    public static Object getUserManager(Context $this$getSystemServiceKt) {
        // Typed as Object, so callers must cast. Context.getSystemService may return null.
        return $this$getSystemServiceKt.getSystemService(UserManager.class);
    }

    public static void clearExitTransition(BasePopupWindow this_) {
        // Passing null removes any exit animation.
        this_.setExitTransition(null);
    }

    public static void applyEllipsize(StaticLayout.Builder this_, TextUtils.TruncateAt ellipsize) {
        this_.setEllipsize(ellipsize);
    }
}

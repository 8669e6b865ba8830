/*
 * Static wrappers for a permission check, clearing a popup's enter transition and setting
 * StaticLayout padding.
 */
package app.ui;

import android.content.Context;
import android.text.StaticLayout;

import app.rx.BasePopupWindow;

public final class LegacyCompat {

    public static int checkUpdateStatsPermission(Context $this$checkSelfPermissionCompat) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this context.
        return $this$checkSelfPermissionCompat.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static void clearEnterTransition(BasePopupWindow this_) {
        // Passing null removes any enter animation.
        this_.setEnterTransition(null);
    }

    public static void applyIncludePad(StaticLayout.Builder this_, boolean includePad) {
        this_.setIncludePad(includePad);
    }
}

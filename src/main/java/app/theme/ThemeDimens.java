/*
 * Reads theme-level settings from a Context once, at construction, into final fields. These are a
 * boolean flag, three attribute values read with 0 passed as the last argument, and the display
 * density.
 */
package app.theme;

import app.ui.helpers.AppHelper;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeDimens {
    /**
     * Math.round turns 5.1000000000000005 into 5.
     */
    public static final int DEFAULT_SCALE = (int)Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int elevation;
    public final int margin;
    public final int padding;
    public final float density;

    public ThemeDimens(final Context context) {
        final TypedValue attr = ThemeAttributes.resolveAttr(context, 2130969034);
        // Enabled only when the attribute resolves to a true boolean
        this.enabled = (attr != null && attr.type == 18 && attr.data != 0);
        this.elevation = AppHelper.resolveAttrData(context, 2130969033, 0);
        this.margin = AppHelper.resolveAttrData(context, 2130969032, 0);
        this.padding = AppHelper.resolveAttrData(context, 2130968905, 0);
        // Density comes from the display metrics, not from the theme. For example, it is 2.0 on a
        // screen with twice the baseline density.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}

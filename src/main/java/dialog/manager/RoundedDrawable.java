package dialog.manager;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds the notice dialog's background: a rectangle of the given colour with rounded corners.
 */
public class RoundedDrawable {
    /**
     * radius is in pixels. color must be a string Color.parseColor accepts, such as "#RRGGBB", or
     * the call throws.
     */
    public GradientDrawable create(int radius, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }
}

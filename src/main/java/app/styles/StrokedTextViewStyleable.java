package app.styles;

import com.gt.name.R;

public final class StrokedTextViewStyleable {

    /**
     * Two ids, read at indices 0 and 1: strokeColor and strokeWidth (2130969856 and 2130969857 in
     * the original build; aapt here numbers attributes itself, so they are named).
     */
    public static final int[] ids;

    static {
        ids = new int[]{
                R.attr.strokeColor,
                R.attr.strokeWidth
        };
    }
}

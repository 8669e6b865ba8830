/*
 * Static table of font display names and font file paths, matched by index: fontNames[i] labels
 * the font stored at fontPaths.get(i). Both lists hold twelve entries in the same order.
 * cachedBitmap is a shared static slot that nothing here sets.
 */
package app.text;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class FontCatalog {
    /**
     * Order matters, because FontListAdapter uses one position to index both these names and its
     * typeface list.
     */
    public static final String[] fontNames = new String[] {
            "MyRaid Pro", "Curlz MT", "Chiller", "Forte",
            "Gigi Regular", "Harrington", "Uncial Normal",
            "Dreams Condensed", "Amphion Outline", "FFF Tusj",
            "Windsong", "Pacifico"
    };
    public static final ArrayList<String> fontPaths = new ArrayList<String>();
    public static Bitmap cachedBitmap;
    static {
        // Any entry added or reordered here needs the same change in fontNames so the indices stay
        // aligned.
        fontPaths.add("fonts/myriad_pro.ttf");
        fontPaths.add("fonts/curlz.ttf");
        fontPaths.add("fonts/chiller.ttf");
        fontPaths.add("fonts/forte.ttf");
        fontPaths.add("fonts/gigi.ttf");
        fontPaths.add("fonts/harington.ttf");
        fontPaths.add("fonts/american_uncial_normal.ttf");
        fontPaths.add("fonts/americana_dreams_condensed.ttf");
        fontPaths.add("fonts/amphion_outline.ttf");
        fontPaths.add("fonts/fff_tusj.ttf");
        fontPaths.add("fonts/windsong.ttf");
        fontPaths.add("fonts/pacifico.ttf");
    }
}

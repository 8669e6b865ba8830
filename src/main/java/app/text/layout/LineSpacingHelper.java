/*
 * Computes the vertical bounds of one text line so that they cover the text itself. The first line
 * loses the layout's top padding and the last line its bottom padding. Other lines lose the extra
 * spacing added between lines. Subclasses implement drawBackground, which takes lineTop and
 * lineBottom along with the line indices.
 */
package app.text.layout;

import app.json.template.RangeBackground;
import app.json.template.RangeBorder;

import android.graphics.Canvas;
import android.text.Layout;

public abstract class LineSpacingHelper {

    public static int getAdjustedLineTop(Layout layout, int adjustedLineIndex) {
        int top = layout.getLineTop(adjustedLineIndex);
        // Only index 0 has the top padding subtracted; other lines use getLineTop unchanged.
        if (adjustedLineIndex == 0)
            top -= layout.getTopPadding();

        return top;
    }

    public static int getAdjustedLineBottom(Layout layout, int adjustedLineIndex) {
        int bottom = layout.getLineBottom(adjustedLineIndex);
        // The last line skips the spacing removal and loses the bottom padding instead.
        boolean isLastLine = adjustedLineIndex == layout.getLineCount() - 1;
        float lineSpacingDiff = layout.getSpacingAdd();
        float lineSpacingMultiplier = layout.getSpacingMultiplier();
        boolean hasLineSpacing = lineSpacingDiff != 0f || lineSpacingMultiplier != 1f;

        // Remove the extra line spacing so the bottom matches the text itself
        if (hasLineSpacing && !isLastLine) {
            // With a multiplier, the added spacing is recovered from the line height: height 50,
            // add 2, multiplier 1.2 gives (50 - 2) / 1.2 = 40, so the difference is 10.
            if (Float.compare(lineSpacingMultiplier, 1) != 0) {
                float lineHeight = layout.getLineTop(adjustedLineIndex + 1) - layout.getLineTop(adjustedLineIndex);
                lineSpacingDiff = lineHeight - (lineHeight - lineSpacingDiff) / lineSpacingMultiplier;

            }
            // The float difference is subtracted and the result is cast to int, which truncates
            // toward zero.
            bottom = (int) (bottom - lineSpacingDiff);
        }

        if ((isLastLine))
            bottom -= layout.getBottomPadding();

        return bottom;
    }

    public abstract void drawBackground(Canvas canvas, Layout layout,
                                        int adjustedLineIndex,
                                        int previousAdjustedLineIndex,
                                        int lineTop, int lineBottom,
                                        RangeBorder previousGradientSpreadRunInformation,
                                        RangeBackground gradientWithShadowSpanInformation);
}

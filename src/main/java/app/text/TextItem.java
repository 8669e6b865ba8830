package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text item, wrapping any text that is being drawn.
 * 
 */
final public class TextItem extends ShapeBase {
    public Context context;
    public TextPaint paint;
    public StaticLayout layout;
    public int width;
    public Layout.Alignment alignment;
    /**
     * Space between lines of text.
     */
    public float lineSpacing;
    /**
     * Text to draw to canvas.
     */
    public String text;
    /**
     * Text size drawn to canvas.
     */
    public float textSize;
    /**
     * Height of the text and the background (includes margin).
     */
    public int height;
    public float margin;
    public Rect bounds;
    public Drawable background;
    public Rect textBounds;

    public TextItem() {

    }

    @Override
    public void release() {
        if (background != null) {
            background= null;
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);

        // Draw its background
        if (background != null) {
            background.setBounds(bounds);
            background.draw(canvas);
        }

        // Restoring and then concatenating the matrix again leaves the text with the same
        // transform as the background, but on a fresh save level.
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);

        // Position text inside the background.
        float xPos = 0, yPos = 0;

        // Testing for full width text. Full width text doesn't have
        // left offset, hence should be positioned to only vertical center.
        if (textBounds.width() == width) {
            // If the text spans the full width, only vertical centering is applied. For example, a
            // height of 40 and a layout height of 20 give yPos 10. Both values are ints, so the
            // division truncates.
            yPos = (height / 2) - (layout.getHeight() / 2);
        } else {
            xPos = textBounds.left;
            // The layout is centered vertically within textBounds and aligned to its left edge.
            yPos = (textBounds.top + (textBounds.height() / 2)) - (layout.getHeight() / 2);
        }

        canvas.translate(xPos, yPos);
        layout.draw(canvas);

        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Called to apply any change to text
     * contained in this drawable.
     *
     * @param text to set
     */
    public void setText(String text) {
        this.text = text;
        // textBounds must exist first, which means measure() has to run before setText. Line
        // spacing is passed as the multiplier, with zero extra spacing added.
        layout = new StaticLayout(this.text, paint, textBounds.width(),
                alignment, lineSpacing, 0, true);
    }

    /**
     * Measures the height and width of this drawable using
     * textSize and text contained in it.
     * Must be called after any change of text. If not called, the width and height will remain 0.
     */
    public void measure() {
        // This local shadows the bounds field, and it receives only the raw text measurement.
        Rect bounds = new Rect();

        // A new paint is created here, so any typeface or color set on the previous paint is lost.
        paint = new TextPaint();
        paint.setTextSize(textSize);

        // Measure text height and width
        paint.getTextBounds(text, 0, text.length(), bounds);
        height = bounds.height();
        // Adds 10px of padding to each dimension. For example, text 80x20 becomes 90x30.
        width = bounds.width() + 10;

        height += 10;

        // textBounds and bounds both start out covering the whole measured box, so the full-width
        // check in draw() holds until textBounds is changed.
        textBounds = new Rect(0, 0, width, height);
        this.bounds = new Rect(0, 0, width, height);
    }
}

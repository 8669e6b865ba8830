/*
 * Shape that draws a wrapped drawable through the inherited transform matrix, sized from the
 * drawable's intrinsic width and height.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable item, wrapping a drawable that is being drawn.
 * 
 */
final public class DrawableItem extends ShapeBase {
    public final float defaultSize;
    public final Rect bounds;
    public Drawable drawable;
    public float offsetY;
    public float offsetX;

    public DrawableItem(Drawable drawable) {
        this.drawable = drawable;

        // A new Matrix is the identity, so the item draws at the canvas origin until its matrix is
        // changed.
        matrix = new Matrix();
        // Bounds are captured once, when the item is built. draw uses these bounds, while getWidth
        // and getHeight read the current drawable each time.
        bounds = new Rect(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
        defaultSize = 30.0f;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the concatenated matrix from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(matrix);

        drawable.setBounds(bounds);
        drawable.draw(canvas);

        canvas.restore();
    }

    @Override
    public void release() {
        // After release the item must not be drawn or measured, because draw, getWidth and
        // getHeight all dereference drawable.
        if (drawable != null) {
            drawable = null;
        }
    }
}

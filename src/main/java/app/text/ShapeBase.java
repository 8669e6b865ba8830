package app.text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

abstract public class ShapeBase {
    public final float[] matrixValues = new float[9];
    /**
     * Matrix applied to this drawable when it is drawn.
     */
    public Matrix matrix;
    /**
     * Boolean that tells whether this drawable is flipped or not.
     */
    public boolean mirrored;

    /**
     * Method to draw it self onto a canvas
     *
     * @param canvas to draw on
     */
    abstract public void draw(Canvas canvas);

    /**
     * Actual width of this drawable
     *
     * @return drawable width
     */
    abstract public int getWidth();

    /**
     * Actual height of this drawable
     *
     * @return drawable height
     */
    abstract public int getHeight();

    /**
     * Free any resources used by this drawable
     */
    public void release() {
    }

    /**
     * Integer division happens before conversion to float, so odd sizes lose half a pixel: width
     * 31 gives a center x of 15.
     */
    public final PointF getCenter() {
        return new PointF(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Apply this drawable's matrix on its 4 corners and
     * return new positions.
     *
     * @return mapped corners
     */
    public final float[] getCorners() {
        // When mirrored, the first two corners are swapped, as are the last two, so slot 0 is
        // still the visual top-left after a horizontal flip. For a 100x40 item the order is
        // (100,0),(0,0),(100,40),(0,40).
        float[] points = mirrored ? new float[]{
                getWidth(), 0, 0, 0, getWidth(), getHeight(), 0,
                getHeight()} : new float[]{0, 0, getWidth(), 0, 0,
                getHeight(), getWidth(), getHeight()};
        float[] corners = new float[8];

        // Result is four x,y pairs in the same order as points; matrix must be non-null before
        // this is called.
        matrix.mapPoints(corners, points);
        return corners;
    }

    /**
     * Apply this drawable's matrix on its center point and return
     * new position.
     *
     * @return mapped center
     */
    public final PointF getMappedCenter() {
        PointF center = getCenter();
        float[] point = new float[]{center.x, center.y};
        float[] dst = new float[2];

        // Maps the unmapped center through the current matrix, so the result follows any
        // translation, rotation or scale applied to the item.
        matrix.mapPoints(dst, point);
        return new PointF(dst[0], dst[1]);
    }
}

// Stand-in for SimpleCropView's CropImageView (the library is not served by Maven Central): only
// the members app/crop calls. Shows the image fitted to the view with a crop frame; one finger
// moves the frame, or resizes it from the corner it starts near (square mode keeps it square);
// getCroppedBitmap returns the pixels under the frame.
package com.isseiaoki.simplecropview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.InputStream;

public class CropImageView extends View {
  /**
   * Only two of the library's modes; it also has fixed-ratio and circle modes.
   */
  public enum CropMode { FREE, SQUARE }

  private CropMode cropMode = CropMode.FREE;
  private Bitmap bitmap;
  /** The crop frame, in bitmap pixels. */
  private final RectF frame = new RectF();
  private final RectF shown = new RectF();
  private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint shade = new Paint();
  private int dragCorner = -1;
  private float lastX, lastY;

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    framePaint.setColor(Color.WHITE);
    shade.setColor(0x88000000);
  }

  public void setCropMode(CropMode mode) {
    cropMode = mode;
    resetFrame();
  }

  public Bitmap getImageBitmap() {
    return bitmap;
  }

  public void setImageBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    resetFrame();
  }

  public Bitmap getCroppedBitmap() {
    if (bitmap == null) return null;
    int left = Math.round(frame.left), top = Math.round(frame.top);
    int width = Math.max(1, Math.min(Math.round(frame.width()), bitmap.getWidth() - left));
    int height = Math.max(1, Math.min(Math.round(frame.height()), bitmap.getHeight() - top));
    return Bitmap.createBitmap(bitmap, left, top, width, height);
  }

  /** Loads the image at uri, then tells the callback. */
  public void startLoad(Uri uri, LoadCallback callback) {
    // Decodes on the calling thread and calls back before returning; the library loads in the
    // background.
    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
      Bitmap loaded = BitmapFactory.decodeStream(in);
      if (loaded == null) throw new IllegalArgumentException("not an image: " + uri);
      setImageBitmap(loaded);
      callback.onSuccess();
    } catch (Exception e) {
      callback.onError();
    }
  }

  /** The largest centred square in square mode, the whole image in free mode. */
  private void resetFrame() {
    if (bitmap != null) {
      float w = bitmap.getWidth(), h = bitmap.getHeight();
      float side = Math.min(w, h);
      if (cropMode == CropMode.SQUARE) frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
      else frame.set(0, 0, w, h);
    }
    invalidate();
  }

  private float scale() {
    return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (bitmap == null) return;
    float s = scale();
    float dx = (getWidth() - bitmap.getWidth() * s) / 2, dy = (getHeight() - bitmap.getHeight() * s) / 2;
    shown.set(dx, dy, dx + bitmap.getWidth() * s, dy + bitmap.getHeight() * s);
    canvas.drawBitmap(bitmap, null, shown, null);
    RectF f = new RectF(dx + frame.left * s, dy + frame.top * s, dx + frame.right * s, dy + frame.bottom * s);
    canvas.drawRect(shown.left, shown.top, shown.right, f.top, shade);
    canvas.drawRect(shown.left, f.bottom, shown.right, shown.bottom, shade);
    canvas.drawRect(shown.left, f.top, f.left, f.bottom, shade);
    canvas.drawRect(f.right, f.top, shown.right, f.bottom, shade);
    canvas.drawRect(f, framePaint);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (bitmap == null) return false;
    float s = scale();
    float x = (event.getX() - (getWidth() - bitmap.getWidth() * s) / 2) / s;
    float y = (event.getY() - (getHeight() - bitmap.getHeight() * s) / 2) / s;
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      float near = 24 * getResources().getDisplayMetrics().density / s;
      float[] cx = { frame.left, frame.right, frame.left, frame.right };
      float[] cy = { frame.top, frame.top, frame.bottom, frame.bottom };
      dragCorner = frame.contains(x, y) ? 4 : -1;
      for (int i = 0; i < 4; i++) if (Math.abs(x - cx[i]) < near && Math.abs(y - cy[i]) < near) dragCorner = i;
    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragCorner >= 0) {
      if (dragCorner == 4) moveFrame(x - lastX, y - lastY);
      else resizeFrame(dragCorner, x, y);
      invalidate();
    }
    lastX = x;
    lastY = y;
    return true;
  }

  private void moveFrame(float dx, float dy) {
    dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
    dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
    frame.offset(dx, dy);
  }

  /** Moves one corner to (x, y), keeping at least a tenth of the image and, in square mode, a square. */
  private void resizeFrame(int corner, float x, float y) {
    float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
    boolean left = corner == 0 || corner == 2, top = corner == 0 || corner == 1;
    float fixedX = left ? frame.right : frame.left, fixedY = top ? frame.bottom : frame.top;
    float w = Math.max(min, Math.min(Math.abs(x - fixedX), left ? fixedX : bitmap.getWidth() - fixedX));
    float h = Math.max(min, Math.min(Math.abs(y - fixedY), top ? fixedY : bitmap.getHeight() - fixedY));
    if (cropMode == CropMode.SQUARE) w = h = Math.min(w, h);
    frame.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY, left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
  }
}

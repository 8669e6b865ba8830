package com.gt.livewallpaper.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.text.ShapeBase;

/**
 * Draws the stickers over the photo. currentSticker is the selected one: it gets a frame, and one
 * finger moves it, two fingers scale and turn it. Tapping another sticker selects that one.
 */
public class StickerView extends View {
	/**
	 * Static, so every StickerView shares one selection, and it outlives the view.
	 */
	public static ShapeBase currentSticker;
	/**
	 * List order is draw order, so the last sticker is on top. findSticker searches from the end
	 * for that reason.
	 */
	public final List<ShapeBase> stickers = new ArrayList<>();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean locked;
	private boolean constrained;
	private float lastX, lastY, lastDistance, lastAngle;

	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		framePaint.setColor(Color.WHITE);
	}

	public ShapeBase getHandlingSticker() {
		return currentSticker;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/** When constrained, a moved sticker keeps its centre inside the view. */
	public void setConstrained(boolean constrained) {
		this.constrained = constrained;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (ShapeBase sticker : stickers) {
			sticker.draw(canvas);
			if (sticker == currentSticker) {
				float[] c = sticker.getCorners();
				// corners come as top-left, top-right, bottom-left, bottom-right
				canvas.drawLine(c[0], c[1], c[2], c[3], framePaint);
				canvas.drawLine(c[2], c[3], c[6], c[7], framePaint);
				canvas.drawLine(c[6], c[7], c[4], c[5], framePaint);
				canvas.drawLine(c[4], c[5], c[0], c[1], framePaint);
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false when locked, so touches go to the views below.
		if (locked) return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			currentSticker = findSticker(event.getX(), event.getY());
			lastX = event.getX();
			lastY = event.getY();
			invalidate();
			// When nothing was hit, returning false gives up the rest of this gesture.
			return currentSticker != null;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the second finger sets the scale and angle baseline. A third finger does not
			// reset it.
			if (event.getPointerCount() == 2) {
				lastDistance = distance(event);
				lastAngle = angle(event);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (currentSticker == null) return false;
			if (event.getPointerCount() >= 2) {
				// Scaling and turning pivot on the sticker's centre, not on the point between the
				// fingers.
				PointF mid = currentSticker.getMappedCenter();
				float distance = distance(event);
				float angle = angle(event);
				// The lastDistance > 0 check avoids dividing by zero when the two fingers started
				// at the same point.
				if (lastDistance > 0) currentSticker.matrix.postScale(distance / lastDistance, distance / lastDistance, mid.x, mid.y);
				// When atan2 wraps from 180 to -180 degrees, the step is 360 degrees, which leaves
				// the drawn turn unchanged.
				currentSticker.matrix.postRotate(angle - lastAngle, mid.x, mid.y);
				lastDistance = distance;
				lastAngle = angle;
			} else {
				currentSticker.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				// Applied after the move, so the sticker never ends a move with its centre outside
				// the view.
				if (constrained) keepInside(currentSticker);
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			return true;
		default:
			return true;
		}
	}

	private ShapeBase findSticker(float x, float y) {
		Matrix inverse = new Matrix();
		float[] point = new float[2];
		for (int i = stickers.size() - 1; i >= 0; i--) {
			ShapeBase sticker = stickers.get(i);
			sticker.matrix.invert(inverse);
			point[0] = x;
			point[1] = y;
			inverse.mapPoints(point);
			// The test runs in the sticker's own coordinates, so scaled and turned stickers are
			// hit on their real outline.
			if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) return sticker;
		}
		return null;
	}

	private void keepInside(ShapeBase sticker) {
		PointF center = sticker.getMappedCenter();
		// dx is zero when the centre is already inside, and otherwise it is the amount that brings
		// it back to the edge.
		float dx = Math.min(Math.max(center.x, 0), getWidth()) - center.x;
		float dy = Math.min(Math.max(center.y, 0), getHeight()) - center.y;
		sticker.matrix.postTranslate(dx, dy);
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float angle(MotionEvent event) {
		// Returns degrees, which is the unit postRotate takes.
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}

package com.gt.livewallpaper.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of colours from black through the hues to white; touching it picks the colour
 * under the finger and reports it to the listener.
 */
public class ColorSeekBar extends View {
	/**
	 * Both the drawn gradient and colorAt space these stops evenly, so the picked colour matches
	 * the one under the thumb.
	 */
	private static final int[] COLORS = { Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
			Color.BLUE, Color.MAGENTA, Color.WHITE };
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float barHeight;
	private float position;
	private OnColorChangeListener listener;

	public interface OnColorChangeListener {
		void onColorChanged(int color);
	}

	public ColorSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Defaults to 10 dp, in pixels for this screen.
		barHeight = 10 * getResources().getDisplayMetrics().density;
		thumbPaint.setStyle(Paint.Style.STROKE);
		thumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		thumbPaint.setColor(Color.GRAY);
	}

	/** The bar's thickness in dp. */
	public void setBarHeight(float height) {
		barHeight = height * getResources().getDisplayMetrics().density;
		invalidate();
	}

	public void setOnColorChangeListener(OnColorChangeListener listener) {
		this.listener = listener;
	}

	/** The colour at a point of the bar, from 0 (left) to 1 (right). */
	private static int colorAt(float fraction) {
		// There are 8 colours and so 7 segments. For example, fraction 0.5 gives scaled 3.5, which
		// is index 3 (GREEN) and t 0.5 toward CYAN, so rgb(0, 255, 128).
		float scaled = Math.min(Math.max(fraction, 0f), 1f) * (COLORS.length - 1);
		// Capped at length - 2 so fraction 1 gives index 6 with t = 1, which is WHITE, instead of
		// reading past the array.
		int index = Math.min((int) scaled, COLORS.length - 2);
		float t = scaled - index;
		int from = COLORS[index], to = COLORS[index + 1];
		return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
				Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
				Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Padding equals the thumb radius, so the thumb circle stays inside the view at either
		// end.
		float pad = barHeight;
		float top = (getHeight() - barHeight) / 2;
		// Rebuilt on every draw so the gradient follows the current width. Null positions space
		// the colours evenly, as colorAt assumes.
		barPaint.setShader(new LinearGradient(pad, 0, getWidth() - pad, 0, COLORS, null, Shader.TileMode.CLAMP));
		canvas.drawRect(pad, top, getWidth() - pad, top + barHeight, barPaint);
		canvas.drawCircle(pad + position * (getWidth() - 2 * pad), getHeight() / 2f, barHeight, thumbPaint);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float pad = barHeight;
		// Maps the touch over the same padded span the bar is drawn on, clamped to 0..1.
		position = Math.min(Math.max((event.getX() - pad) / (getWidth() - 2 * pad), 0f), 1f);
		if (listener != null) listener.onColorChanged(colorAt(position));
		invalidate();
		// Returns true so the view keeps getting the rest of the gesture.
		return true;
	}
}

package com.gt.livewallpaper.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView clipped to rounded corners, with a border in a settable colour. */
public class RoundedImageView extends ImageView {
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();
	private final RectF bounds = new RectF();

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		// Transparent until setBorderColor is called, so the border is invisible by default.
		border.setColor(Color.TRANSPARENT);
	}

	public void setBorderColor(int color) {
		border.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = 8 * getResources().getDisplayMetrics().density;
		// Inset by half the stroke so the whole border line falls inside the view.
		float inset = border.getStrokeWidth() / 2;
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		clip.reset();
		clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// Save and restore limit the clip to the image. The border is drawn afterwards, unclipped,
		// over the edge.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		canvas.drawRoundRect(bounds, radius, radius, border);
	}
}

package com.gt.livewallpaper.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows one bitmap scaled to fit the view and centred; imageRect is where it was last drawn, in view
 * pixels.
 */
public class DemoView extends View {
	public Rect imageRect = new Rect();
	private Bitmap bitmap;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public DemoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) return;
		// The smaller ratio fits the whole bitmap. For example, 1000x500 in a 400x400 view gives
		// scale 0.4, a 400x200 image, and top 100.
		float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		int width = Math.round(bitmap.getWidth() * scale);
		int height = Math.round(bitmap.getHeight() * scale);
		int left = (getWidth() - width) / 2;
		int top = (getHeight() - height) / 2;
		// Updated only while drawing, so it stays empty until the first draw with a bitmap.
		imageRect.set(left, top, left + width, top + height);
		canvas.drawBitmap(bitmap, null, imageRect, paint);
	}
}

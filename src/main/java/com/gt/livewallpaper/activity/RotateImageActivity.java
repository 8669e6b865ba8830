/*
 * Lets the user rotate or flip the shared CachedBitmap.bitmap and then save the framed result.
 * Each rotate or flip replaces the static bitmap and redisplays it in the DemoView. Save renders
 * the view to an offscreen bitmap and crops it to demoView.imageRect. It stores that crop back
 * into CachedBitmap.bitmap and returns result 9, which ImageEditActivity uses to reload its
 * preview.
 */
package com.gt.livewallpaper.activity;

import app.theme.ThemedActivity;

import app.dalvedex.CachedBitmap;

import com.gt.livewallpaper.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.gt.livewallpaper.widgets.DemoView;

public class RotateImageActivity extends ThemedActivity implements
		View.OnClickListener {

	public DemoView demoView;

	public Button saveButton;

	public Toolbar toolbar;

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_edit:

			// The view is drawn at its laid-out size. The crop then keeps only the pixels inside
			// imageRect, which must lie inside the view's bounds for createBitmap to accept it.
			Bitmap bmp = Bitmap.createBitmap(demoView.getWidth(),
					demoView.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			demoView.draw(canvas);
			Rect cropRect = demoView.imageRect;
			int offsetX = cropRect.left;
			int offsetY = cropRect.top;
			int width = cropRect.width();
			int height = cropRect.height();

			CachedBitmap.bitmap = Bitmap.createBitmap(bmp, offsetX, offsetY,
					width, height);
			setResult(9, new Intent());
			RotateImageActivity.this.finish();

			break;
		case R.id.rotate_left:
			Bitmap bmp1 = CachedBitmap.bitmap;
			// The rotated copy becomes the new shared bitmap, so repeated taps add up. Four left
			// taps return to the starting orientation.
			bmp1 = rotateBitmap(bmp1, -90);
			CachedBitmap.bitmap = bmp1;
			demoView.setBitmap(bmp1);
			break;
		case R.id.rotate_right:
			Bitmap bmp2 = CachedBitmap.bitmap;
			bmp2 = rotateBitmap(bmp2, 90);
			CachedBitmap.bitmap = bmp2;
			demoView.setBitmap(bmp2);
			break;
		case R.id.rotate_flipHorizontal:
			Bitmap bmp3 = CachedBitmap.bitmap;
			Bitmap flip = flip(bmp3, FlipDirection.HORIZONTAL);
			CachedBitmap.bitmap = flip;
			demoView.setBitmap(flip);

			break;
		default:
			break;
		}

	}

	/**
	 * The pixels come from CachedBitmap.bitmap, while the size comes from source, and every caller
	 * here passes that same bitmap. With filtering on, createBitmap sizes the output to the
	 * rotated bounds, so a 400x300 bitmap turned 90 degrees becomes 300x400.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle, source.getWidth() / 2, source.getHeight() / 2);
		return Bitmap.createBitmap(CachedBitmap.bitmap, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	public enum FlipDirection {
		VERTICAL, HORIZONTAL
	};

	/**
	 * A negative scale mirrors around the origin, and createBitmap shifts the result back into
	 * positive coordinates. Like rotateBitmap, it reads pixels from CachedBitmap.bitmap.
	 */
	public Bitmap flip(Bitmap src, FlipDirection type) {
		Matrix matrix = new Matrix();
		if (type == FlipDirection.VERTICAL) {
			matrix.preScale(1.0f, -1.0f);
		} else {
			matrix.preScale(-1.0f, 1.0f);
		}

		return Bitmap.createBitmap(CachedBitmap.bitmap, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}

	public final class RotateBackListener implements
			android.view.View.OnClickListener {

		@Override
		public final void onClick(View v) {
			RotateImageActivity.this.finish();
		}

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rotate_view);

		demoView = (DemoView) findViewById(R.id.chooseImage);

		saveButton = (Button) findViewById(R.id.save_edit);

		toolbar = (Toolbar) findViewById(R.id.toolbar_rotate);

		(findViewById(R.id.rotate_left)).setOnClickListener(this);
		(findViewById(R.id.rotate_right)).setOnClickListener(this);
		(findViewById(R.id.rotate_flipHorizontal)).setOnClickListener(this);
		demoView.setBitmap(CachedBitmap.bitmap);

		toolbar.setTitle(R.string.rotate);
		toolbar.setNavigationIcon(R.drawable.back);

		saveButton.setOnClickListener(this);
		toolbar.setNavigationOnClickListener(new RotateBackListener());

	}

	@Override
	public final void onBackPressed() {
		finish();
	}

}

/*
 * Loads the image named by the "imagePath" extra, shrinks it with a sample size and then
 * center-crops it into a square as wide as the screen, and stores the result in the static
 * CachedBitmap.bitmap. The crop, rotate, effect and text activities read and replace that shared
 * bitmap. When one of them returns, onActivityResult shows whatever it left there. Saving writes
 * the current shared bitmap as a JPEG on a background task and then finishes with a result code
 * for the caller.
 */
package com.gt.livewallpaper.activity;

import app.theme.ThemedActivity;

import app.theme.FileUtils;

import app.dalvedex.CachedBitmap;

import app.dalvedex.WallpaperPaths;

import com.gt.livewallpaper.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.gt.livewallpaper.croping.CropImageActivity;
import com.gt.livewallpaper.text.TextEditActivity;
import com.gt.livewallpaper.widgets.DemoView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Every tool has both a layout and an icon, and both route through the single onClick below, so
 * tapping either one starts the same activity.
 */
public class ImageEditActivity extends ThemedActivity implements
		View.OnClickListener {

	public DemoView imageView;
	public Button saveButton;

	public LinearLayout cropLayout, rotateLayout, effectLayout, textLayout;
	public ImageView cropIcon, rotateIcon, textIcon, effectIcon;

	public Toolbar toolbar;

	/**
	 * Each request code matches one child activity: 4 for crop, 3 for effect, 9 for rotate and 113
	 * for text. The display is refreshed only when the child returned an Intent. EffectActivity's
	 * back paths finish without setResult, so data arrives null there and the view keeps its old
	 * bitmap.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4 && data != null) {
			Bitmap tempBitmap = CachedBitmap.bitmap;
			imageView.setBitmap(tempBitmap);

		}
		if (requestCode == 3 && data != null) {
			Bitmap tempBitmap = CachedBitmap.bitmap;
			imageView.setBitmap(tempBitmap);
		}
		if (requestCode == 9 && data != null) {
			Bitmap tempBitmap = CachedBitmap.bitmap;
			imageView.setBitmap(tempBitmap);
		}
		if (requestCode == 113 && data != null) {
			Bitmap tempBitmap = CachedBitmap.bitmap;
			imageView.setBitmap(tempBitmap);
		}
	}

	@Override
	public void onClick(View v) {
		// Each tool pair uses one request code (crop 4, rotate 9, effect 3, text 113), and
		// onActivityResult relies on these exact numbers to reload the shared bitmap.
		switch (v.getId()) {
		case R.id.save:
			// The app folders are created before the save task runs so the output path exists;
			// doInBackground creates them again.
			FileUtils.createAppDirectories();
			new SaveImageTask().execute();
			break;
		case R.id.crop_layout:
			Intent cropActivity = new Intent(ImageEditActivity.this,
					CropImageActivity.class);
			startActivityForResult(cropActivity, 4);
			break;
		case R.id.crop_icon:
			Intent cropActivity2 = new Intent(ImageEditActivity.this,
					CropImageActivity.class);
			startActivityForResult(cropActivity2, 4);
			break;
		case R.id.rotate_layout:
			Intent rotateActivity = new Intent(ImageEditActivity.this,
					RotateImageActivity.class);
			startActivityForResult(rotateActivity, 9);
			break;
		case R.id.rotate_icon:
			Intent rotateActivity1 = new Intent(ImageEditActivity.this,
					RotateImageActivity.class);
			startActivityForResult(rotateActivity1, 9);
			break;
		case R.id.effect_layout:
			Intent effectActivity = new Intent(ImageEditActivity.this,
					EffectActivity.class);
			startActivityForResult(effectActivity, 3);
			break;
		case R.id.effect_icon:
			Intent effectActivity1 = new Intent(ImageEditActivity.this,
					EffectActivity.class);
			startActivityForResult(effectActivity1, 3);
			break;
		case R.id.text_layout:
			Intent textActivity = new Intent(ImageEditActivity.this,
					TextEditActivity.class);
			startActivityForResult(textActivity, 113);
			break;
		case R.id.text_icon:
			Intent textActivity1 = new Intent(ImageEditActivity.this,
					TextEditActivity.class);
			startActivityForResult(textActivity1, 113);
			break;
		default:
			break;
		}
	}

	public final class EditBackListener implements
			android.view.View.OnClickListener {
		@Override
		public final void onClick(View v) {
			ImageEditActivity.this.finish();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_edit);

		cropIcon = (ImageView) findViewById(R.id.crop_icon);
		rotateIcon = (ImageView) findViewById(R.id.rotate_icon);
		textIcon = (ImageView) findViewById(R.id.text_icon);
		effectIcon = (ImageView) findViewById(R.id.effect_icon);

		cropLayout = (LinearLayout) findViewById(R.id.crop_layout);
		rotateLayout = (LinearLayout) findViewById(R.id.rotate_layout);
		textLayout = (LinearLayout) findViewById(R.id.text_layout);
		effectLayout = (LinearLayout) findViewById(R.id.effect_layout);

		imageView = (DemoView) findViewById(R.id.imageview);

		saveButton = (Button) findViewById(R.id.save);

		toolbar = (Toolbar) findViewById(R.id.toolbar_edit);

		toolbar.setTitle(R.string.edit);
		toolbar.setNavigationIcon(R.drawable.back);

		// The path is passed to BitmapFactory without a null check, so the activity needs this
		// extra to decode anything.
		String imagePath = getIntent().getStringExtra("imagePath");

		FileUtils.createAppDirectories();

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int screenWidth = size.x;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode reads only the image dimensions into options, without allocating
		// pixels.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(imagePath, options);

		// Both ratios are measured against the screen width, and the larger one is used as the
		// sample size. Which dimension feeds which variable therefore does not change the result.
		// For example, a 3000x2000 file on a 1080-wide screen gives ceil(2000/1080)=2 and
		// ceil(3000/1080)=3, so inSampleSize becomes 3.
		float outWidth = options.outHeight;
		int compWidth = (int) Math.ceil(outWidth / (float) screenWidth);

		float outHeight = options.outWidth;
		int compHeight = (int) Math.ceil(outHeight / (float) screenWidth);

		if (compWidth > 1 || compHeight > 1) {
			if (compWidth > compHeight) {
				options.inSampleSize = compWidth;
			} else {
				options.inSampleSize = compHeight;
			}
		}
		// This must be reset, or the second decode would again return only bounds and no bitmap.
		options.inJustDecodeBounds = false;

		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();

		// The crop is skipped only when the decoded image is already a square exactly screenWidth
		// on a side. Any other size is scaled so its shorter side fills the square.
		if (imageWidth != screenWidth || imageHeight != screenWidth) {

			// Dividing by the shorter side makes the image cover the whole square, and the longer
			// side overflows. For example, a 1000x667 bitmap on a 1080 screen gives a scale of
			// about 1.619, so it is drawn as 1619x1080.
			float scaleFactor = (float) screenWidth
					/ (float) (Math.min(imageWidth, imageHeight));
			int scaledWidth = Math.round(bitmap.getWidth() * scaleFactor);
			int scaledHeight = Math.round(bitmap.getHeight() * scaleFactor);

			Bitmap.Config config = bitmap.getConfig();

			if (config == null) {
				config = Bitmap.Config.ARGB_8888;
			}
			Bitmap resizedBitmap = Bitmap.createBitmap(screenWidth,
					screenWidth, config);

			Canvas canvas = new Canvas(resizedBitmap);

			// The offsets center the scaled image. With 1619x1080 in a 1080 square, x =
			// (1080-1619)/2 = -269.5 and y = 0, so equal strips are cut from the left and right.
			float x = (screenWidth - scaledWidth) / 2.0f;
			float y = (screenWidth - scaledHeight) / 2.0f;

			canvas.translate(x, y);
			canvas.scale(scaleFactor, scaleFactor);

			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG
					| Paint.DITHER_FLAG);
			canvas.drawBitmap(bitmap, 0, 0, paint);

			// recycling bitmap
			bitmap.recycle();

			CachedBitmap.bitmap = resizedBitmap;
			imageView.setBitmap(resizedBitmap);

		} else {
			CachedBitmap.bitmap = bitmap;
			imageView.setBitmap(CachedBitmap.bitmap);
		}

		cropIcon.setOnClickListener(this);

		rotateIcon.setOnClickListener(this);

		textIcon.setOnClickListener(this);
		effectIcon.setOnClickListener(this);
		cropLayout.setOnClickListener(this);
		rotateLayout.setOnClickListener(this);
		effectLayout.setOnClickListener(this);
		textLayout.setOnClickListener(this);

		saveButton.setOnClickListener(this);

		toolbar.setNavigationOnClickListener(new EditBackListener());
	}

	/**
	 * The progress dialog is created in onPreExecute and dismissed in onPostExecute, so this task
	 * must be started through execute() for both callbacks to run on the UI thread around the
	 * write.
	 */
	public final class SaveImageTask extends AsyncTask<Void, Void, Void> {

		public ProgressDialog progressDialog;
		// Set only once the image is fully written.
		public boolean saved;

		@Override
		public final Void doInBackground(Void... v) {

			FileUtils.createAppDirectories();
			try {
				FileUtils.createAppDirectories();
				// Any existing file is deleted first, so the new JPEG replaces it rather than
				// being appended to it.
				File f = new File(WallpaperPaths.cubeImage);
				if (f.exists()) {
					f.delete();
				}
				try (FileOutputStream fos = new FileOutputStream(new File(
						WallpaperPaths.cubeImage))) {
					// saved records whether compress reported success. If an exception is thrown
					// anywhere in the block, the catch swallows it and saved stays false.
					saved = CachedBitmap.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				}
			} catch (Exception e) {

			}
			return null;

		}

		@Override
		public final void onPostExecute(Void v) {
			super.onPostExecute(v);
			progressDialog.dismiss();
			Intent returnIntent = new Intent();
			// Result code 1003 tells the caller the cube image file was rewritten; a failed save
			// returns RESULT_CANCELED, which the caller ignores.
			ImageEditActivity.this.setResult(saved ? 1003 : RESULT_CANCELED, returnIntent);
			ImageEditActivity.this.finish();
		}

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(ImageEditActivity.this);
			progressDialog.setMessage("Save Image...");
			progressDialog.setCancelable(true);
			progressDialog.show();
		}
	}
}

package com.gt.livewallpaper.activity;

import app.dalvedex.CachedBitmap;

import dalvedex.FilterFactory;

import app.theme.ThemedActivity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import app.effects.FilterGridAdapter;

import com.gt.livewallpaper.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Provides an interface for the user to apply effects to images using the
 * GPUImage library.
 */
@SuppressLint("NewApi")
public class EffectActivity extends ThemedActivity {

	public GPUImageView imageView;

	public Toolbar toolbar;

	public Button saveButton;

	/** Static bitmap buffer shared across all instances. */
	public static final ArrayList<Bitmap> filterBitmaps = new ArrayList<Bitmap>();

	/** Adapter that holds/displays the effect thumbnails. */
	public FilterGridAdapter filterAdapter;

	/** The index of the effect that is currently selected **/
	public int selectedFilter = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_filter);

		imageView = (GPUImageView) findViewById(R.id.selectedImage);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		saveButton = (Button) findViewById(R.id.save_filter);

		toolbar.setTitle(R.string.filter);
		toolbar.setNavigationIcon(R.drawable.back);

		imageView.setImage(CachedBitmap.bitmap);
		// The view is sized to the bitmap's pixel dimensions, so the preview shows without
		// scaling.
		imageView.getLayoutParams().height = CachedBitmap.bitmap.getHeight();
		imageView.getLayoutParams().width = CachedBitmap.bitmap.getWidth();
		imageView.requestLayout();

		toolbar.setNavigationOnClickListener(new EffectBackListener());

		// Set up effect preview thumbnails and Adapter...
		Bitmap smallBitmap = Bitmap.createScaledBitmap(CachedBitmap.bitmap,
				CachedBitmap.bitmap.getWidth(), CachedBitmap.bitmap.getHeight(),
				false);

		FilterGridAdapter adapter = new FilterGridAdapter();
		adapter.selectedPosition = -1;
		adapter.context = this;
		adapter.inflater = LayoutInflater.from(this);
		filterAdapter = adapter;
		Gallery filterGallery = (Gallery) findViewById(R.id.galFilters);

		// Called before the adapter is set, on an empty gallery.
		filterGallery.setSelection(5);
		filterGallery.setAnimationDuration(3000);
		filterGallery.setAdapter(filterAdapter);
		filterGallery.setOnItemClickListener(new FilterItemClickListener());

		// Begin processing the filter previews.
		new FilterLoadTask().execute(smallBitmap);
	}

	@Override
	public final void onBackPressed() {
		finish();
	}

	/**
	 * AsyncTask that prepares the filter previews from a copy of the selected
	 * image.
	 */
	public final class FilterLoadTask extends AsyncTask<Bitmap, Void, Void> {

		@Override
		public final Void doInBackground(Bitmap... bm) {

			// The list is static, so a second instance clears previews another instance may still
			// show; index 0 stays the unfiltered source, so filter i lands at index i.
			filterBitmaps.clear();
			filterBitmaps.add(bm[0]);

			// Create a filtered preview for each effect type.
			for (int i = 1; i < 18; i++) {

				GPUImageFilter filter = FilterFactory.createFilter(EffectActivity.this,
						i);

				// Reuse the same source bitmap for every effect.
				GPUImage ig = new GPUImage(EffectActivity.this);
				ig.setFilter(filter);
				ig.setImage(bm[0]);

				filterBitmaps.add(ig.getBitmapWithFilterApplied());
				// Releases the GPU copy of the image while the produced preview bitmap is kept in
				// the list.
				ig.deleteImage();

				// One progress call per filter, so the gallery refreshes 17 times while previews
				// arrive.
				publishProgress();
			}

			return null;
		}

		@Override
		public final void onProgressUpdate(Void... v) {
			super.onProgressUpdate(v);
			// Refresh the adapter with the newly processed preview.
			filterAdapter.notifyDataSetChanged();
		}

		@Override
		public final void onPostExecute(Void v) {
			super.onPostExecute(v);
			// Setup UI actions
			saveButton.setOnClickListener(new SaveFilterClickListener());
		}

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
		}
	}

	// UI event listeners...

	public final class FilterItemClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public final void onItemClick(AdapterView<?> parent, View itemView,
				int position, long id) {

			// Update the main view based on the selected effect and also update
			// the currently selected effect.
			selectedFilter = position;

			// Update the selected item in the Adapter.
			if (filterAdapter.selectedPosition != position) {
				filterAdapter.selectedPosition = position;
				filterAdapter.notifyDataSetChanged();
			}
			GPUImageFilter filter = FilterFactory.createFilter(
					EffectActivity.this, position);

			// Only apply a filter if one exists for this position.
			if (filter != null) {
				imageView.setFilter(filter);
			}
		}
	}

	public final class SaveFilterClickListener implements
			android.view.View.OnClickListener {
		@Override
		public final void onClick(View v) {

			// Apply the selected filter to the original bitmap and pass the
			// result back to the calling Activity.
			GPUImageFilter selection;
			selection = FilterFactory.createFilter(
					EffectActivity.this, selectedFilter);

			GPUImage ig2 = new GPUImage(EffectActivity.this);
			ig2.setFilter(selection);
			ig2.setImage(CachedBitmap.bitmap);
			// CachedBitmap now holds the filtered image; the caller reads it back when it gets
			// request code 3.
			CachedBitmap.bitmap = ig2.getBitmapWithFilterApplied();

			EffectActivity.this.setResult(3, new Intent());

			// Iterate backwards through the list of previously processed
			// filters, recycling the bitmaps along the way.
			for (int n = filterBitmaps.size() - 1; n >= 0; n--) {
				Bitmap b = filterBitmaps.remove(n);
				if (b != null && !b.isRecycled()) {
					b.recycle();
				}
			}
			EffectActivity.this.finish();
		}
	}
	
	public final class EffectBackListener implements
	android.view.View.OnClickListener {
@Override
public final void onClick(View v) {
EffectActivity.this.finish();
}
}
}

package com.gt.livewallpaper.croping;

import android.os.Bundle;

import app.crop.SquareCropFragment;
import app.theme.ThemedActivity;

import com.gt.name.R;

/** Square crop of CachedBitmap.bitmap (cube faces): hosts SquareCropFragment, which sets result 4. */
public class CropImageActivity extends ThemedActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_host);
		// Only on first creation, because a restored activity already holds the restored fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.crop_host, new SquareCropFragment()).commit();
		}
	}
}

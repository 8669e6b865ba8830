package com.gt.livewallpaper.croping;

import android.os.Bundle;

import app.crop.FreeCropFragment;
import app.theme.ThemedActivity;

import com.gt.name.R;

/** Free crop of CachedBitmap.bitmap (backgrounds): hosts FreeCropFragment, which sets result 4. */
public class CropBackgroundActivity extends ThemedActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_host);
		// Added only on first creation. After recreation the fragment manager restores the
		// fragment, and adding it again would stack a second one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.crop_host, new FreeCropFragment()).commit();
		}
	}
}

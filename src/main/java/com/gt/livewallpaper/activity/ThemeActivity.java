/*
 * Shows which of six color swatches matches the current theme color and leaves this screen on
 * several paths. The second onPause closes it with result 1234. A home-style exit closes it
 * through onUserLeaveHint, and the toolbar's back icon returns to MainManuActivity.
 */
package com.gt.livewallpaper.activity;

import app.theme.ThemedActivity;

import com.gt.livewallpaper.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

/**
 * Theme selection activity.
 */
public class ThemeActivity extends ThemedActivity {

	// Boolean whether the activity has been paused
	public boolean wasPaused;

	public ImageView swatchOne, swatchTwo, swatchThree, swatchFour,
			swatchFive, swatchSix;
	public Toolbar toolbar;

	@Override
	public final void onPause() {
		super.onPause();
		// The first pause only sets the flag. Any later pause finishes the activity with result
		// code 1234.
		if (wasPaused) {
			this.setResult(1234, new Intent());
			this.finish();
		}
		wasPaused = true;
	}

	@Override
	public final void onUserLeaveHint() {
		super.onUserLeaveHint();
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_activity);

		toolbar = (Toolbar) findViewById(R.id.toolbar_theme);

		toolbar.setTitle(R.string.theme);
		toolbar.setNavigationIcon(R.drawable.back);

		swatchOne = (ImageView) findViewById(R.id.view_item_swatch_one);
		swatchTwo = (ImageView) findViewById(R.id.view_item_swatch_two);
		swatchThree = (ImageView) findViewById(R.id.view_item_swatch_three);
		swatchFour = (ImageView) findViewById(R.id.view_item_swatch_four);
		swatchFive = (ImageView) findViewById(R.id.view_item_swatch_five);
		swatchSix = (ImageView) findViewById(R.id.view_item_swatch_six);
		toolbar.setNavigationOnClickListener(new ThemeHomeListener());
		// initially hide the icons on the list
		swatchOne.setVisibility(View.INVISIBLE);
		swatchTwo.setVisibility(View.INVISIBLE);
		swatchThree.setVisibility(View.INVISIBLE);
		swatchFour.setVisibility(View.INVISIBLE);
		swatchFive.setVisibility(View.INVISIBLE);
		swatchSix.setVisibility(View.INVISIBLE);

		// styleStore is inherited from ThemedActivity. Its value is compared against the six color
		// constants below.
		int thm = styleStore.getThemcolor();
		Log.i("Themes", "Theme color select " + thm);

		ImageView swatch;
		switch (thm) {
		case 0xFF607D8B:
			swatch = swatchOne;
			break;
		case 0xFF4CAF50:
			swatch = swatchTwo;
			break;
		case 0xFF1C0001:
			swatch = swatchThree;
			break;
		case 0xFFFF5722:
			swatch = swatchFour;
			break;
		case 0xFF2196F3:
			swatch = swatchFive;
			break;
		case 0xFFD07115:
			swatch = swatchSix;
			break;
		// A color outside the six cases returns early, leaving every swatch hidden.
		default:
			return;
		}
		swatch.setVisibility(View.VISIBLE);
	}

	public final class ThemeHomeListener implements
			android.view.View.OnClickListener {
		@Override
		public final void onClick(View v) {
			Intent intent = new Intent(ThemeActivity.this,
					MainManuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The CLEAR_TOP flag removes any activities stacked above an existing MainManuActivity
			// instance.
			ThemeActivity.this.finish();
			ThemeActivity.this.startActivity(intent);
		}
	}
}

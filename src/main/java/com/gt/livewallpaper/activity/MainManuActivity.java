/*
 * Acts as the app's main menu. On creation it stores the screen height and width in the default
 * SharedPreferences. Its icons each open one screen: cube image, background, cube control or
 * theme. The wallpaper icon opens SetWallpaperActivity and closes this menu. The options menu
 * builds share and store Intents from the package name.
 */
package com.gt.livewallpaper.activity;

import app.theme.ThemedActivity;

import app.theme.FileUtils;

import com.gt.livewallpaper.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

public class MainManuActivity extends ThemedActivity implements
		View.OnClickListener {

	/**
	 * Holds the id of the last icon tapped among the four that open a sub-screen; the wallpaper
	 * icon does not set it.
	 */
	public int selectedMenuId;

	public ImageView cubeIcon;
	public ImageView backgroundIcon;
	public ImageView cubeControlIcon;
	public ImageView themeIcon;
	public ImageView wallpaperIcon;

	public Toolbar toolbar;

	public SharedPreferences settings;
	public SharedPreferences.Editor editor;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The "bgvalue" extra is read but its value is not kept. If data is null, the resulting
		// NullPointerException is swallowed by the catch.
		switch (requestCode) {
		case 2000:
			try {
				data.getIntExtra("bgvalue", 0);
			} catch (Exception e) {

			}

			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The switch records which icon was tapped, and the if chain after it starts the matching
		// screen. The wallpaper icon and any unknown view return early, so they never reach that
		// chain.
		switch (v.getId()) {
		case R.id.menu_cube_image:
			selectedMenuId = R.id.menu_cube_image;
			break;
		case R.id.menu_background:
			selectedMenuId = R.id.menu_background;
			break;
		case R.id.menu_cube_control:
			selectedMenuId = R.id.menu_cube_control;
			break;
		case R.id.menu_theme:
			selectedMenuId = R.id.menu_theme;
			break;
		case R.id.wallpaper_icon:
			Intent wallpaperActivity = new Intent(MainManuActivity.this,
					SetWallpaperActivity.class);
			startActivity(wallpaperActivity);
			// The menu finishes here, and SetWallpaperActivity starts it again with
			// FLAG_ACTIVITY_CLEAR_TOP.
			finish();
			return;
		default:
			return;
		}
		// Transaction for image select
		if (selectedMenuId == R.id.menu_cube_image) {
			Intent cubeImageselectActivity = new Intent(MainManuActivity.this,
					CubeImageActivity.class);
			startActivity(cubeImageselectActivity);

		} else if (selectedMenuId == R.id.menu_background) {
			Intent backgroundSelectionActivity = new Intent(
					MainManuActivity.this, BGselectionActivity.class);
			startActivity(backgroundSelectionActivity);
		} else if (selectedMenuId == R.id.menu_cube_control) {
			Intent cubeControlActivity = new Intent(MainManuActivity.this,
					CubeControlActivity.class);
			startActivity(cubeControlActivity);
		} else if (selectedMenuId == R.id.menu_theme) {
			Intent themeActivity = new Intent(MainManuActivity.this,
					ThemeActivity.class);
			startActivity(themeActivity);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manu_view);
		cubeIcon = (ImageView) findViewById(R.id.menu_cube_image);
		backgroundIcon = (ImageView) findViewById(R.id.menu_background);
		cubeControlIcon = (ImageView) findViewById(R.id.menu_cube_control);
		themeIcon = (ImageView) findViewById(R.id.menu_theme);
		wallpaperIcon = (ImageView) findViewById(R.id.wallpaper_icon);

		toolbar = (Toolbar) findViewById(R.id.toolbar_main);

		settings = PreferenceManager.getDefaultSharedPreferences(this);

		toolbar.setTitle(getResources().getString(R.string.app_name));
		setSupportActionBar(toolbar);

		editor = settings.edit();

		Display display = getWindowManager().getDefaultDisplay();

		// Other code can read these two keys later through PreferenceManager. commit writes them
		// synchronously before the listeners are attached.
		editor.putInt("screen_height", display.getHeight());

		editor.putInt("screen_width", display.getWidth());

		editor.commit();
		cubeIcon.setOnClickListener(this);
		backgroundIcon.setOnClickListener(this);
		cubeControlIcon.setOnClickListener(this);
		themeIcon.setOnClickListener(this);
		wallpaperIcon.setOnClickListener(this);

		FileUtils.createAppDirectories();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_manu, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Share, my_apps and check_update only build an Intent and break to the single
		// startActivity at the end. rate_us starts its own activity and returns.
		switch (item.getItemId()) {

		case R.id.share:
			intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"Get free  " + getString(R.string.app_name)
							+ " at here : https://play.google.com/store/apps/details?id="
							+ getPackageName());
			intent.setType("text/plain");
			break;
		case R.id.my_apps:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + getPackageName()));
			break;
		case R.id.rate_us:
			String url = getPackageName();
			try {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
						+ url));
				startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
						+ url));
				startActivity(intent);

			}
			return true;
		case R.id.check_update:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + getPackageName()));
			break;
		// Unknown items report the event as handled without starting anything.
		default:
			return true;
		}
		startActivity(intent);

		return true;
	}
}

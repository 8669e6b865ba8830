/*
 * Has no layout of its own. It brings MainManuActivity to the front with FLAG_ACTIVITY_CLEAR_TOP,
 * opens the system live wallpaper chooser with this package's DalveDexService preselected, and
 * finishes at once. Any exception is swallowed, and finish still runs.
 */
package com.gt.livewallpaper.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

public class SetWallpaperActivity extends Activity {

	@SuppressLint("InlinedApi")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = new Intent();
		try {
			// Opens the system live-wallpaper preview with this app's DalveDexService
			// preselected.
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String p = getApplicationContext().getPackageName();
			String c = DalveDexService.class.getCanonicalName();
			ComponentName wp = new ComponentName(p, c);
			intent.putExtra(
					WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wp);
			Intent i = new Intent(SetWallpaperActivity.this,
					MainManuActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			startActivityForResult(intent, 0);
		} catch (Exception e) {

		}
		finish();
	}

}

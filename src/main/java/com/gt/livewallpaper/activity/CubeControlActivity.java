/*
 * Lets the user choose the cube size and the X and Y grid sizes for the wallpaper. It stores them
 * in default shared preferences under "cube", "xsize" and "ysize". onCreate binds the views and
 * runs init, which reads the stored values to check the matching radio buttons and size the
 * preview; only then are the click listeners attached. Each radio click commits its value straight
 * away, and cube clicks also resize the preview. The cancel text and the toolbar arrow both just
 * finish the activity.
 */
package com.gt.livewallpaper.activity;

import app.theme.ThemedActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gt.livewallpaper.R;

public class CubeControlActivity extends ThemedActivity implements OnClickListener {
	public SharedPreferences prefs;
	public Toolbar toolbar;
	public TextView cancelText;
	public ImageView previewImage;
	public RadioButton smallRadio, mediumRadio, largeRadio;
	public RadioButton xTwoRadio, xOneRadio, yTwoRadio, yOneRadio;
	public SharedPreferences.Editor editor;
	/**
	 * Size codes shared by init and onClick: the cube UI values 5, 10 and 12 and the grid values 1
	 * and 2, all assigned in init before any click can read them.
	 */
	public int smallCube, mediumCube, largeCube;
	public int oneSize, defaultSize;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cube_control);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		cancelText = (TextView) findViewById(R.id.pass_cancel_text);
		previewImage = (ImageView) findViewById(R.id.preview_image);
		smallRadio = (RadioButton) findViewById(R.id.image_radio_small);
		mediumRadio = (RadioButton) findViewById(R.id.image_radio_medium);
		largeRadio = (RadioButton) findViewById(R.id.image_radio_large);
		xTwoRadio = (RadioButton) findViewById(R.id.xsize_radio_two);
		xOneRadio = (RadioButton) findViewById(R.id.xsize_radio_one);
		yTwoRadio = (RadioButton) findViewById(R.id.ysize_radio_two);
		yOneRadio = (RadioButton) findViewById(R.id.ysize_radio_one);
		init();
		smallRadio.setOnClickListener(this);
		mediumRadio.setOnClickListener(this);
		largeRadio.setOnClickListener(this);
		xTwoRadio.setOnClickListener(this);
		xOneRadio.setOnClickListener(this);
		yTwoRadio.setOnClickListener(this);
		yOneRadio.setOnClickListener(this);
		cancelText.setOnClickListener(new FinishClickListener());
		toolbar.setNavigationOnClickListener(new NavigateBackListener());
	}

	/**
	 * Initialize the default values
	 */
	public final void init() {
		toolbar.setTitle(R.string.cube_control_menu_title);
		toolbar.setNavigationIcon(R.drawable.ic_action_arrow);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		smallCube = 5;
		mediumCube = 10;
		largeCube = 12;
		defaultSize = 2;
		oneSize = 1;
		int drawCube = 0;
		int def_cube_size = 8;
		int xAxisSize = prefs.getInt("xsize", defaultSize);
		int yAxisSize = prefs.getInt("ysize", defaultSize);
		// The stored "cube" value mirrors the UI value as 14 - UI, the inverse of saveCubeSize.
		// The default 8 maps to 10 (medium), a stored 13 maps to 5 (small) and 6 maps to 12
		// (large). Values outside 5..13 fall back to medium.
		int cube_no = prefs.getInt("cube", def_cube_size);
		if (cube_no == 5)
			drawCube = 13;
		else if (cube_no == 6)
			drawCube = 12;
		else if (cube_no == 7)
			drawCube = 11;
		else if (cube_no == 8)
			drawCube = 10;
		else if (cube_no == 9)
			drawCube = 9;
		else if (cube_no == 10)
			drawCube = 8;
		else if (cube_no == 11)
			drawCube = 7;
		else if (cube_no == 12)
			drawCube = 6;
		else if (cube_no == 13)
			drawCube = 5;
		else
			drawCube = mediumCube;

		// Only 5, 10 and 12 have a radio button. Other mapped values, such as 7 from a stored 7,
		// leave all three unchecked and the preview at its layout size.
		if (drawCube == smallCube) {
			setPreviewSize("S");
			smallRadio.setChecked(true);
		} else if (drawCube == mediumCube) {
			setPreviewSize("M");
			mediumRadio.setChecked(true);
		} else if (drawCube == largeCube) {
			setPreviewSize("L");
			largeRadio.setChecked(true);
		}

		// A stored grid value other than 1 or 2 leaves both buttons of that axis unchecked; the
		// same holds for Y below.
		if (xAxisSize == defaultSize)
			xTwoRadio.setChecked(true);
		else if (xAxisSize == oneSize)
			xOneRadio.setChecked(true);

		if (yAxisSize == defaultSize)
			yTwoRadio.setChecked(true);
		else if (yAxisSize == oneSize)
			yOneRadio.setChecked(true);
	}

	/**
	 * Sizes the preview as a square whose side is a percentage of the screen width: 36 for S, 48
	 * for M, 60 for L, and 48 for any other type. The width is first divided by 100 in integer
	 * math. On a 1080 or a 1079 pixel screen the unit is 10, so M gives 480 pixels.
	 */
	public final void setPreviewSize(String type) {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels / 100;
		int value = 48;
		int big = width * value;
		if (type.equals("S"))
			big = width * 36;
		if (type.equals("M"))
			big = width * value;
		if (type.equals("L"))
			big = width * 60;

		previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The same side is used as layout size and as minimum size, so CENTER_INSIDE fits the
		// picture within that square without enlarging it.
		LinearLayout.LayoutParams rP = new LinearLayout.LayoutParams(big, big);
		previewImage.setLayoutParams(rP);
		previewImage.setMinimumWidth(big);
		previewImage.setMinimumHeight(big);
	}

	/**
	 * Stores the UI size as 14 - size, so 12 (large) is saved as 6, which init maps back to 12. A
	 * size outside 5..13 puts nothing, but the commit still runs and the old value stays.
	 */
	public final void saveCubeSize(int size) {
		editor = prefs.edit();
		if (size == 5)
			editor.putInt("cube", 13);
		else if (size == 6)
			editor.putInt("cube", 12);
		else if (size == 7)
			editor.putInt("cube", 11);
		else if (size == 8)
			editor.putInt("cube", 10);
		else if (size == 9)
			editor.putInt("cube", 9);
		else if (size == 10)
			editor.putInt("cube", 8);
		else if (size == 11)
			editor.putInt("cube", 7);
		else if (size == 12)
			editor.putInt("cube", 6);
		else if (size == 13)
			editor.putInt("cube", 5);
		// commit writes on the calling thread, so the value is stored before this method returns.
		editor.commit();
	}

	/**
	 * Any axis other than "X" is saved under "ysize".
	 */
	public final void saveGridSize(int size, String axis) {
		if (axis.equals("X")) {
			editor = prefs.edit();
			editor.putInt("xsize", size);
		} else {
			editor = prefs.edit();
			editor.putInt("ysize", size);
		}
		editor.commit();
	}

	/**
	 * Finish Activity Listener
	 */
	public final class FinishClickListener implements OnClickListener {
		@Override
		public final void onClick(View v) {
			finish();
		}
	}

	/**
	 * Toolbar Navigate Back Listener
	 */
	public final class NavigateBackListener implements OnClickListener {
		@Override
		public final void onClick(View v) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Cube buttons both resize the preview and save, while grid buttons only save, because
		// setPreviewSize takes no grid input.
		int id = v.getId();
		if (id == R.id.image_radio_small) {
			setPreviewSize("S");
			saveCubeSize(smallCube);
		} else if (id == R.id.image_radio_medium) {
			setPreviewSize("M");
			saveCubeSize(mediumCube);
		} else if (id == R.id.image_radio_large) {
			setPreviewSize("L");
			saveCubeSize(largeCube);
		} else if (id == R.id.xsize_radio_one) {
			saveGridSize(oneSize, "X");
		} else if (id == R.id.xsize_radio_two) {
			saveGridSize(defaultSize, "X");
		} else if (id == R.id.ysize_radio_one) {
			saveGridSize(oneSize, "Y");
		} else if (id == R.id.ysize_radio_two) {
			saveGridSize(defaultSize, "Y");
		}
	}

}

/*
 * Lets the user fill six cube face slots with pictures from the gallery or the camera. Each
 * picture is kept as an encoded bitmap string under "img1".."img6" in default shared preferences,
 * and a "defalt_imgN" flag marks the slots the user has set. A slot click records the target key
 * and view, showImagePicker launches the picker, and onActivityResult passes the picture through
 * ImageEditActivity via the WallpaperPaths.cubeImage file before storing it. Leaving with some but
 * not all slots set shows a dialog whose positive button runs ResetImagesTask, which copies set
 * pictures into the empty slots and then relaunches the screen. The "isupdate" flag decides
 * whether onCreate resets every slot or loads the saved ones.
 */
package com.gt.livewallpaper.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.theme.ThemedActivity;
import app.theme.FileUtils;
import app.dalvedex.WallpaperPaths;
import prefs.PrefsStore;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import com.gt.livewallpaper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class CubeImageActivity extends ThemedActivity implements OnClickListener {
	public SharedPreferences prefs;
	public Toolbar toolbar;
	public TextView continueText;
	/**
	 * Key of the slot last clicked. onActivityResult reads it later to know where to store the
	 * result, so it has to be set before a picker starts.
	 */
	public String selectedImage = "";
	/**
	 * targetImage is the view of the last clicked slot, paired with selectedImage and updated once
	 * the edited picture is stored.
	 */
	public ImageView imageSlot1, imageSlot2, imageSlot3, imageSlot4, imageSlot5, imageSlot6, targetImage;
	public SharedPreferences.Editor editor;
	/**
	 * Numbers 1..6 of the flagged slots. countDefaultImages rebuilds the list and ResetImagesTask
	 * reads it.
	 */
	public ArrayList<Integer> defaultImageIds;

	@SuppressLint("NewApi")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cube_image);
		toolbar = (Toolbar) findViewById(R.id.toolbar_image);
		continueText = (TextView) findViewById(R.id.pass_continue_text);
		imageSlot1 = (ImageView) findViewById(R.id.cube_image_one);
		imageSlot2 = (ImageView) findViewById(R.id.cube_image_two);
		imageSlot3 = (ImageView) findViewById(R.id.cube_image_three);
		imageSlot4 = (ImageView) findViewById(R.id.cube_image_four);
		imageSlot5 = (ImageView) findViewById(R.id.cube_image_five);
		imageSlot6 = (ImageView) findViewById(R.id.cube_image_six);

		// checkSelfPermission returns 0 (PERMISSION_GRANTED) when camera use is allowed. When a
		// rationale is due, only a toast is shown and no request is made; otherwise the permission
		// is requested with request code 3. Devices at API 21 or below skip this check.
		if (Build.VERSION.SDK_INT > 21) {
			// Permission check if not granted
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
					Toast.makeText(this,
							"Camera permission needed. Please allow in App Settings for additional functionality.",
							Toast.LENGTH_SHORT).show();
				} else {
					ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 3);
				}
			}
		}

		toolbar.setTitle(R.string.cube_image_menu_title);
		toolbar.setNavigationIcon(R.drawable.ic_action_arrow);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// An absent "isupdate" counts as true. While it is true, every slot is reset to the
		// encoded app icon, all flags are cleared and no picture is loaded into the views. It
		// turns false only in markDefaultImage, after a picture has been stored, so until then
		// each open resets the slots.
		if (prefs.getBoolean("isupdate", true)) {
			editor = prefs.edit();
			editor.putString("img1",
					FileUtils.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon)));
			editor.putString("img2",
					FileUtils.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon)));
			editor.putString("img3",
					FileUtils.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon)));
			editor.putString("img4",
					FileUtils.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon)));
			editor.putString("img5",
					FileUtils.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon)));
			editor.putString("img6",
					FileUtils.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon)));
			editor.putBoolean("defalt_img1", false);
			editor.putBoolean("defalt_img2", false);
			editor.putBoolean("defalt_img3", false);
			editor.putBoolean("defalt_img4", false);
			editor.putBoolean("defalt_img5", false);
			editor.putBoolean("defalt_img6", false);
			editor.commit();

		} else {
			// Otherwise each flagged slot's saved string is decoded into its view, and unflagged
			// slots keep the image from the layout.
			editor = prefs.edit();
			editor.putBoolean("isupdate", false);
			editor.commit();

			if (prefs.getBoolean("defalt_img1", false)) {
				String Image1 = prefs.getString("img1", "");
				Bitmap bitmap = FileUtils.decodeBitmap(Image1);
				imageSlot1.setImageBitmap(bitmap);
			}

			if (prefs.getBoolean("defalt_img2", false)) {
				String Image2 = prefs.getString("img2", "");
				Bitmap bitmap = FileUtils.decodeBitmap(Image2);
				imageSlot2.setImageBitmap(bitmap);
			}

			if (prefs.getBoolean("defalt_img3", false)) {
				String Image3 = prefs.getString("img3", "");
				Bitmap bitmap = FileUtils.decodeBitmap(Image3);
				imageSlot3.setImageBitmap(bitmap);
			}

			if (prefs.getBoolean("defalt_img4", false)) {
				String Image4 = prefs.getString("img4", "");
				Bitmap bitmap = FileUtils.decodeBitmap(Image4);
				imageSlot4.setImageBitmap(bitmap);
			}

			if (prefs.getBoolean("defalt_img5", false)) {
				String Image5 = prefs.getString("img5", "");
				Bitmap bitmap = FileUtils.decodeBitmap(Image5);
				imageSlot5.setImageBitmap(bitmap);
			}

			if (prefs.getBoolean("defalt_img6", false)) {
				String Image6 = prefs.getString("img6", "");
				Bitmap bitmap = FileUtils.decodeBitmap(Image6);
				imageSlot6.setImageBitmap(bitmap);
			}
		}

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		} else {
			new File(getFilesDir(), "temp_photo.jpg");
		}
		imageSlot1.setOnClickListener(this);
		imageSlot2.setOnClickListener(this);
		imageSlot3.setOnClickListener(this);
		imageSlot4.setOnClickListener(this);
		imageSlot5.setOnClickListener(this);
		imageSlot6.setOnClickListener(this);

		toolbar.setNavigationOnClickListener(new ToolbarBackListener());
		continueText.setOnClickListener(new ContinueClickListener());
	}

	/**
	 * Rebuilds defaultImageIds from the six flags in slot order and returns its size; for example,
	 * flags on for slots 2 and 5 give [2, 5] and 2. The exit handlers call it right before
	 * showExitDialog, which leaves the list ready for ResetImagesTask.
	 */
	public final int countDefaultImages() {
		defaultImageIds = new ArrayList<>();

		if (prefs.getBoolean("defalt_img1", false))
			defaultImageIds.add(1);
		if (prefs.getBoolean("defalt_img2", false))
			defaultImageIds.add(2);
		if (prefs.getBoolean("defalt_img3", false))
			defaultImageIds.add(3);
		if (prefs.getBoolean("defalt_img4", false))
			defaultImageIds.add(4);
		if (prefs.getBoolean("defalt_img5", false))
			defaultImageIds.add(5);
		if (prefs.getBoolean("defalt_img6", false))
			defaultImageIds.add(6);

		return defaultImageIds.size();
	}

	/**
	 * Toolbar Back Click Handler
	 */
	public final class ToolbarBackListener implements OnClickListener {
		@Override
		public final void onClick(View v) {
			int chosenImages = countDefaultImages();
			if (chosenImages > 0 && chosenImages < 6) { // some but not all images chosen
				showExitDialog();
			} else {
				finish();
			}
		}
	}

	/**
	 * Continue Text Click Handler
	 */
	public final class ContinueClickListener implements OnClickListener {
		@Override
		public final void onClick(View v) {
			int chosenImages = countDefaultImages();
			if (chosenImages > 0 && chosenImages < 6) { // some but not all images chosen
				showExitDialog();
			} else {
				finish();
			}
		}
	}

	@SuppressLint("NewApi")
	public final void showExitDialog() {
		getResources();
		PrefsStore instance = PrefsStore.getInstance();
		if (instance == null) {
			PrefsStore.init(this);
			instance = PrefsStore.getInstance();
		}
		PrefsStore.instance.prefs.getInt("pref_key_style", Color.BLACK);
		AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
		builder.setTitle(R.string.not_all);
		builder.setMessage(R.string.set_all_image);
		builder.setPositiveButton(R.string.no_thanks, new ExitConfirmListener());
		builder.setNegativeButton(getResources().getString(R.string.ok), new ExitCancelListener());
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Fills the remaining image slots
	 */
	public final class ExitConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public final void onClick(DialogInterface dialog, int id) {
			dialog.dismiss();
			// The task works from defaultImageIds as countDefaultImages left it just before the
			// dialog opened.
			new ResetImagesTask().execute();
		}
	}

	/**
	 * Async Task for Image Replacement
	 */
	public final class ResetImagesTask extends AsyncTask<Void, Void, Void> {
		public ProgressDialog progressDialog;

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(CubeImageActivity.this);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}

		@Override
		public final Void doInBackground(Void[] params) {
			// Tests whether the set slots are exactly 1..n with no gap. For example, [1, 2, 3]
			// passes, while [2, 5] fails because slot 1 is missing.
			boolean chosenImages = true;

			for (int i = 1; i <= defaultImageIds.size(); i++) {
				if (!defaultImageIds.contains(i)) {
					chosenImages = false;
					break;
				}
			}
			editor = prefs.edit();

			// For a gapless run, j is the number of empty slots and the set pictures are repeated
			// in order. One set slot (j=5) copies img1 everywhere, two give 1,2,1,2 in slots 3..6,
			// three give 1,2,3 in 4..6, four give 1,2 in 5..6, and five give 1 in slot 6. Slot 6's
			// flag is written after the switch for every case; with all six set, j is 0 and
			// nothing is written.
			if (defaultImageIds.size() > 0 && chosenImages) {
				int j = 6 - defaultImageIds.size();

				switch (j) {

				case 5:
					editor.putString("img2", getSavedImage(1));
					editor.putString("img3", getSavedImage(1));
					editor.putString("img4", getSavedImage(1));
					editor.putString("img5", getSavedImage(1));
					editor.putString("img6", getSavedImage(1));
					editor.putBoolean("defalt_img2", true);
					editor.putBoolean("defalt_img3", true);
					editor.putBoolean("defalt_img4", true);
					editor.putBoolean("defalt_img5", true);
					break;
				case 4:
					editor.putString("img3", getSavedImage(1));
					editor.putString("img4", getSavedImage(2));
					editor.putString("img5", getSavedImage(1));
					editor.putString("img6", getSavedImage(2));
					editor.putBoolean("defalt_img3", true);
					editor.putBoolean("defalt_img4", true);
					editor.putBoolean("defalt_img5", true);
					break;
				case 3:
					editor.putString("img4", getSavedImage(1));
					editor.putString("img5", getSavedImage(2));
					editor.putString("img6", getSavedImage(3));
					editor.putBoolean("defalt_img4", true);
					editor.putBoolean("defalt_img5", true);
					break;
				case 2:
					editor.putString("img5", getSavedImage(1));
					editor.putString("img6", getSavedImage(2));
					editor.putBoolean("defalt_img5", true);
					break;
				case 1:
					editor.putString("img6", getSavedImage(1));
					break;
				default:
					return null;
				}

				editor.putBoolean("defalt_img6", true);
				editor.commit();

			} else {
				// With gaps, each empty slot gets the picture of a randomly drawn set slot; for
				// example, set [2, 5] gives slots 1, 3, 4 and 6 each img2 or img5. Only slots from
				// the original list are drawn, so a slot filled here is never used as a source,
				// and each fill commits on its own.
				for (int i = 1; i <= 6; i++) {
					if (!defaultImageIds.contains(i)) {
						Random rand = new Random();
						editor.putString("img" + i,
								getSavedImage(defaultImageIds.get(rand.nextInt(defaultImageIds.size()))));
						editor.putBoolean("defalt_img" + i, true);
						editor.commit();
					}
				}
			}
			return null;
		}

		/**
		 * finish followed by startActivity(getIntent()) relaunches this screen, so its onCreate
		 * reloads the slots from the flags committed by the task.
		 */
		@Override
		public final void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			finish();
			startActivity(getIntent());
		}
	}

	/**
	 * Returns the stored string for slot 1..6. Any other number, or a slot never stored, gives an
	 * empty string.
	 */
	public final String getSavedImage(int imageChoice) {
		String def_img = "";
		if (imageChoice == 1) {
			def_img = prefs.getString("img1", "");
		} else if (imageChoice == 2) {
			def_img = prefs.getString("img2", "");
		} else if (imageChoice == 3) {
			def_img = prefs.getString("img3", "");
		} else if (imageChoice == 4) {
			def_img = prefs.getString("img4", "");
		} else if (imageChoice == 5) {
			def_img = prefs.getString("img5", "");
		} else if (imageChoice == 6) {
			def_img = prefs.getString("img6", "");
		}
		return def_img;
	}

	/**
	 * Close Without Filling Listener
	 */
	public final class ExitCancelListener implements DialogInterface.OnClickListener {
		@Override
		public final void onClick(DialogInterface dialog, int id) {
			dialog.dismiss();
			finish();
		}
	}

	/**
	 * Gallery results come back with request code 1001 and camera results with 1002. The camera is
	 * told to write its photo to WallpaperPaths.cubeImage, whose directories are created first. If
	 * no app takes the camera intent, the exception is caught and nothing opens. The chosen item
	 * is matched by its label text.
	 */
	public final void showImagePicker() {
		final String[] items = { "Gallery", "Camera", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.choose_from));
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (items[which].equals("Gallery")) {
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
					photoPickerIntent.setType("image/*");
					startActivityForResult(photoPickerIntent, 1001);
				} else if (items[which].equals("Camera")) {
					Intent photoPickerIntent = new Intent("android.media.action.IMAGE_CAPTURE");
					try {
						FileUtils.createAppDirectories();
						photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(WallpaperPaths.cubeImage)));
						photoPickerIntent.putExtra("return-data", true);
						startActivityForResult(photoPickerIntent, 1002);
					} catch (ActivityNotFoundException e) {
					}
				} else if (items[which].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	/**
	 * Each slot click stores the key and view before opening the picker. They stay in fields
	 * because the picture comes back later through onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if (id==R.id.cube_image_one) {
			selectedImage = "img1";
			targetImage = imageSlot1;
			showImagePicker();
		} else if (id==R.id.cube_image_two) {
			selectedImage = "img2";
			targetImage = imageSlot2;
			showImagePicker();
		} else if (id==R.id.cube_image_three) {
			selectedImage = "img3";
			targetImage = imageSlot3;
			showImagePicker();
		} else if (id==R.id.cube_image_four) {
			selectedImage = "img4";
			targetImage = imageSlot4;
			showImagePicker();
		} else if (id==R.id.cube_image_five) {
			selectedImage = "img5";
			targetImage = imageSlot5;
			showImagePicker();
		} else if (id==R.id.cube_image_six) {
			selectedImage = "img6";
			targetImage = imageSlot6;
			showImagePicker();
		}
	}

	@SuppressLint("MissingSuperCall")
	@Override
	public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// A cancelled result is ignored and the slot stays as it was. Routes: camera 1002 goes to
		// the edit screen as 111, gallery 1001 is copied into cubeImage and edited as 1003, and an
		// edit result of 111 or 1003 is stored.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 1002:
				Intent i = new Intent(this, ImageEditActivity.class);
				i.putExtra("imagePath", WallpaperPaths.cubeImage);
				startActivityForResult(i, 111);
				break;
			case 1001:
				// The gallery picture is decoded from its resolved path and re-encoded as JPEG at
				// quality 100 into the cubeImage file, so both sources reach the edit screen
				// through the same path. Any failure here, including missing data or a bitmap that
				// fails to decode, ends in the out-of-memory toast.
				try {
					FileUtils.createAppDirectories();
					File file = new File(WallpaperPaths.cubeImage);
					FileUtils.createAppDirectories();
					FileUtils.getFilePath(this, data.getData());
					final String imagePath = FileUtils.getFilePath(this, data.getData());
					BitmapFactory.Options bmOptions = new BitmapFactory.Options();
					bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
					try (FileOutputStream out = new FileOutputStream(file)) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.flush();
					} catch (Exception e) {
						e.printStackTrace();
						// An unreadable or unwritable picture opens no edit screen.
						throw e;
					}
					Intent editIntent = new Intent(this, ImageEditActivity.class);
					editIntent.putExtra("imagePath", file.getPath());
					startActivityForResult(editIntent, 1003);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), R.string.out_of_memory, Toast.LENGTH_SHORT).show();
				}
				break;
			case 111:
			case 1003:
				// Reads the edited picture back from cubeImage, and stores nothing if that file is
				// absent. Otherwise the slot is flagged, its string is replaced, the view is
				// updated and the file is deleted, so a later result without a new file is
				// skipped.
				File tempFile = new File(WallpaperPaths.cubeImage);
				if (tempFile.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getPath());
					markDefaultImage(selectedImage);
					editor = prefs.edit();
					if (selectedImage.equals("img1"))
						editor.putString("img1", FileUtils.encodeBitmap(bitmap));
					else if (selectedImage.equals("img2"))
						editor.putString("img2", FileUtils.encodeBitmap(bitmap));
					else if (selectedImage.equals("img3"))
						editor.putString("img3", FileUtils.encodeBitmap(bitmap));
					else if (selectedImage.equals("img4"))
						editor.putString("img4", FileUtils.encodeBitmap(bitmap));
					else if (selectedImage.equals("img5"))
						editor.putString("img5", FileUtils.encodeBitmap(bitmap));
					else if (selectedImage.equals("img6"))
						editor.putString("img6", FileUtils.encodeBitmap(bitmap));

					editor.commit();
					targetImage.setImageBitmap(bitmap);
					tempFile.delete();
				}
				break;
			}
		}
	}

	/**
	 * Flags the slot as set and clears isupdate, so later opens load the saved pictures instead of
	 * resetting them. An unknown name writes nothing, but the commit still runs.
	 */
	public final void markDefaultImage(String imageName) {
		editor = prefs.edit();
		if (imageName.equals("img1")) {
			editor.putBoolean("defalt_img1", true);
			editor.putBoolean("isupdate", false);
		} else if (imageName.equals("img2")) {
			editor.putBoolean("defalt_img2", true);
			editor.putBoolean("isupdate", false);
		} else if (imageName.equals("img3")) {
			editor.putBoolean("defalt_img3", true);
			editor.putBoolean("isupdate", false);
		} else if (imageName.equals("img4")) {
			editor.putBoolean("defalt_img4", true);
			editor.putBoolean("isupdate", false);
		} else if (imageName.equals("img5")) {
			editor.putBoolean("defalt_img5", true);
			editor.putBoolean("isupdate", false);
		} else if (imageName.equals("img6")) {
			editor.putBoolean("defalt_img6", true);
			editor.putBoolean("isupdate", false);
		}
		editor.commit();
	}

	@SuppressLint("NewApi")
	@Override
	public final void onBackPressed() {
		int chosenImages = countDefaultImages();
		if (chosenImages > 0 && chosenImages < 6) { // some but not all images chosen
			showExitDialog();
		} else {
			finish();
		}
	}
}

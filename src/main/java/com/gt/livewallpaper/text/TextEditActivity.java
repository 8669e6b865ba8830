/*
 * Lets the user lay text over a shared cached bitmap, restyle it, and save the composed frame as a
 * JPEG. onCreate reads the picture from CachedBitmap.bitmap, sets up the panels and clears the
 * "videoname" preference; onClick then routes each tap by view id. Storing that preference when a
 * text is confirmed unlocks the font, color and change-text tools, and editMode decides whether
 * the next confirm adds a new TextItem or rewrites the one the StickerView is handling. Done
 * captures the canvas frame, scales it to the source bitmap's size, writes it to
 * WallpaperPaths.cubeImage and returns result 113.
 */
package com.gt.livewallpaper.text;

import app.theme.ThemedActivity;

import app.text.TextItem;
import com.gt.livewallpaper.R;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.dalvedex.CachedBitmap;
import app.dalvedex.WallpaperPaths;
import app.text.FontCatalog;
import app.text.FontListAdapter;
import app.text.PrefsHolder;
import app.text.ShapeBase;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * State is shared with other screens through static fields: CachedBitmap.bitmap carries the
 * picture in and out, FontCatalog.cachedBitmap holds the image read back in onActivityResult, and
 * StickerView.currentSticker marks the added sticker.
 */
@SuppressLint("NewApi")
@TargetApi(11)
public class TextEditActivity extends ThemedActivity implements View.OnClickListener {

	/**
	 * Set to "Your Text" in onCreate and put, fully selected, into the input for each new text.
	 */
	public String defaultText;
	public Button doneButton;
	/**
	 * Holds a placeholder from onCreate until the first confirm replaces it with the newly built
	 * sticker.
	 */
	public TextItem textSticker;
	public ImageView photoView;
	public EditText textInput;
	/**
	 * Trimmed input taken on each confirm; in edit mode it becomes the handled sticker's new text.
	 */
	public String currentText;
	public ListView fontListView;
	public ColorSeekBar colorSeekBar;
	public LinearLayout fontButton;
	public LinearLayout colorButton;
	public LinearLayout editTextButton;
	public LinearLayout resetButton;
	public LinearLayout textModePanel;
	public LinearLayout fontPanel;
	public LinearLayout colorPanel;
	public LinearLayout toolsPanel;
	public FrameLayout optionsFrame;
	public FrameLayout canvasFrame;
	public FrameLayout outerFrame;
	public StickerView stickerView;
	public Toolbar toolbar;
	/**
	 * With bitmapHeight, taken from CachedBitmap.bitmap in onCreate; the saved JPEG is scaled to
	 * this size, not to the on-screen frame size.
	 */
	public int bitmapWidth;
	public int bitmapHeight;
	/**
	 * Used for both offsets when centering the photo, so the image area is treated as a
	 * screenWidth square.
	 */
	public int screenWidth;
	public Bitmap bitmap;
	public PrefsHolder prefs;
	/**
	 * 0 makes the next confirm build and add a new sticker; 1 makes it change the text of the
	 * handled sticker.
	 */
	public int editMode = 0;
	/**
	 * Rebuilt on each font-button tap; its indices match the adapter positions that
	 * TypefaceItemClickListener reads.
	 */
	public ArrayList<Typeface> fontList;

	public TextEditActivity() {
		new Matrix();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For these three request codes the edited image is read back from the shared FontCatalog
		// cache.
		if (resultCode == RESULT_OK)
			if (requestCode == 147 || requestCode == 2015 || requestCode == 143) {
				// A cancelled result or any other request code leaves the displayed bitmap
				// unchanged.
				this.bitmap = FontCatalog.cachedBitmap;
				photoView.setImageBitmap(this.bitmap);
			}
	}

	@Override
	public final void onBackPressed() {
		finish();
	}

	/**
	 * One listener serves all tool buttons and routes by view id; panel visibility is set directly
	 * in each branch.
	 */
	@Override
	public void onClick(View view) {
		final int viewId = view.getId();

		if (viewId == R.id.done) {
			// No sticker was ever added, so the activity closes without writing a file or setting
			// a result.
			if (StickerView.currentSticker == null) {
				finish();
				return;
			}
			// Clears the shared current-sticker reference while a sticker is being handled, before
			// the frame is captured.
			if (this.stickerView.getHandlingSticker() != null)
				StickerView.currentSticker = null;
			// Building the drawing cache makes getDrawingCache return the frame as it is rendered,
			// photo and sticker layer together.
			this.canvasFrame.setDrawingCacheEnabled(true);
			this.canvasFrame.buildDrawingCache();
			try {
				final File cubeFile = new File(WallpaperPaths.cubeImage);
				try (FileOutputStream fos = new FileOutputStream(cubeFile)) {
					this.canvasFrame.setDrawingCacheEnabled(true);
					// Scaling back to the source size keeps the output the same size as the input;
					// filter false selects nearest-neighbour sampling. The result also replaces
					// CachedBitmap.bitmap for the caller.
					CachedBitmap.bitmap = Bitmap.createScaledBitmap(this.canvasFrame.getDrawingCache(), this.bitmapWidth, this.bitmapHeight, false);
					CachedBitmap.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				}
				// 113 is the result code the caller receives after a save. Backing out, a failed
				// save or finishing without a sticker leaves the default result.
				setResult(113, new Intent());
			} catch (Exception e) {
			}
			finish();
		} else if (viewId == R.id.ivImgPhoto) {
			Log.d("ivImgPhoto", "ivImgPhoto");
			optionsFrame.setVisibility(View.GONE);
			fontPanel.setVisibility(View.GONE);
			textModePanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
		} else if (viewId == R.id.ivImgUndo) {
			fontButton.setVisibility(View.VISIBLE);
			colorButton.setVisibility(View.VISIBLE);
			editTextButton.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.VISIBLE);
			findViewById(R.id.txt_font).setVisibility(View.VISIBLE);
			findViewById(R.id.txt_color).setVisibility(View.VISIBLE);
			findViewById(R.id.txt_edit).setVisibility(View.VISIBLE);
			findViewById(R.id.txt_reset).setVisibility(View.VISIBLE);

			optionsFrame.setVisibility(View.GONE);
			fontPanel.setVisibility(View.GONE);
			textModePanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);

			final String editTextContent = this.textInput.getText().toString().trim();
			this.currentText = editTextContent;
			// Mode 0 builds a new TextItem, fits its text to the bounds, colors it, centers it and
			// adds it to the sticker view.
			if (editMode == 0) {
				final int selectedColor = getResources().getColor(R.color.text_color1);
				final Context applicationContext = getApplicationContext();
				final String content = editTextContent.trim();
				final TextItem newSticker = new TextItem();
				newSticker.lineSpacing = 1.0f;
				newSticker.context = applicationContext;
				newSticker.text = content;
				newSticker.background = ContextCompat.getDrawable(applicationContext, R.drawable.sticker_background);
				// Both values are scaled to pixels; margin also serves as the smallest text size
				// the fitting loop allows. With scaledDensity 3, margin is 18px and textSize 21px.
				newSticker.margin = newSticker.context.getResources().getDisplayMetrics().scaledDensity * 6.0f;
				newSticker.textSize = newSticker.context.getResources().getDisplayMetrics().scaledDensity * 7.0f;
				newSticker.matrix = new Matrix();
				newSticker.measure();
				newSticker.alignment = Layout.Alignment.ALIGN_CENTER;
				this.textSticker = newSticker;

				this.textSticker.setText(editTextContent);
				final TextItem sticker = this.textSticker;
				// Resets the paint to 7sp after setText so fitting always starts from the same
				// size, and measure recomputes textBounds for it.
				sticker.paint.setTextSize(7.0f * sticker.context.getResources().getDisplayMetrics().scaledDensity);
				sticker.textSize = sticker.paint.getTextSize();
				Log.i("TEXTEDITOR", "SetMaxTextSize");
				sticker.measure();

				// Shrink the text until it fits its bounds; at the minimum size the last line is ellipsized.
				TextPaint paint;
				final int targetHeight = sticker.textBounds.height();
				final int targetWidth = sticker.textBounds.width();
				final String text = sticker.text;
				// Empty text, an unmeasured box or a zero size skips fitting entirely, leaving the
				// sticker's size and layout as measure set them.
				if (text != null && text.length() > 0 && targetHeight > 0 && targetWidth > 0 && sticker.textSize > 0.0f) {
					float targetTextSize = sticker.textSize;
					sticker.paint.setTextSize(sticker.textSize);
					paint = sticker.paint;
					final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
					final float lineSpacing = sticker.lineSpacing;
					int lastHeight = new StaticLayout(text, paint, targetWidth, alignment, lineSpacing, 0.0f, true).getHeight();

					// Steps down 2px per pass until the wrapped height fits or the size reaches
					// margin. Starting at 21 with margin 18 gives 21, 19, 18, then the loop stops.
					while (lastHeight > targetHeight && targetTextSize > sticker.margin) {
						// Math.max lands exactly on margin, which the equality test below relies
						// on to detect that the minimum size was reached.
						targetTextSize = Math.max(targetTextSize - 2.0f, sticker.margin);
						sticker.paint.setTextSize(targetTextSize);
						final TextPaint paint2 = sticker.paint;
						final Layout.Alignment alignment2 = Layout.Alignment.ALIGN_NORMAL;
						final float lineSpacing2 = sticker.lineSpacing;
						lastHeight = new StaticLayout(text, paint2, targetWidth, alignment2, lineSpacing2, 0.0f, true).getHeight();
					}
					// Runs only when the text is still too tall at the minimum size.
					if (targetTextSize == sticker.margin && lastHeight > targetHeight) {
						paint = new TextPaint(sticker.paint);
						paint.setTextSize(targetTextSize);
						final Layout.Alignment alignment3 = Layout.Alignment.ALIGN_NORMAL;
						final float lineSpacing3 = sticker.lineSpacing;
						final StaticLayout staticLayout = new StaticLayout(text, paint, targetWidth, alignment3, lineSpacing3, 0.0f, false);
						if (staticLayout.getLineCount() > 0) {
							// The line under the bottom edge of the box, minus one, is the last
							// line kept; when the bottom edge falls on the first line this yields
							// -1 and no ellipsis is added.
							final int lastLine = staticLayout.getLineForVertical(targetHeight) - 1;
							if (lastLine >= 0) {
								final int start = staticLayout.getLineStart(lastLine);
								int end = staticLayout.getLineEnd(lastLine);
								float lineWidth = staticLayout.getLineWidth(lastLine);
								final float ellipseWidth = paint.measureText("\u2026");
								// Each pass re-measures the line from its start to end and then
								// drops one character, stopping once the line width plus the
								// ellipsis width fits targetWidth.
								while (targetWidth < lineWidth + ellipseWidth) {
									lineWidth = paint.measureText(text.subSequence(start, end).toString());
									end--;
								}
								// Keeps all text before end and appends the ellipsis, discarding
								// whatever followed on later lines.
								sticker.setText(text.subSequence(0, end) + "\u2026");
							}
						}
					}
					// The fitted size is stored and the layout rebuilt with the sticker's own
					// alignment, centered, at the bounds width used for drawing.
					sticker.textSize = targetTextSize;
					sticker.measure();
					final String text2 = sticker.text;
					final TextPaint paint3 = sticker.paint;
					final int width = sticker.textBounds.width();
					final Layout.Alignment alignment4 = sticker.alignment;
					final float lineSpacing4 = sticker.lineSpacing;
					sticker.layout = new StaticLayout(text2, paint3, width, alignment4, lineSpacing4, 0.0f, true);
				}

				this.textSticker.paint.setColor(selectedColor);
				final StickerView stickerView = this.stickerView;
				final TextItem ShapeBase2 = this.textSticker;
				if (ShapeBase2 == null)
					Log.e("StickerView", "Sticker to be added is null!");
				else {
					// Moves the sticker so its box is centered in the sticker view.
					ShapeBase2.matrix.postTranslate((stickerView.getWidth() - ShapeBase2.width) / 2, (stickerView.getHeight() - ShapeBase2.height) / 2);
					// Scale is the smaller view side divided by the background's intrinsic size on
					// that side, halved. A 1080x1920 view with a 540px-wide background gives
					// 1080/540 = 2, then 1.
					final float n = ((stickerView.getWidth() < stickerView.getHeight() ? ((float) stickerView.getWidth() / ShapeBase2.background.getIntrinsicWidth()) : ((float) stickerView.getHeight() / ShapeBase2.background.getIntrinsicHeight()))) / 2.0f;
					// Scaling about the view center keeps the sticker centered.
					ShapeBase2.matrix.postScale(n, n, stickerView.getWidth() / 2, stickerView.getHeight() / 2);
					StickerView.currentSticker = ShapeBase2;
					stickerView.stickers.add(ShapeBase2);
					stickerView.invalidate();
				}
				// Stores the untrimmed input under "videoname"; that key's presence is what the
				// font, color and change-text branches test. commit writes synchronously, so the
				// next tap sees it.
				final PrefsHolder prefs = this.prefs;
				final String videoname = this.textInput.getText().toString();
				final SharedPreferences.Editor edit = prefs.preferences.edit();
				edit.putString("videoname", videoname);
				edit.commit();
				// After the first add, a later confirm edits the handled sticker unless the
				// new-text button resets the mode to 0.
				this.editMode = 1;
			} else {
				// Edit mode only replaces the text; unlike a new sticker, it does not refit the
				// size or ellipsize.
				this.editMode = 0;
				final ShapeBase ShapeBase3 = this.stickerView.getHandlingSticker();
				if (ShapeBase3 != null && ShapeBase3 instanceof TextItem) {
					((TextItem) ShapeBase3).setText(this.currentText);
					this.stickerView.invalidate();
				}
			}
			// Clearing the field and hiding the keyboard happens after both modes.
			this.textInput.setText("");
			((InputMethodManager) getSystemService("input_method"))
			.hideSoftInputFromWindow(this.textInput.getWindowToken(), 0);
		} else if (viewId == R.id.fontbtn) {
			if (this.prefs.preferences.getString("videoname", null) != null) {
				optionsFrame.setVisibility(View.VISIBLE);
				// Height comes from the font panel dimension and the weight 80 from the layout
				// params.
				optionsFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.font_option_panel_height), 80.0f));
				fontPanel.setVisibility(View.VISIBLE);
				textModePanel.setVisibility(View.GONE);
				colorPanel.setVisibility(View.GONE);
				(fontList = new ArrayList<Typeface>()).add(Typeface.createFromAsset(getAssets(), "fonts/myriad_pro.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/curlz.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/chiller.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/forte.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/gigi.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/harington.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/american_uncial_normal.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/americana_dreams_condensed.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/amphion_outline.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/fff_tusj.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/windsong.ttf"));
				fontList.add(Typeface.createFromAsset(getAssets(), "fonts/pacifico.ttf"));
				final ListView list = this.fontListView;
				final ArrayList<Typeface> fonts = this.fontList;
				final FontListAdapter adapter = new FontListAdapter();
				adapter.inflater = (LayoutInflater)getSystemService("layout_inflater");
				adapter.typefaces = fonts;
				list.setAdapter(adapter);
			}
			else
				Toast.makeText(getApplicationContext(), R.string.msg_addTitle, Toast.LENGTH_LONG).show();

		} else if (viewId == R.id.colorbtn) {
			if (this.prefs.preferences.getString("videoname", null) != null) {
				optionsFrame.setVisibility(View.GONE);
				// The seek bar is looked up and given a new listener on each tap; colors apply
				// only to the sticker being handled.
				colorSeekBar = findViewById(R.id.color_seek_bar);
				colorSeekBar.setBarHeight(10.0f);
				colorSeekBar.setOnColorChangeListener(new ColorChangeListener());
				colorPanel.setVisibility(View.VISIBLE);
				textModePanel.setVisibility(View.GONE);
				optionsFrame.setVisibility(View.VISIBLE);
				fontPanel.setVisibility(View.GONE);
			}
			else
				Toast.makeText(getApplicationContext(), R.string.msg_addTitle, Toast.LENGTH_LONG).show();

		} else if (viewId == R.id.newtextbtn) {
			// Starts a new text: mode 0, default text pre-filled and fully selected so typing
			// replaces it.
			editMode = 0;
			this.textInput.setHint(R.string.title_enterText);
			optionsFrame.setVisibility(View.VISIBLE);
			optionsFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.text_option_panel_height), 80.0f));
			textModePanel.setVisibility(View.VISIBLE);
			fontPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			this.textInput.setText(this.defaultText);
			this.textInput.setSelection(0, this.textInput.getText().toString().length());
		} else if (viewId == R.id.changetextbtn) {
			// Loads the handled sticker's text into the input with the cursor at the end; without
			// a handled TextItem, the input keeps its content.
			if (this.prefs.preferences.getString("videoname", null) != null) {
				editMode = 1;
				this.textInput.setHint("Edit Text");
				optionsFrame.setVisibility(View.VISIBLE);
				optionsFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.text_option_panel_height), 80.0f));
				fontPanel.setVisibility(View.GONE);
				textModePanel.setVisibility(View.VISIBLE);
				colorPanel.setVisibility(View.GONE);
				final ShapeBase ShapeBase4 = this.stickerView.getHandlingSticker();
				if (ShapeBase4 != null && ShapeBase4 instanceof TextItem) {
					this.currentText = ((TextItem) ShapeBase4).text;
					this.textInput.setText(this.currentText);
				}
				this.textInput.setSelection(this.textInput.getText().length());
			}
			else
				Toast.makeText(getApplicationContext(), R.string.msg_addTitle, Toast.LENGTH_LONG).show();

		} else if (viewId == R.id.deletebtn) {
			if (this.stickerView.getHandlingSticker() != null)
				StickerView.currentSticker = null;
			// Reset clears the sticker flag and restarts this same activity with no animation, which
			// discards every sticker.
			this.prefs.preferences.edit().remove("videoname").commit();
			final Intent intent = getIntent();
			overridePendingTransition(0, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			overridePendingTransition(0, 0);
			startActivity(intent);
		}
	}

	/**
	 * CachedBitmap.bitmap must be set before launch; it is dereferenced below, so a null value
	 * throws a NullPointerException.
	 */
	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_text_edit);

		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		this.screenWidth = displayMetrics.widthPixels;
		final String[] availableFonts = FontCatalog.fontNames;
		this.doneButton = (Button)findViewById(R.id.done);
		this.photoView = (ImageView)findViewById(R.id.ivImgPhoto);
		this.stickerView = (StickerView)findViewById(R.id.sticker_view);
		this.outerFrame = (FrameLayout)findViewById(R.id.Square_drawingFrame);
		this.canvasFrame = (FrameLayout)findViewById(R.id.square_frame);
		this.canvasFrame.setLayoutParams((ViewGroup.MarginLayoutParams) this.canvasFrame.getLayoutParams());
		this.toolsPanel = (LinearLayout)findViewById(R.id.toolsPanel);
		this.textInput = (EditText)findViewById(R.id.txtTextName);
		((LinearLayout)findViewById(R.id.newtextbtn)).setOnClickListener(this);
		this.editTextButton = (LinearLayout)findViewById(R.id.changetextbtn);
		this.editTextButton.setOnClickListener(this);
		this.resetButton = (LinearLayout)findViewById(R.id.deletebtn);
		this.resetButton.setOnClickListener(this);
		((ImageView)findViewById(R.id.ivImgUndo)).setOnClickListener(this);
		this.fontButton = (LinearLayout)findViewById(R.id.fontbtn);
		this.fontButton.setOnClickListener(this);
		this.colorButton = (LinearLayout)findViewById(R.id.colorbtn);
		this.colorButton.setOnClickListener(this);
		this.photoView.setOnClickListener(this);
		this.doneButton.setOnClickListener(this);
		this.textModePanel = (LinearLayout)findViewById(R.id.textModePanel);
		this.fontPanel = (LinearLayout)findViewById(R.id.fontPanel);
		this.optionsFrame = (FrameLayout)findViewById(R.id.TextOptionsBar);
		this.fontListView = (ListView)findViewById(R.id.font_list_view);
		this.colorPanel = (LinearLayout)findViewById(R.id.colorPanel);
		this.fontListView.setOnItemClickListener(new TypefaceItemClickListener());
		this.toolbar = (Toolbar)findViewById(R.id.toolbar);
		final PrefsHolder prefs = new PrefsHolder();
		prefs.preferences = this.getSharedPreferences("slideshow_pref", MODE_PRIVATE);
		(this.prefs = prefs).preferences.edit().remove("videoname").commit();
		this.defaultText = "Your Text";
		this.toolbar.setTitleTextColor(this.getResources().getColor(R.color.white));
		this.toolbar.setTitle("Text Edit");
		this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
		// The default is opaque black (0xFF000000) when the caller passes no "backcolor".
		final int intExtra = this.getIntent().getIntExtra("backcolor", -16777216);
		this.canvasFrame.setBackgroundColor(intExtra);
		this.bitmapWidth = CachedBitmap.bitmap.getWidth();
		this.bitmapHeight = CachedBitmap.bitmap.getHeight();
		this.bitmap = CachedBitmap.bitmap;
		// Seeds the cache that onActivityResult reads back, so it starts as the current picture.
		FontCatalog.cachedBitmap = bitmap;
		this.photoView.setImageBitmap(null);
		this.photoView.setImageBitmap(this.bitmap);
		// Both offsets use screenWidth, centering the image in a square. A 1080px screen and a
		// 720x540 bitmap give left 180 and top 270.
		final int left = (this.screenWidth - this.bitmap.getWidth()) / 2;
		final int top = (this.screenWidth - this.bitmap.getHeight()) / 2;
		final Matrix matrix = new Matrix();
		matrix.postTranslate(left, top);
		this.photoView.setImageMatrix(matrix);
		// Opens in new-text mode with the text panel showing and the default text selected.
		editMode = 0;
		optionsFrame.setVisibility(View.VISIBLE);
		optionsFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.text_option_panel_height), 80.0f));
		textModePanel.setVisibility(View.VISIBLE);
		fontPanel.setVisibility(View.GONE);
		colorPanel.setVisibility(View.GONE);
		this.textInput.setText(this.defaultText);
		this.textInput.setSelection(0, this.textInput.getText().toString().length());
		// INVISIBLE hides the tools but keeps their layout space; the confirm branch makes them
		// visible again.
		this.fontButton.setVisibility(View.INVISIBLE);
		this.colorButton.setVisibility(View.INVISIBLE);
		this.editTextButton.setVisibility(View.INVISIBLE);
		this.resetButton.setVisibility(View.INVISIBLE);
		findViewById(R.id.txt_font).setVisibility(View.INVISIBLE);
		findViewById(R.id.txt_color).setVisibility(View.INVISIBLE);
		findViewById(R.id.txt_edit).setVisibility(View.INVISIBLE);
		findViewById(R.id.txt_reset).setVisibility(View.INVISIBLE);
		this.toolbar.setOnClickListener(new BackClickListener());
		this.toolsPanel.setVisibility(View.VISIBLE);
		this.toolsPanel.setVisibility(View.VISIBLE);

		FontCatalog.cachedBitmap = bitmap;
		stickerView = findViewById(R.id.sticker_view);
		// A placeholder sticker that the first confirm replaces.
		textSticker = new TextItem();
		textSticker.lineSpacing = 1.0f;
		stickerView.setLocked(false);
		stickerView.setConstrained(true);

		// If either storage permission is missing, only write permission is requested, with
		// request code 110.
		if (ContextCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(this,"android.permission.READ_EXTERNAL_STORAGE") != 0) {
			ActivityCompat.requestPermissions(this,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},110);
		}
	}

	/**
	 * A tap anywhere on the toolbar closes the screen the way Back does, with no result set.
	 */
	public final class BackClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View view) {
			finish();
		}
	}

	/**
	 * Recolors the paint of the sticker being handled and redraws; taps with no TextItem handled
	 * have no effect.
	 */
	public final class ColorChangeListener implements ColorSeekBar.OnColorChangeListener {
		@Override
		public final void onColorChanged(final int selectedColor) {
			final StickerView stickerView = TextEditActivity.this.stickerView;
			final ShapeBase ShapeBase = stickerView.getHandlingSticker();
			if (ShapeBase != null && ShapeBase instanceof TextItem) {
				((TextItem) ShapeBase).paint.setColor(selectedColor);
				stickerView.invalidate();
			}
		}
	}

	public final class TypefaceItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
			// position indexes fontList, which the font-button branch fills before the list is
			// shown.
			final StickerView stickerView = TextEditActivity.this.stickerView;
			final ShapeBase ShapeBase = stickerView.getHandlingSticker();
			if (ShapeBase != null && ShapeBase instanceof TextItem) {
				((TextItem)ShapeBase).paint.setTypeface(TextEditActivity.this.fontList.get(position));
				stickerView.invalidate();
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// System.gc only asks the runtime to collect; it does not guarantee the bitmaps are freed.
		System.gc();
	}
}

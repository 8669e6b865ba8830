package com.gt.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.dalvedex.CachedBitmap;
import app.dalvedex.WallpaperPaths;
import app.text.PrefsHolder;
import app.text.TextItem;
import app.theme.FileUtils;

import com.gt.livewallpaper.activity.BGColorActivity;
import com.gt.livewallpaper.activity.BGCustomActivity;
import com.gt.livewallpaper.activity.BGselectionActivity;
import com.gt.livewallpaper.activity.BackGroundEditActivity;
import com.gt.livewallpaper.activity.CubeControlActivity;
import com.gt.livewallpaper.activity.CubeImageActivity;
import com.gt.livewallpaper.activity.DalveDexService;
import com.gt.livewallpaper.activity.EffectActivity;
import com.gt.livewallpaper.activity.ImageEditActivity;
import com.gt.livewallpaper.activity.MainManuActivity;
import com.gt.livewallpaper.activity.RotateImageActivity;
import com.gt.livewallpaper.activity.SetWallpaperActivity;
import com.gt.livewallpaper.activity.ThemeActivity;
import com.gt.livewallpaper.croping.CropBackgroundActivity;
import com.gt.livewallpaper.croping.CropImageActivity;
import com.gt.livewallpaper.text.StickerView;
import com.gt.livewallpaper.text.TextEditActivity;
import com.gt.name.R;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import prefs.PrefsStore;

/** The old cube editor, each job driven from its menu (MainManuActivity) as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CubeEditorTest {
  private final Context context = ApplicationProvider.getApplicationContext();
  private SharedPreferences prefs;

  @Before
  public void setUp() {
    // AsyncTasks run inline, their results are posted to the main looper
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // commit, not apply, so the file is empty before any screen reads it.
    prefs.edit().clear().commit();
    // Both are rebuilt over the cleared preferences on their next use.
    PrefsStore.instance = null;
    PrefsHolder.instance = null;
    // Granted up front, so screens that check these permissions go straight on.
    shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  @Test
  public void menuOpensEachScreenAndTheWallpaperButtonOpensThePicker() {
    MainManuActivity menu = open(new Intent(context, MainManuActivity.class));
    int[] buttons = { R.id.menu_cube_image, R.id.menu_background, R.id.menu_cube_control, R.id.menu_theme };
    Class<?>[] screens = { CubeImageActivity.class, BGselectionActivity.class, CubeControlActivity.class, ThemeActivity.class };
    // buttons and screens pair up by index.
    for (int i = 0; i < buttons.length; i++) {
      menu.findViewById(buttons[i]).performClick();
      Activity screen = open(next(menu));
      assertEquals(screens[i], screen.getClass());
    }
    menu.findViewById(R.id.wallpaper_icon).performClick();
    // The wallpaper button finishes the menu as it starts the setter.
    assertTrue(menu.isFinishing());
    Activity setter = open(next(menu));
    assertEquals(SetWallpaperActivity.class, setter.getClass());
    Intent picker = next(setter); // the latest start first
    assertEquals(MainManuActivity.class.getName(), next(setter).getComponent().getClassName());
    assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
    ComponentName service = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
    // The picker is pointed at this app's wallpaper service.
    assertEquals(new ComponentName(context, DalveDexService.class), service);
    assertTrue(setter.isFinishing());
  }

  @Test
  public void galleryPictureCroppedAndSavedBecomesTheFace() throws Exception {
    CubeImageActivity cube = openCubeImage();
    ShadowActivity.IntentForResult edit = pickFromGallery(cube);
    ImageEditActivity editor = open(edit.intent);

    // Request code 4 is what the editor expects back from cropping.
    ShadowActivity.IntentForResult crop = clickForResult(editor, R.id.crop_layout, 4, CropImageActivity.class);
    Activity cropper = open(crop.intent);
    CropImageView cropView = cropper.findViewById(R.id.crop_image_view);
    dragBottomRightCornerToCentre(cropView);
    cropper.findViewById(R.id.crop_done).performClick();
    handBack(editor, crop, cropper);
    // The delta of 2 allows for rounding in the crop frame's scaling.
    assertEquals(360, CachedBitmap.bitmap.getWidth(), 2);

    editor.findViewById(R.id.save).performClick();
    idle();
    handBack(cube, edit, editor);

    // Saving sets defalt_img1, clears isupdate, and stores the face path under img1.
    assertTrue(prefs.getBoolean("defalt_img1", false));
    assertFalse(prefs.getBoolean("isupdate", true));
    Bitmap face = FileUtils.decodeBitmap(prefs.getString("img1", ""));
    // The face is square whatever the shape of the crop.
    assertEquals(face.getWidth(), face.getHeight());
    assertEquals(360, face.getWidth(), 2);
    // the crop kept the top-left quarter: the red half of the picture
    int pixel = face.getPixel(180, 180);
    assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60);
  }

  @Test
  @Config(shadows = ShadowPixelBuffer.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
  public void effectAppliesTheChosenFilterToTheFace() throws Exception {
    ConfigurationInfo gles2 = new ConfigurationInfo();
    // reqGlEsVersion packs major and minor as 0xMMMMmmmm, so 0x20000 reports OpenGL ES 2.0.
    gles2.reqGlEsVersion = 0x20000;
    shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    ImageEditActivity editor = open(pickFromGallery(openCubeImage()).intent);
    Bitmap before = CachedBitmap.bitmap;

    ShadowActivity.IntentForResult effect = clickForResult(editor, R.id.effect_layout, 3, EffectActivity.class);
    EffectActivity effects = open(effect.intent);
    // All eighteen filter previews are built before any is chosen.
    assertEquals(18, EffectActivity.filterBitmaps.size());
    Gallery gallery = effects.findViewById(R.id.galFilters);
    gallery.performItemClick(null, 13, 13); // sepia
    effects.findViewById(R.id.save_filter).performClick();
    handBack(editor, effect, effects);

    // The shadow keeps the last renderer, so the filter that actually ran can be checked.
    Object applied = ReflectionHelpers.getField(ShadowPixelBuffer.lastRenderer, "filter");
    assertTrue(applied instanceof GPUImageSepiaToneFilter);
    // Bitmap has no value equality, so this checks that a new bitmap replaced the old one. The
    // shadow's output is blank.
    assertNotEquals(before, CachedBitmap.bitmap);
    assertEquals(before.getWidth(), CachedBitmap.bitmap.getWidth());
  }

  @Test
  public void textStickerIsDrawnIntoTheFace() throws Exception {
    ImageEditActivity editor = open(pickFromGallery(openCubeImage()).intent);
    // Read before the sticker is added: one pixel in the middle where it lands, one in a corner it
    // must not reach.
    int plain = CachedBitmap.bitmap.getPixel(350, 360);
    int corner = CachedBitmap.bitmap.getPixel(100, 100);

    // 113 is the request code of the text screen.
    ShadowActivity.IntentForResult text = clickForResult(editor, R.id.text_layout, 113, TextEditActivity.class);
    TextEditActivity texts = open(text.intent);
    // This adds the single "Your Text" sticker checked below.
    texts.findViewById(R.id.ivImgUndo).performClick();
    StickerView stickers = texts.findViewById(R.id.sticker_view);
    assertEquals(1, stickers.stickers.size());
    assertEquals("Your Text", ((TextItem) stickers.stickers.get(0)).text);
    texts.findViewById(R.id.fontbtn).performClick();
    // Twelve fonts are offered.
    assertEquals(12, ((android.widget.ListView) texts.findViewById(R.id.font_list_view)).getAdapter().getCount());
    texts.findViewById(R.id.done).performClick();
    handBack(editor, text, texts);

    // Drawing the sticker keeps the bitmap at 720 wide.
    assertEquals(720, CachedBitmap.bitmap.getWidth());
    assertNotEquals(plain, CachedBitmap.bitmap.getPixel(350, 360)); // the sticker, in the middle
    assertEquals(corner, CachedBitmap.bitmap.getPixel(100, 100));
    // The result is also written to the cubeImage file.
    assertTrue(new File(WallpaperPaths.cubeImage).exists());
  }

  @Test
  public void aFaceThatCannotBeWrittenIsNotReportedAsSaved() throws Exception {
    CubeImageActivity cube = openCubeImage();
    ShadowActivity.IntentForResult edit = pickFromGallery(cube);
    ImageEditActivity editor = open(edit.intent);
    // a folder stands where the face's file goes, so writing it fails
    File image = new File(WallpaperPaths.cubeImage), taken = new File(image, "taken");
    // Both steps must succeed, or the write would not fail and the test would prove nothing.
    assertTrue(image.delete() && taken.mkdirs());
    try {
      TextEditActivity texts = open(clickForResult(editor, R.id.text_layout, 113, TextEditActivity.class).intent);
      texts.findViewById(R.id.ivImgUndo).performClick();
      texts.findViewById(R.id.done).performClick();
      idle();
      assertTrue(texts.isFinishing());
      // A failed write must not report the text screen's success code.
      assertNotEquals(113, shadowOf(texts).getResultCode());

      editor.findViewById(R.id.save).performClick();
      handBack(cube, edit, editor);
      assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
      assertFalse(prefs.getBoolean("defalt_img1", false));
    } finally {
      // The child goes first, because a directory is removed only when it is empty.
      taken.delete();
      image.delete();
    }
  }

  @Test
  public void backgroundsAreStoredByColourPictureAndEdit() {
    MainManuActivity menu = open(new Intent(context, MainManuActivity.class));
    menu.findViewById(R.id.menu_background).performClick();
    BGselectionActivity choices = open(next(menu));

    choices.findViewById(R.id.bg_color).performClick();
    BGColorActivity colours = open(next(choices));
    // The swatch is checked both by its stored hex and by the pixel written to background.png.
    colours.findViewById(R.id.bg_color_2).performClick();
    assertEquals("color", prefs.getString("type", null));
    assertEquals("#263238", prefs.getString("path", null));
    File saved = new File(context.getDir("NameGenerator", Context.MODE_PRIVATE), "background.png");
    assertEquals(0xFF263238, BitmapFactory.decodeFile(saved.getPath()).getPixel(10, 10));

    choices.findViewById(R.id.bg_custom).performClick();
    BGCustomActivity pictures = open(next(choices));
    RecyclerView recycler = pictures.findViewById(R.id.recycler);
    // The third picture. Its path is stored as its index, in string form.
    recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
    assertEquals("custom", prefs.getString("type", null));
    assertEquals("2", prefs.getString("path", null));
    assertTrue(new File(WallpaperPaths.backgroundImage).exists());

    choices.findViewById(R.id.bg_edit).performClick();
    BackGroundEditActivity edit = open(next(choices));
    // The edit screen loads the stored background, 400 wide.
    assertEquals(400, CachedBitmap.bitmap.getWidth());
    ShadowActivity.IntentForResult crop = clickForResult(edit, R.id.bg_edit_crop_icon, 4, CropBackgroundActivity.class);
    Activity cropper = open(crop.intent);
    dragBottomRightCornerToCentre(cropper.findViewById(R.id.crop_image_view));
    cropper.findViewById(R.id.crop_done).performClick();
    handBack(edit, crop, cropper);
    // Dragging the corner to the centre halves each side: 400x600 becomes 200x300.
    assertEquals(200, CachedBitmap.bitmap.getWidth(), 2);
    assertEquals(300, CachedBitmap.bitmap.getHeight(), 2);

    ShadowActivity.IntentForResult rotate = clickForResult(edit, R.id.bg_edit_rotate_layout, 9, RotateImageActivity.class);
    Activity rotator = open(rotate.intent);
    rotator.findViewById(R.id.rotate_right).performClick();
    idle();
    rotator.findViewById(R.id.save_edit).performClick();
    handBack(edit, rotate, rotator);

    edit.findViewById(R.id.bg_edit_save).performClick();
    // 2005 is the edit screen's result code after a save.
    assertEquals(2005, shadowOf(edit).getResultCode());
    Bitmap background = BitmapFactory.decodeFile(saved.getPath());
    assertTrue(background.getWidth() > background.getHeight()); // portrait crop turned on its side
    assertEquals(0xFF263238, background.getPixel(background.getWidth() / 2, background.getHeight() / 2));
  }

  @Test
  public void cubeSizeAndThemeAreStoredAndReadBack() {
    MainManuActivity menu = open(new Intent(context, MainManuActivity.class));
    menu.findViewById(R.id.menu_cube_control).performClick();
    Intent control = next(menu);
    CubeControlActivity cube = open(control);
    assertTrue(((RadioButton) cube.findViewById(R.id.image_radio_medium)).isChecked());
    cube.findViewById(R.id.image_radio_large).performClick();
    cube.findViewById(R.id.xsize_radio_one).performClick();
    // Large is stored as 6, and size one as 1.
    assertEquals(6, prefs.getInt("cube", 0));
    assertEquals(1, prefs.getInt("xsize", 0));
    // Reopening from the same intent shows the screen reading the stored values back. ysize keeps
    // its default.
    CubeControlActivity again = open(control);
    assertTrue(((RadioButton) again.findViewById(R.id.image_radio_large)).isChecked());
    assertTrue(((RadioButton) again.findViewById(R.id.xsize_radio_one)).isChecked());
    assertTrue(((RadioButton) again.findViewById(R.id.ysize_radio_two)).isChecked());

    menu.findViewById(R.id.menu_theme).performClick();
    Intent theme = next(menu);
    ThemeActivity themes = open(theme);
    themes.findViewById(R.id.theme_blue).performClick();
    // The theme dialog is an AppCompat dialog, which ShadowAlertDialog's latest alert would not
    // find.
    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // Confirming finishes the screen and starts it again. That new start is taken next.
    assertTrue(themes.isFinishing());
    assertEquals("blue", context.getSharedPreferences("Application", 0).getString("myTheme", null));

    ThemeActivity reopened = open(next(themes));
    assertEquals(View.VISIBLE, reopened.findViewById(R.id.view_item_swatch_five).getVisibility());
    assertEquals(View.INVISIBLE, reopened.findViewById(R.id.view_item_swatch_one).getVisibility());
    TypedValue primary = new TypedValue();
    reopened.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
    // After the restart, colorPrimary resolves to the blue theme's 0xFF2196F3.
    assertEquals(0xFF2196F3, primary.data);
  }

  // --- the user's path -------------------------------------------------------------------------

  private CubeImageActivity openCubeImage() {
    MainManuActivity menu = open(new Intent(context, MainManuActivity.class));
    menu.findViewById(R.id.menu_cube_image).performClick();
    return open(next(menu));
  }

  /** Face one, Gallery, a 300x200 picture (left half red, right half blue): opens the editor. */
  private ShadowActivity.IntentForResult pickFromGallery(CubeImageActivity cube) throws Exception {
    cube.findViewById(R.id.cube_image_one).performClick();
    AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
    // Item 0 of the chooser is Gallery.
    shadowOf(chooser).clickOnItem(0);
    ShadowActivity.IntentForResult pick = shadowOf(cube).getNextStartedActivityForResult();
    // 1001 is the gallery pick, and 1003 below is the editor opened after it.
    assertEquals(1001, pick.requestCode);
    Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(picture);
    canvas.drawColor(Color.BLUE);
    // The clip limits the red fill to the left half, x 0 to 149.
    canvas.clipRect(0, 0, 150, 200);
    canvas.drawColor(Color.RED);
    File file = new File(context.getCacheDir(), "picked.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The picture is handed back as a file Uri in place of gallery content.
    shadowOf(cube).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    ShadowActivity.IntentForResult edit = shadowOf(cube).getNextStartedActivityForResult();
    assertEquals(1003, edit.requestCode);
    assertEquals(WallpaperPaths.cubeImage, edit.intent.getStringExtra("imagePath"));
    return edit;
  }

  private static ShadowActivity.IntentForResult clickForResult(Activity activity, int button, int requestCode, Class<?> screen) {
    activity.findViewById(button).performClick();
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(requestCode, started.requestCode);
    assertEquals(screen.getName(), started.intent.getComponent().getClassName());
    return started;
  }

  private static void handBack(Activity parent, ShadowActivity.IntentForResult started, Activity child) {
    // Idle first, so a result set by posted work is in place before it is read.
    idle();
    assertTrue(child.isFinishing());
    assertNotNull(shadowOf(child).getResultIntent());
    // The child's own result code and data go to the parent, whatever they are.
    shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    idle();
  }

  /** Drags the crop frame's bottom-right corner (the image's, at first) to the image centre. */
  private static void dragBottomRightCornerToCentre(CropImageView view) {
    Bitmap image = view.getImageBitmap();
    // Fit-centre scale. For example, a 360x360 view over 300x200 gives scale 1.2: the image is
    // 360x240 with top at 60.
    float scale = Math.min(view.getWidth() / (float) image.getWidth(), view.getHeight() / (float) image.getHeight());
    float left = (view.getWidth() - image.getWidth() * scale) / 2, top = (view.getHeight() - image.getHeight() * scale) / 2;
    // Minus one keeps the touch on the last pixel inside the image, on the frame's corner.
    float right = left + image.getWidth() * scale - 1, bottom = top + image.getHeight() * scale - 1;
    long t = SystemClock.uptimeMillis();
    // All events share downTime t. The move and the up follow 50 ms apart.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, bottom, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (left + right) / 2, (top + bottom) / 2, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, (left + right) / 2, (top + bottom) / 2, 0));
  }

  @SuppressWarnings("unchecked")
  private static <T extends Activity> T open(Intent intent) {
    try {
      // The class comes from the intent, so the activity built is the one the app asked for.
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      // setup() runs create through resume. visible() attaches the window so views get sizes.
      T activity = (T) Robolectric.buildActivity(type, intent).setup().visible().get();
      // Work posted during start-up runs before the test looks.
      idle();
      return activity;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  private static Intent next(Activity activity) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertNotNull("nothing started", intent);
    return intent;
  }

  private static void idle() {
    // With the looper paused, posted work runs only when it is idled here.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The JVM has no GPU: GPUImage's off-screen EGL surface is replaced by one that runs its renderer
   * (the filter's set-up and draw calls) and hands back a plain bitmap of the size asked for.
   */
  @Implements(className = "jp.co.cyberagent.android.gpuimage.PixelBuffer", isInAndroidSdk = false)
  public static class ShadowPixelBuffer {
    static GLSurfaceView.Renderer lastRenderer;
    private int width;
    private int height;
    private GLSurfaceView.Renderer renderer;

    @Implementation
    protected void __constructor__(int width, int height) {
      this.width = width;
      this.height = height;
    }

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
      this.renderer = renderer;
      // The surface is created and sized as soon as a renderer is set, before the first frame.
      renderer.onSurfaceCreated(null, null);
      renderer.onSurfaceChanged(null, width, height);
    }

    @Implementation
    protected Bitmap getBitmap() {
      // One frame is drawn for each read, so the filter's draw calls run.
      renderer.onDrawFrame(null);
      lastRenderer = renderer;
      // A blank bitmap of the requested size. Its pixels are not the filter's output.
      return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * No EGL resources exist, so there is nothing to release.
     */
    @Implementation
    protected void destroy() {}
  }
}

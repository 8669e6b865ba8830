/*
 * Lets the user pick one of ten bundled background images from a two-column grid. init builds one
 * BackgroundItem per drawable and wires an EffectAdapter whose selection callback saves the
 * choice. That callback stores type custom and the item's position in default shared preferences,
 * and refreshes the grid. It then decodes the drawable, writes it as a JPEG to the shared
 * background image path, and asks the media scanner to index that file. onCreate must find the
 * toolbar and the recycler before calling init, which uses both.
 */
package com.gt.livewallpaper.activity;

import com.gt.name.R;
import app.dalvedex.WallpaperPaths;
import app.effects.BackgroundItem;
import app.effects.EffectAdapter;
import app.theme.ThemedActivity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class BGCustomActivity extends ThemedActivity {
   public EffectAdapter adapter = null;
   public SharedPreferences.Editor editor;
   public RecyclerView recyclerView;
   public Toolbar toolbar;

   public final void init() {
      this.editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
      this.toolbar.setTitle(R.string.dalvedex_bg_custom_title);
      this.toolbar.setNavigationIcon(R.drawable.ic_nav_back);
      DisplayMetrics metrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int[] images = new int[]{R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10};
      ArrayList<BackgroundItem> items = new ArrayList<>();

      // The bound must match the length of the images array. tag holds the position 0 to 9 and is
      // stored as the path; imageSource holds the drawable id that is decoded on selection.
      for(int i = 0; i < 10; ++i) {
         BackgroundItem item = new BackgroundItem(images[i]);
         item.imageSource = images[i];
         item.tag = i;
         items.add(item);
      }

      this.adapter = new EffectAdapter(items, this.getApplicationContext(), new BGCustomActivity.ItemClickListener());
      this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
      this.recyclerView.setAdapter(this.adapter);
   }

   public final void onBackPressed() {
      this.finish();
   }

   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_bg_custom);
      this.toolbar = this.findViewById(R.id.toolbar_bg_custom);
      this.recyclerView = this.findViewById(R.id.recycler);
      this.init();
      this.toolbar.setNavigationOnClickListener(new BGCustomActivity.ToolbarBackListener());
   }

   public final class ItemClickListener implements EffectAdapter.SelectionListener {
      @Override
      public final void onSelect(BackgroundItem item) {
         int imageSource = item.imageSource;
         BGCustomActivity.this.editor.putString("type", "custom");
         BGCustomActivity.this.editor.putString("path", String.valueOf(item.tag));
         BGCustomActivity.this.editor.commit();
         // Redraws every grid item after the new choice is committed.
         BGCustomActivity.this.adapter.notifyDataSetChanged();
         Bitmap bitmap = BitmapFactory.decodeResource(BGCustomActivity.this.getResources(), imageSource);
         DisplayMetrics metrics = new DisplayMetrics();
         BGCustomActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
         File file = new File(WallpaperPaths.backgroundImage);
         // Any earlier background file is removed and replaced. A failure while writing is only
         // printed, and the scan below still runs.
         if (file.exists()) {
            file.delete();
         }

         try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
         } catch (Exception e) {
            e.printStackTrace();
         }

         // The completion callback does nothing, so the selection does not wait for the scan to
         // finish.
         MediaScannerConnection.scanFile(BGCustomActivity.this, new String[]{file.toString()}, (String[])null, new BGCustomActivity.ScanCompletedListener());
      }
   }

   public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
      public final void onScanCompleted(String path, Uri uri) {
      }
   }

   public final class ToolbarBackListener implements View.OnClickListener {
      public final void onClick(View view) {
         BGCustomActivity.this.finish();
      }
   }
}

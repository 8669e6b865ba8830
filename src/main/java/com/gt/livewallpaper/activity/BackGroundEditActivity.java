/*
 * Previews the current background and lets the user crop or rotate it before saving. onCreate
 * loads the background through WallpaperUtils into the static CachedBitmap.bitmap and shows it.
 * Crop and rotate screens are started for a result, and when one returns with data the preview is
 * redrawn from CachedBitmap.bitmap. Saving writes that cached bitmap back through WallpaperUtils,
 * reports result code 2005 to the caller, and closes.
 */
package com.gt.livewallpaper.activity;

import app.bitmap.WallpaperUtils;
import app.dalvedex.CachedBitmap;
import app.theme.ThemedActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.gt.livewallpaper.croping.CropBackgroundActivity;
import com.gt.livewallpaper.widgets.DemoView;
import com.gt.name.R;

public class BackGroundEditActivity extends ThemedActivity implements View.OnClickListener {
   public LinearLayout cropBackgroundLayout;
   public ImageView cropImageView;
   public DemoView demoView;
   public ImageView rotateImageView;
   public LinearLayout rotateLayout;
   public Button saveButton;
   public Toolbar toolbar;

   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only the request code and a non-null data intent are checked, never the result code. Codes
      // 4 and 9 match the crop and rotate launches below, and 3 and 113 are handled the same way.
      if (requestCode == 4 && data != null) {
         this.demoView.setBitmap(CachedBitmap.bitmap);
      }

      if (requestCode == 3 && data != null) {
         this.demoView.setBitmap(CachedBitmap.bitmap);
      }

      if (requestCode == 9 && data != null) {
         this.demoView.setBitmap(CachedBitmap.bitmap);
      }

      if (requestCode == 113 && data != null) {
         this.demoView.setBitmap(CachedBitmap.bitmap);
      }

   }

   public final void onBackPressed() {
      this.finish();
   }

   public void onClick(View view) {
      int id = view.getId();
      // Each icon and its surrounding layout start the same screen with the same request code. Any
      // other id does nothing.
      if (id == R.id.bg_edit_save) {
         WallpaperUtils.INSTANCE.saveBackground(this, CachedBitmap.bitmap);
         this.setResult(2005, new Intent());
         this.finish();
      } else if (id == R.id.bg_edit_crop_layout) {
         this.startActivityForResult(new Intent(this, CropBackgroundActivity.class), 4);
      } else if (id == R.id.bg_edit_crop_icon) {
         this.startActivityForResult(new Intent(this, CropBackgroundActivity.class), 4);
      } else if (id == R.id.bg_edit_rotate_layout) {
         this.startActivityForResult(new Intent(this, RotateImageActivity.class), 9);
      } else {
         if (id == R.id.bg_edit_rotate_icon) {
            this.startActivityForResult(new Intent(this, RotateImageActivity.class), 9);
         }

      }
   }

   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_background_edit);
      this.cropImageView = this.findViewById(R.id.bg_edit_crop_icon);
      this.rotateImageView = this.findViewById(R.id.bg_edit_rotate_icon);
      this.cropBackgroundLayout = this.findViewById(R.id.bg_edit_crop_layout);
      this.rotateLayout = this.findViewById(R.id.bg_edit_rotate_layout);
      this.demoView = this.findViewById(R.id.bg_edit_preview);
      this.saveButton = this.findViewById(R.id.bg_edit_save);
      Toolbar bar = this.findViewById(R.id.toolbar_bg_edit);
      this.toolbar = bar;
      bar.setTitle(R.string.dalvedex_bg_edit_title);
      this.toolbar.setNavigationIcon(R.drawable.ic_nav_back);
      this.getWindowManager().getDefaultDisplay().getSize(new Point());
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = false;
      // The cache is filled before any crop or rotate screen can start, and save writes whatever
      // the cache holds at that moment.
      Bitmap bitmap = WallpaperUtils.INSTANCE.loadBackground(this);
      CachedBitmap.bitmap = bitmap;
      this.demoView.setBitmap(bitmap);
      this.cropImageView.setOnClickListener(this);
      this.rotateImageView.setOnClickListener(this);
      this.cropBackgroundLayout.setOnClickListener(this);
      this.rotateLayout.setOnClickListener(this);
      this.saveButton.setOnClickListener(this);
      this.toolbar.setNavigationOnClickListener(new BackGroundEditActivity.ToolbarBackListener());
   }

   public final class ToolbarBackListener implements View.OnClickListener {
      public final void onClick(View view) {
         BackGroundEditActivity.this.finish();
      }
   }
}

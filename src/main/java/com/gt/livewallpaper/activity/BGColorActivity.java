/*
 * Shows twelve solid-color swatches and turns a tapped one into the background. onCreate builds
 * the hex color list, sizes every swatch to a square one fifth of the screen width, and registers
 * the activity as their click listener. onClick maps the tapped view to a list index and renders a
 * 400 by 600 bitmap of that color. It then records the choice in default shared preferences and
 * hands the bitmap to WallpaperUtils. onCreate must run before any click, since onClick uses the
 * colors list and the editor it sets.
 */
package com.gt.livewallpaper.activity;

import com.gt.name.R;
import app.bitmap.WallpaperUtils;
import app.theme.ThemedActivity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class BGColorActivity extends ThemedActivity implements View.OnClickListener {
   public ImageView swatch1;
   public ImageView swatch10;
   public ImageView swatch11;
   public ImageView swatch12;
   public ImageView swatch2;
   public ImageView swatch3;
   public ImageView swatch4;
   public ImageView swatch5;
   public ImageView swatch6;
   public ImageView swatch7;
   public ImageView swatch8;
   public ImageView swatch9;
   /**
    * Hex colors in swatch order: entry i belongs to the view bg_color_(i+1), and every click reads
    * from this list by that index.
    */
   public ArrayList<String> colors;
   /**
    * Editor on the default shared preferences, created once in onCreate and reused for every
    * selection.
    */
   public SharedPreferences.Editor editor;
   public Toolbar toolbar;

   /**
    * Fills the whole fixed-size bitmap with one opaque color, whatever the screen size.
    * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so list
    * entries must stay in #rrggbb form.
    */
   public static Bitmap createSwatchBitmap(String color) {
      Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      Paint paint = new Paint();
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(false);
      paint.setColor(Color.parseColor(color));
      canvas.drawRect(0.0F, 0.0F, 400.0F, 600.0F, paint);
      return bitmap;
   }

   /**
    * The toast only reports the hand-off to saveBackground; the preference write has already been
    * committed by the caller.
    */
   public final void applyWallpaper(Bitmap bitmap) {
      WallpaperUtils.INSTANCE.saveBackground(this, bitmap);
      Toast.makeText(this.getApplicationContext(), R.string.dalvedex_bg_applied, Toast.LENGTH_SHORT).show();
   }

   public final void onBackPressed() {
      this.finish();
   }

   public void onClick(View view) {
      int id = view.getId();
      // The nested checks turn the view id into a zero-based index, and each miss advances it.
      // bg_color_3 stops with index 2 and picks #000000, bg_color_11 falls through with 10, and
      // bg_color_12 sets 11. Any other id returns without writing anything. bg_color_1 takes the
      // else branch with index 0.
      if (id != R.id.bg_color_1) {
         byte index = 1;
         if (id != R.id.bg_color_2) {
            index = 2;
            if (id != R.id.bg_color_3) {
               index = 3;
               if (id != R.id.bg_color_4) {
                  index = 4;
                  if (id != R.id.bg_color_5) {
                     index = 5;
                     if (id != R.id.bg_color_6) {
                        index = 6;
                        if (id != R.id.bg_color_7) {
                           index = 7;
                           if (id != R.id.bg_color_8) {
                              index = 8;
                              if (id != R.id.bg_color_9) {
                                 index = 9;
                                 if (id != R.id.bg_color_10) {
                                    index = 10;
                                    if (id != R.id.bg_color_11) {
                                       if (id != R.id.bg_color_12) {
                                          return;
                                       }

                                       index = 11;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         Bitmap bitmap = createSwatchBitmap(this.colors.get(index));
         // The color choice is stored with type color and its hex string as the path. commit
         // writes synchronously before the bitmap is handed on.
         this.editor.putString("type", "color");
         this.editor.putString("path", this.colors.get(index));
         this.editor.commit();
         this.applyWallpaper(bitmap);
      } else {
         Bitmap bitmap = createSwatchBitmap(this.colors.get(0));
         this.editor.putString("type", "color");
         this.editor.putString("path", this.colors.get(0));
         this.editor.commit();
         this.applyWallpaper(bitmap);
      }

   }

   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_bg_color);
      this.toolbar = this.findViewById(R.id.toolbar_bg_color);
      this.swatch1 = this.findViewById(R.id.bg_color_1);
      this.swatch2 = this.findViewById(R.id.bg_color_2);
      this.swatch3 = this.findViewById(R.id.bg_color_3);
      this.swatch4 = this.findViewById(R.id.bg_color_4);
      this.swatch5 = this.findViewById(R.id.bg_color_5);
      this.swatch6 = this.findViewById(R.id.bg_color_6);
      this.swatch7 = this.findViewById(R.id.bg_color_7);
      this.swatch8 = this.findViewById(R.id.bg_color_8);
      this.swatch9 = this.findViewById(R.id.bg_color_9);
      this.swatch10 = this.findViewById(R.id.bg_color_10);
      this.swatch11 = this.findViewById(R.id.bg_color_11);
      this.swatch12 = this.findViewById(R.id.bg_color_12);
      this.editor = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit();
      this.toolbar.setTitle(R.string.dalvedex_bg_color_title);
      this.toolbar.setNavigationIcon(R.drawable.ic_nav_back);
      this.colors = new ArrayList<>();
      this.colors.add("#3e2723");
      this.colors.add("#263238");
      this.colors.add("#000000");
      this.colors.add("#bf360c");
      this.colors.add("#ff6f00");
      this.colors.add("#1b5e20");
      this.colors.add("#01579b");
      this.colors.add("#006064");
      this.colors.add("#311b92");
      this.colors.add("#1a237e");
      this.colors.add("#b71c1c");
      this.colors.add("#4a148c");
      DisplayMetrics metrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // Integer percentage of the width in pixels: 1080 gives 216. The same value is used for
      // height and width, so each swatch is square.
      int size = metrics.widthPixels * 20 / 100;
      this.swatch1.getLayoutParams().height = size;
      this.swatch2.getLayoutParams().height = size;
      this.swatch3.getLayoutParams().height = size;
      this.swatch4.getLayoutParams().height = size;
      this.swatch5.getLayoutParams().height = size;
      this.swatch6.getLayoutParams().height = size;
      this.swatch7.getLayoutParams().height = size;
      this.swatch8.getLayoutParams().height = size;
      this.swatch9.getLayoutParams().height = size;
      this.swatch10.getLayoutParams().height = size;
      this.swatch11.getLayoutParams().height = size;
      this.swatch12.getLayoutParams().height = size;
      this.swatch1.getLayoutParams().width = size;
      this.swatch2.getLayoutParams().width = size;
      this.swatch3.getLayoutParams().width = size;
      this.swatch4.getLayoutParams().width = size;
      this.swatch5.getLayoutParams().width = size;
      this.swatch6.getLayoutParams().width = size;
      this.swatch7.getLayoutParams().width = size;
      this.swatch8.getLayoutParams().width = size;
      this.swatch9.getLayoutParams().width = size;
      this.swatch10.getLayoutParams().width = size;
      this.swatch11.getLayoutParams().width = size;
      this.swatch12.getLayoutParams().width = size;
      // The toolbar navigation icon and the back key both just finish the activity.
      this.toolbar.setNavigationOnClickListener(new ToolbarBackListener());
      this.swatch1.setOnClickListener(this);
      this.swatch2.setOnClickListener(this);
      this.swatch3.setOnClickListener(this);
      this.swatch4.setOnClickListener(this);
      this.swatch5.setOnClickListener(this);
      this.swatch6.setOnClickListener(this);
      this.swatch7.setOnClickListener(this);
      this.swatch8.setOnClickListener(this);
      this.swatch9.setOnClickListener(this);
      this.swatch10.setOnClickListener(this);
      this.swatch11.setOnClickListener(this);
      this.swatch12.setOnClickListener(this);
   }

   /**
    * Returning true makes the inflated menu visible.
    */
   public final boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_bg_color, menu);
      return true;
   }

   public final class ToolbarBackListener implements View.OnClickListener {
      public final void onClick(View view) {
         BGColorActivity.this.finish();
      }
   }
}

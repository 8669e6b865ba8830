/*
 * Serves as an F0.a_2 binding when built from a LinearLayout, three image buttons and a label, and
 * as a lazy reader of one file when built from a U5_2 owner and three files. readBytes reads
 * cacheFile at most once per success, stores the bytes in cachedBytes and gives each caller its
 * own copy. A failed read stores null, so the next call tries again. e and readBytes each fit only
 * one constructor, since they cast the shared fields to that constructor's types; on a view
 * instance readBytes would fail casting the label to byte[].
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.gms.internal.ads.U5_2;
import com.google.android.gms.internal.ads.YP;
import com.google.android.gms.internal.ads.aQ;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

// The same fields hold either the views of a layout or the parts of a cached file reader.
public final class FileBytesBinding implements F0.a_2 {
   public final Object rootView;
   public final Object firstItem;
   public final Object secondItem;
   public final Object cacheFile;
   /**
    * Not final because readBytes fills it; the view constructor stores the label here, and the
    * file constructor leaves it null until the first read.
    */
   public Object cachedBytes;

   public FileBytesBinding(LinearLayout root, AppCompatImageButton firstButton, AppCompatImageButton secondButton, AppCompatImageButton thirdButton, TextView label) {
      this.rootView = root;
      this.firstItem = firstButton;
      this.secondItem = secondButton;
      this.cacheFile = thirdButton;
      this.cachedBytes = label;
   }

   /**
    * The second File parameter is the one readBytes reads; the third goes into secondItem.
    */
   public FileBytesBinding(U5_2 owner, File firstFile, File cacheFile, File secondFile) {
      this.rootView = owner;
      this.firstItem = firstFile;
      this.secondItem = secondFile;
      this.cacheFile = cacheFile;
   }

   public byte[] readBytes() {
      byte[] cached = (byte[])this.cachedBytes;
      FileInputStream stream = null;
      if (cached == null) {
         File file = (File)this.cacheFile;
         byte[] bytes;
         try {
            stream = new FileInputStream(file);
            ArrayList chunks = new ArrayList<>();
            // Chunk sizes double from 256 up to a cap of 8192: 256, 512, 1024, 2048, 4096, then
            // 8192 for every later chunk.
            int size = 256;

            // Reads the file in growing chunks until a chunk comes back empty.
            while(true) {
               byte[] buffer = new byte[size];
               int filled;
               int read;
               // Keeps reading into the same buffer until it is full or the file ends, since one
               // read may return fewer bytes than asked.
               for (filled = 0; filled < size; filled += read) {
                  read = stream.read(buffer, filled, size - filled);
                  if (read == -1) {
                     break;
                  }
               }

               YP chunk;
               // Only a chunk with no bytes ends the loop, so a short last chunk still costs one
               // more read. Example, a 300-byte file: 256 bytes fill the first buffer, 44 go into
               // the second, and the third read gets none and stops.
               if (filled == 0) {
                  chunk = null;
               } else {
                  chunk = aQ.y(0, filled, buffer);
               }

               if (chunk == null) {
                  bytes = aQ.x(chunks).f();
                  break;
               }

               chunks.add(chunk);
               size = Math.min(size + size, 8192);
            }
         } catch (IOException e) {
            // bytes stays null and is still stored below, so the next call reads the file again
            // rather than keeping the failure.
            bytes = null;
         } finally {
            // Runs whether the read worked or not, and passes stream even when it is still null
            // because opening the file failed.
            z2.h_2.a(stream);
         }

         this.cachedBytes = bytes;
      }

      byte[] result = (byte[])this.cachedBytes;
      if (result == null) {
         return null;
      } else {
         int length = result.length;
         // Hands out a copy so callers cannot change the cached array.
         return Arrays.copyOf(result, length);
      }
   }

   @Override
   public View e() {
      return (LinearLayout)this.rootView;
   }
}

/*
 * Holds static state for the whole process: an initially empty, raw-typed LinkedHashMap and one
 * Paint created when the class initialises. CacheKey gives equality and hashing based on content
 * to a float array plus a float, which fits it for use as a map key.
 */
package app.di.factory;

import android.graphics.Paint;

import java.util.Arrays;
import java.util.LinkedHashMap;

public final class PaintCache {
   public static final LinkedHashMap cache = new LinkedHashMap();
   public static final Paint paint;

   static {
      paint = new Paint();
   }

   public static final class CacheKey {
      /**
       * Kept by reference and not copied, and its contents drive equals and hashCode, so it must
       * not change while the key is in a map.
       */
      public final float[] array;
      public final float value;

      public CacheKey(float[] array, float value) {
         this.array = array;
         this.value = value;
      }

      @Override
      public final boolean equals(Object other) {
         boolean sameType = other instanceof CacheKey;
         boolean notEqual = false;
         boolean result = notEqual;
         if (sameType) {
            result = notEqual;
            if (this.value == ((CacheKey)other).value) {
               result = notEqual;
               if (Arrays.equals(this.array, ((CacheKey)other).array)) {
                  result = true;
               }
            }
         }

         return result;
      }

      @Override
      public final int hashCode() {
         int arrayHash = Arrays.hashCode(this.array);
         // Example: an empty array hashes to 1 and the value 0f has bits 0, giving 31; a null
         // array hashes to 0 and equals another null array.
         return Float.floatToIntBits(this.value) + arrayHash * 31;
      }
   }
}

/*
 * Saves the background and cube face images as PNG files in a private app directory and loads the
 * background back, falling back to a bundled drawable when none has been saved. That fallback goes
 * through decodeSampledBitmap, which measures the resource first and then decodes it at a reduced
 * power-of-two sample size.
 */
package app.bitmap

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import app.R

import java.io.File

/**
 * Loads and saves the application's background and cube face images.
 */
object WallpaperUtils {
  var cachedBitmap: (() -> Any)? = null

  fun decodeSampledBitmap(
    resources: Resources,
    id: Int,
    width: Int,
    height: Int
  ): Bitmap {
    // The first decode with inJustDecodeBounds only fills outWidth and outHeight, so the sample
    // size can be chosen without allocating pixels.
    val options = BitmapFactory.Options().apply {
      inJustDecodeBounds = true
    }
    BitmapFactory.decodeResource(resources, id, options)

    val availHeight = options.outHeight
    val availWidth = options.outWidth
    var size = 1
    if (availHeight > height || availWidth > width) {
      val halfHeight: Int = availHeight / 2
      val halfWidth: Int = availWidth / 2
      // Doubles size while both halved dimensions divided by it stay at or above the target; a
      // 2048x2048 image asked for 512x512 has halves of 1024, so size goes 1, 2, 4 and stops,
      // decoding a 512x512 bitmap.
      while ((halfHeight / size >= height) &&
        (halfWidth / size >= width)
      ) {
        size *= 2
      }
    }

    options.apply {
      inSampleSize = size
      inJustDecodeBounds = false
    }
    // On OutOfMemoryError the call repeats with half the target width and height, which lets the
    // loop pick a larger sample size.
    return try {
      BitmapFactory.decodeResource(resources, id, options)!!
    } catch (e: OutOfMemoryError) {
      // OOM error, lets reduce size
      decodeSampledBitmap(resources, id, width / 2, height / 2)
    }
  }

  fun loadBackground(context: Context): Bitmap {
    val dir = context.getDir("NameGenerator", Context.MODE_PRIVATE)
    val file = File(dir, "background.png")
    return if (file.exists()) {
      // load saved file
      BitmapFactory.decodeFile(file.absolutePath, null)!!
    } else {
      // default background
      val resources = context.getResources()
      decodeSampledBitmap(resources, R.drawable.defaultBackground, 512, 512)
    }
  }

  fun saveBackground(context: Context, bitmap: Bitmap) {
    val dir = context.getDir("NameGenerator", Context.MODE_PRIVATE)
    val file = File(dir, "background.png")
    file.outputStream().use {
      bitmap.compress(Bitmap.CompressFormat.PNG, 0, it)
    }
  }

  fun saveCubeFace(context: Context, bitmap: Bitmap) {
    val dir = context.getDir("NameGenerator", Context.MODE_PRIVATE)
    val file = File(dir, "cube_face.png")
    file.createNewFile()
    file.outputStream().use {
      bitmap.compress(Bitmap.CompressFormat.PNG, 0, it)
    }
  }
}

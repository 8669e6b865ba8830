// Stand-in for uCrop's crop screen (com.yalantis:ucrop, not on Maven Central): shows the crop of
// the picture (see UCrop.kt); Done writes it to the output Uri, Back cancels.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.math.min
import kotlin.math.roundToInt

class UCropActivity : Activity() {
    private lateinit var cropped: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = contentResolver.openInputStream(intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!)
            ?.use { BitmapFactory.decodeStream(it) }
        if (source == null) {
            // No error is attached, unlike uCrop, which puts the throwable in the result.
            setResult(UCrop.RESULT_ERROR)
            finish()
            return
        }
        cropped = crop(source)
        val done = Button(this)
        done.text = "Done"
        done.setOnClickListener { save() }
        val preview = ImageView(this)
        preview.setImageBitmap(cropped)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(done)
        root.addView(preview)
        setContentView(root)
    }

    /** The largest centred part in the aspect ratio (the whole picture without one), then scaled down to fit the maximum size. */
    private fun crop(source: Bitmap): Bitmap {
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0f)
        var width = source.width
        var height = source.height
        if (ratioX > 0f && ratioY > 0f) {
            width = min(source.width.toFloat(), source.height * ratioX / ratioY).roundToInt().coerceAtLeast(1)
            height = min(source.height.toFloat(), source.width * ratioY / ratioX).roundToInt().coerceAtLeast(1)
        }
        val part = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        val maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0)
        if (maxWidth <= 0 || maxHeight <= 0 || (width <= maxWidth && height <= maxHeight)) return part
        val scale = min(maxWidth.toFloat() / width, maxHeight.toFloat() / height)
        return Bitmap.createScaledBitmap(part, (width * scale).roundToInt().coerceAtLeast(1), (height * scale).roundToInt().coerceAtLeast(1), true)
    }

    private fun save() {
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        contentResolver.openOutputStream(output)!!.use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Only the Uri is returned; uCrop also returns the crop's ratio, size and offsets.
        setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        finish()
    }
}

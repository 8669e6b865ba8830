// Stand-in for uCrop (com.yalantis:ucrop, not on Maven Central): the members the app calls. Its
// UCropActivity crops for real: the largest centred part of the picture in the chosen aspect ratio,
// scaled down to the maximum result size, written as JPEG to the output Uri. No gestures, no
// styling: those options are taken and ignored.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.model.AspectRatio

class UCrop private constructor(private val source: Uri, private val output: Uri) {
    private var maxWidth = 0
    private var maxHeight = 0
    private var options = Options()

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply { maxWidth = width; maxHeight = height }

    fun withOptions(options: Options): UCrop = apply { this.options = options }

    fun start(activity: Activity) {
        val ratio = options.aspectRatio
        val intent = Intent(activity, UCropActivity::class.java)
            .putExtra(EXTRA_INPUT_URI, source)
            .putExtra(EXTRA_OUTPUT_URI, output)
            .putExtra(EXTRA_MAX_WIDTH, maxWidth)
            .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
            .putExtra(EXTRA_ASPECT_X, ratio?.aspectRatioX ?: 0f)
            .putExtra(EXTRA_ASPECT_Y, ratio?.aspectRatioY ?: 0f)
        activity.startActivityForResult(intent, REQUEST_CROP)
    }

    class Options {
        var aspectRatio: AspectRatio? = null

        fun setAllowedGestures(scale: Int, rotate: Int, all: Int) {}
        fun setToolbarColor(color: Int) {}
        fun setStatusBarColor(color: Int) {}
        fun setToolbarWidgetColor(color: Int) {}
        fun setFreeStyleCropEnabled(enabled: Boolean) {}

        /** The ratio at selectedByDefault is the one cropped to. */
        fun setAspectRatioOptions(selectedByDefault: Int, vararg ratios: AspectRatio) {
            // The user cannot switch ratio afterwards, as the library's ratio tabs allow.
            aspectRatio = ratios[selectedByDefault]
        }
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_MAX_WIDTH = "com.yalantis.ucrop.MaxSizeX"
        const val EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.MaxSizeY"
        const val EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX"
        const val EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY"

        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}

/*
 * Draws a cube face setting's text into a fixed 512 by 512 bitmap. It can fill the glyphs with a
 * tiled image, and it fades the layout's background by the setting's opacity.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.gt.name.R
import app.names.repository.CubeFaceSetting
import app.onboarding.IconResource
import kotlin.math.roundToInt

object TextBitmapRenderer {
    fun renderBitmap(
        context: Context,
        setting: CubeFaceSetting
    ): Bitmap {
        // No parent is passed, so size comes only from the explicit measure and layout below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_cubeface_text, null, false)
        val textView = view.findViewById<AppCompatTextView>(R.id.textView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textView))

        textView.maxLines = 1
        textView.text = setting.text
        // The view must be measured and laid out, after its text is set, before drawing; here it
        // is fixed at 512 by 512.
        val size = View.MeasureSpec.makeMeasureSpec(512, View.MeasureSpec.EXACTLY)
        view.measure(size, size)
        view.layout(0, 0, 512, 512)

        when (val shader = setting.shader) {
            IconResource.DefaultIcon -> {
                textView.paint.shader = null
            }
            is IconResource.IconRef -> {
                val bitmap = BitmapFactory.decodeResource(textView.resources, shader.shaderImageRes)
                // REPEAT in both axes tiles the image across the glyphs, while DefaultIcon instead
                // clears any shader so the text uses its plain color.
                val bitmapShader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                textView.paint.shader = bitmapShader
            }
        }

        // After layout the view is 512 by 512, so this ARGB_8888 bitmap takes 512 × 512 × 4 =
        // 1,048,576 bytes.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = view.background
        // Opacity scales 255 to an alpha: 0.5 gives 127.5, which rounds to 128. The layout root
        // must have a background, or this throws.
        background.alpha = (255 * setting.opacity).roundToInt()
        // view.draw paints the background first, so the view's text lands on top of it.
        view.draw(canvas)

        return bitmap
    }
}

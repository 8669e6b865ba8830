/*
 * Draws one text label from a LabelConfig, placed relative to the center of the drawable's bounds
 * and shifted by the configured offsets. LabelText supplies the string, paint, width and vertical
 * offset. Each draw copies the current bounds into a float rect, which the intrinsic width later
 * reads.
 */
package label

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import labelstyle.LabelConfig
import kotlin.math.abs

class LabelDrawable(private val config: LabelConfig) : Drawable() {
    private val text = LabelText(config)
    private val bounds = RectF()

    override fun draw(canvas: Canvas) {
        bounds.set(getBounds())

        val cx = bounds.centerX()
        val cy = bounds.centerY()

        text.text?.let { t ->
            canvas.drawText(
                t,
                cx - text.width  + config.offsetX,
                cy + text.offsetY + config.offsetY,
                text.paint
            )
        }
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT


    override fun getIntrinsicWidth(): Int {
        // Before the first draw the rect is still empty, so an offsetX of -8 gives an intrinsic
        // width of 8.
        return (bounds.width() + abs(config.offsetX)).toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return (config.top + abs(config.offsetY)).toInt()
    }

}

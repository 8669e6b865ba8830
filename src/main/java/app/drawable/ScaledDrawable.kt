/*
 * Wraps another drawable and draws it scaled by one factor on both axes, while alpha, color filter
 * and opacity go straight to the child. Intrinsic sizes are the child's sizes times that factor.
 * The Animatable calls act only when the child is itself Animatable.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import app.image.MathUtils

class ScaledDrawable(
    val child: Drawable,
    val scaleX: Float
) : Drawable(), Animatable {

    val scaleY = scaleX

    override fun draw(canvas: Canvas) {
        // Saving and then restoring to this count keeps the scale from leaking into later drawing
        // on the canvas, even if the child throws.
        val count = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return child.opacity
    }

    override fun getIntrinsicHeight(): Int {
        if (child.intrinsicHeight == -1) {
            return -1
        }
        // -1 means no intrinsic size and is passed on as is; otherwise a child height of 100 with
        // a factor of 1.5 gives 150.
        return MathUtils.roundToInt(child.intrinsicHeight * scaleY)
    }

    override fun getIntrinsicWidth(): Int {
        if (child.intrinsicWidth == -1) {
            return -1
        }
        return MathUtils.roundToInt(child.intrinsicWidth * scaleX)
    }

    override fun isRunning(): Boolean {
        return child is Animatable && (child as Animatable).isRunning
    }

    override fun start() {
        if (child is Animatable) {
            (child as Animatable).start()
        }
    }

    override fun stop() {
        if (child is Animatable) {
            (child as Animatable).stop()
        }
    }
}

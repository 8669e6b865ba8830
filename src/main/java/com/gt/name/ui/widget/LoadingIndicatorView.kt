/*
 * Builds a fixed ring of twelve white, half-transparent rounded bars. Each bar is created, sized
 * and pinned to the top centre, then added as a child. A zero-length rotation then turns each bar
 * to its angle and holds it there. With the default radius of 60, each bar is 8 by 30 px with 6 px
 * corners.
 */
package com.gt.name.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout
import q5.BarView

import java.util.ArrayList

class LoadingIndicatorView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    var arrBars: ArrayList<BarView>? = ArrayList<BarView>()
    /**
     * Read only during init, so changing it later does not resize or move existing bars.
     */
    var radius = 60f

    private val barCount = 12 // count of bars

    init {
        Handler()

        for (i in 0 until barCount) {
            val barRadius = radius / 10f
            val bar = BarView(this.context)
            val whiteColor = Color.argb(255, 255, 255, 255)
            val shape =
                RoundRectShape(floatArrayOf(barRadius, barRadius, barRadius, barRadius, barRadius, barRadius, barRadius, barRadius), null, null)
            val shapeDrawable = ShapeDrawable()
            shapeDrawable.paint.color = whiteColor
            shapeDrawable.shape = shape
            bar.background = shapeDrawable
            bar.alpha = 0.5f
            arrBars!!.add(bar)
        }

        // give each bar an id and its layout params
        for (i in 0 until barCount) {
            val bar = arrBars!![i]
            bar.id = View.generateViewId()
            // Float sizes are truncated: with radius 60, the width of 8.57 becomes 8 and the
            // height is 30.
            val params = LayoutParams((radius / 7f).toInt(), (radius / 2f).toInt())
            params.addRule(ALIGN_PARENT_TOP)
            params.addRule(CENTER_HORIZONTAL)
            bar.layoutParams = params
        }

        // add bars
        for (i in 0 until barCount) {
            addView(arrBars!![i])
        }

        // rotate each bar by a further 30 degrees around the indicator's centre
        for (i in arrBars!!.indices) {
            val bar = arrBars!![i]
            // Bar i ends at i*30 degrees, so the twelve bars cover 0 to 330. The pivot is (6, 60)
            // px in the bar's own coordinates, 30 px below its bottom edge.
            val anim = RotateAnimation(
                0f,
                (i * 30).toFloat(),
                radius / 10f,
                radius
            )
            anim.duration = 0

            // Without fillAfter, the bar would snap back to 0 degrees as soon as the zero-length
            // animation ends.
            anim.fillAfter = true
            bar.animation = anim
            anim.start()
        }
    }
}

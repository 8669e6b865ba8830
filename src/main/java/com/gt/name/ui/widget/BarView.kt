package com.gt.name.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View

/**
 * One bar of the loading spinner: a white rounded rectangle, half transparent until the spinner
 * lights it.
 */
class BarView(context: Context, cornerRadius: Float) : View(context) {
    init {
        // RoundRectShape takes eight radii, an x and a y for each corner, so all four corners
        // round equally.
        val shape = ShapeDrawable(RoundRectShape(FloatArray(8) { cornerRadius }, null, null))
        shape.paint.color = Color.WHITE
        background = shape
        alpha = 0.5f
    }
}

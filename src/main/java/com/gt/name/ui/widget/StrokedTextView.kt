/*
 * Draws text with an outline. When the stroke width is positive, each draw first paints the text
 * filled in its own colour. It then paints it again as a stroke in the stroke colour on top, and
 * afterwards restores the text colour.
 */
package com.gt.name.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.styles.StrokedTextViewStyleable

class StrokedTextView : AppCompatTextView {

    private var strokeWidth = 0f
    private var strokeColor = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (attrs != null) {
            // index 0: stroke color, index 1: stroke width
            val typedArray = context.obtainStyledAttributes(attrs, StrokedTextViewStyleable.ids)
            strokeColor = typedArray.getColor(
                0,
                currentTextColor
            )
            // A width of 0, the default, turns the outline off, and onDraw then draws only once.
            strokeWidth = typedArray.getDimension(1, 0f)
            typedArray.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = 0F
        }
    }

    public override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            val textPaint: Paint = paint
            // Reset to FILL because the previous draw left the shared paint in STROKE.
            textPaint.style = Paint.Style.FILL
            super.onDraw(canvas)
            val textColor: Int = currentTextColor
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)
            setTextColor(textColor)
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * New values take effect from the next onDraw, since these setters do not request a redraw
     * themselves.
     */
    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    fun setStrokeWidth(width: Int) {
        strokeWidth = width.toFloat()
    }
}

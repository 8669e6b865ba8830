/*
 * Computes an indicator rectangle whose left and right edges both move from cx by scale times
 * offset. That shift goes through Ranges.coerceAtLeast against 0 for the left edge and
 * Ranges.coerceAtMost against scale for the right. setOffset, setScale and setItemSize store the
 * state that computeRect reads, and setOffset does not keep its step argument.
 */
package app.indicator

import android.graphics.RectF

import util.Ranges

import style.DrawParams
import style.ItemSize
import style.ShapeStyle

class LeftAnchoredIndicator(
    private val styleParams: DrawParams,
) : IndicatorDrawer {
    private var offset = 0f
    private var scale = 0f
    private var itemSize = 0f
    private val rect = RectF()

    override fun setOffset(offsets: Float, step: Int) {
        offset = offsets
    }

    override fun onSelect(index: Int) {
        // no-op
    }

    override fun getItemStyle(index: Int): ItemSize {
        return styleParams.inactiveShape.itemSize()
    }

    override fun setScale(scaleFactor: Float) {
        scale = scaleFactor
    }

    override fun getSpacing(index: Int): Int {
        return (styleParams.inactiveShape as? ShapeStyle.RoundShapeStyle)?.spacing ?: 0
    }

    override fun onUnselect(index: Int) {
        // no-op
    }

    override fun setItemSize(size: Float) {
        itemSize = size
    }

    override fun getActiveSize(index: Int): Int {
        return styleParams.inactiveShape.color()
    }

    override fun computeRect(cx: Float, cy: Float): RectF {
        // An itemSize of 0 means none was set, so the active shape's width is used instead.
        val width = if (itemSize == 0f) styleParams.activeShape.itemSize().width() else itemSize
        return rect.also { rect ->
            rect.top = cy - styleParams.activeShape.itemSize().height() / 2f
          // With scale 10 and offset 0.4 both edge terms start from 4, so before bounding the
          // rectangle keeps its full width and shifts right by 4.
          val scaleOffset = scale * offset
            rect.left = cx + Ranges.coerceAtLeast(scaleOffset, 0f) - width / 2f
            rect.bottom = cy + styleParams.activeShape.itemSize().height() / 2f
            rect.right = cx + Ranges.coerceAtMost(scale * offset, scale) + width / 2f
        }
    }

    override fun getCornerRadius(index: Int): Float {
        return (styleParams.inactiveShape as? ShapeStyle.RoundShapeStyle)?.cornerRadius ?: 0f
    }
}

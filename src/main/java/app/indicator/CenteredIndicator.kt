/*
 * Computes the rectangle of a pager indicator whose right edge runs ahead during the first half of
 * a move and whose left edge follows in the second half. setOffset, setScale and setItemSize store
 * the state that computeRect reads, and the style getters take inactiveShape from the draw
 * parameters.
 */
package app.indicator

import android.graphics.RectF

import util.Ranges

import style.DrawParams
import style.ItemSize
import style.ShapeStyle

class CenteredIndicator(
    private val styleParams: DrawParams,
) : IndicatorDrawer {
    private var offset = 0f
    private var scale = 0f
    private var itemSize = 0f
    private val rect = RectF()

    override fun setOffset(offsets: Float, step: Int) {
        this.offset = offsets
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
        val width = if (itemSize == 0f) styleParams.activeShape.itemSize().width() else itemSize
        // The same RectF is changed and returned on every call, so a caller that keeps it sees it
        // change on the next call.
        return rect.also { rect ->
            rect.top = cy - styleParams.activeShape.itemSize().height() / 2f
          // With scale 10 and offset 0.75, scaleOffset is 15 and scaleOffset2 is 5; Ranges bounds
          // these against scale and 0 before they are added to cx.
          val scaleOffset = scale * offset * 2f
            rect.right = cx + Ranges.coerceAtMost(scaleOffset, scale) + width / 2f
            rect.bottom = cy + styleParams.activeShape.itemSize().height() / 2f
          val scaleOffset2 = scale * (offset - 0.5f) * 2f
            rect.left = cx + Ranges.coerceAtLeast(scaleOffset2, 0f) - width / 2f
        }
    }

    override fun getCornerRadius(index: Int): Float {
        return (styleParams.inactiveShape as? ShapeStyle.RoundShapeStyle)?.cornerRadius ?: 0f
    }
}

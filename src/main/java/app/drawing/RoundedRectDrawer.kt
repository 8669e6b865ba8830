/*
 * Draws rounded rectangles and, through its second constructor, relays event callbacks to
 * listeners kept per period. In drawing mode the fields hold a scratch RectF, the DrawParams, a
 * fill Paint and a stroke-style Paint. In tracker mode they hold a yW tracker, an Int? key, an SW
 * and an IV. Each callback first runs updateCache, which may drop the event or replace the SW and
 * IV, and only then forwards to the current SW with data from adjustTimes. A callback on a
 * drawing-mode instance, or a draw call on a tracker-mode one, fails its casts.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.google.android.gms.internal.ads.DW
import com.google.android.gms.internal.ads.IV
import com.google.android.gms.internal.ads.IW
import com.google.android.gms.internal.ads.JV
import com.google.android.gms.internal.ads.LW
import com.google.android.gms.internal.ads.SW
import com.google.android.gms.internal.ads.TW
import com.google.android.gms.internal.ads.kG
import com.google.android.gms.internal.ads.yW
import app.shape.DrawParams
import app.shape.ItemSize
import app.shape.ItemSize.RoundSize
import app.shape.ShapeStyle.RoundShapeStyle
import java.io.IOException

class RoundedRectDrawer private constructor(
    @JvmField val bounds: Any?,
    @JvmField val params: Any?,
    @JvmField var fillPaint: Any?,
    @JvmField var strokePaint: Any?,
) : ItemDrawer, TW, JV {
    /**
     * The second Paint is set to STROKE so that it outlines rather than fills.
     */
    constructor(params: DrawParams) : this(
        RectF(), params, Paint(),
        Paint().apply { style = Paint.Style.STROKE }
    )

    override fun drawBackground(canvas: Canvas, tempRect: RectF) {
        val params = params as DrawParams
        val fillPaint = fillPaint as Paint
        val shapeStyle = params.shape as RoundShapeStyle
        shapeStyle.also {
            fillPaint.color = it.color()
            // The corner radius comes from the shape style's itemSize, not from the size of each
            // item.
            canvas.drawRoundRect(tempRect, it.itemSize.cornerRadius, it.itemSize.cornerRadius, fillPaint)

            // The outline is drawn after the fill so it sits on top, and only when both stroke
            // colour and width are non-zero.
            if (it.strokeColor != 0 && it.strokeWidth != 0f) {
                val strokePaint = strokePaint as Paint
                strokePaint.color = it.strokeColor
                strokePaint.strokeWidth = it.strokeWidth
                canvas.drawRoundRect(tempRect, it.itemSize.cornerRadius, it.itemSize.cornerRadius, strokePaint)
            }
        }
    }

    override fun drawItem(
        canvas: Canvas,
        x: Float,
        y: Float,
        itemSize: ItemSize,
        color: Int,
        strokeWidth: Float,
        strokeColor: Int
    ) {
        val size = itemSize as RoundSize
        val fillPaint = fillPaint as Paint
        fillPaint.color = color
        val tempRect = bounds as RectF
        // The rect is centred on (x, y), e.g. x=100, y=50, width 20, height 10 gives 90,45,110,55.
        tempRect.left = x - size.width / 2
        tempRect.top = y - size.height / 2
        tempRect.right = x + size.width / 2
        tempRect.bottom = y + size.height / 2
        canvas.drawRoundRect(tempRect, size.cornerRadius, size.cornerRadius, fillPaint)

        if (strokeColor != 0 && strokeWidth != 0f) {
            (strokePaint as Paint).let {
                it.color = strokeColor
                it.strokeWidth = strokeWidth
                canvas.drawRoundRect(tempRect, size.cornerRadius, size.cornerRadius, it)
            }
        }
    }

    override fun b(index: Int, periodId: LW?, event: DW, data: IW) {
        // Events that updateCache rejects are dropped; the rest reach the SW that is current after
        // the refresh, and the other callbacks follow the same pattern.
        if (updateCache(periodId)) {
            (fillPaint as SW).e(event, adjustTimes(data))
        }
    }

    override fun d(index: Int, periodId: LW?, event: DW, data: IW) {
        if (updateCache(periodId)) {
            (fillPaint as SW).b(event, adjustTimes(data))
        }
    }

    override fun f(index: Int, periodId: LW?, event: DW, data: IW) {
        if (updateCache(periodId)) {
            (fillPaint as SW).c(event, adjustTimes(data))
        }
    }

    override fun g(index: Int, periodId: LW?, event: DW, data: IW, error: IOException?, flag: Boolean) {
        if (updateCache(periodId)) {
            (fillPaint as SW).d(event, adjustTimes(data), error, flag)
        }
    }

    override fun h(index: Int, periodId: LW?, data: IW) {
        if (updateCache(periodId)) {
            (fillPaint as SW).a(adjustTimes(data))
        }
    }

    fun adjustTimes(mediaLoadData: IW): IW {
        val tracker = bounds as yW
        // The tracker is consulted, but the load data's own times are kept.
        val time = mediaLoadData.c
        tracker.u(time, params)
        val time2 = mediaLoadData.d
        tracker.u(time2, params)
        return if (time == mediaLoadData.c && time2 == mediaLoadData.d) mediaLoadData else IW(
            mediaLoadData.a, mediaLoadData.b, time, time2
        )
    }

    fun updateCache(mediaPeriodId: LW?): Boolean {
        val tracker = bounds as yW
        // A non-null period id is mapped through tracker.v with the key, and a null mapping
        // returns false so the caller drops the event. A null id is passed on as null.
        val actualMediaPeriodId = if (mediaPeriodId != null) {
            tracker.v(params, mediaPeriodId) ?: return false
        } else null
        tracker.t(params)
        // The SW and IV are rebuilt only when their stored id fails the kG.b check against the
        // mapped id, so events for the same id reuse them.
        if (!kG.b((fillPaint as SW).a, actualMediaPeriodId)) {
            fillPaint = SW(tracker.c.b, actualMediaPeriodId)
        }
        if (!kG.b((strokePaint as IV).a, actualMediaPeriodId)) {
            strokePaint = IV(tracker.d.b, actualMediaPeriodId)
        }
        return true
    }

    /**
     * In tracker mode both listeners start with a null id, and updateCache replaces them as ids
     * arrive.
     */
    constructor(tracker: yW, key: Int?) : this(
        tracker, key, SW(tracker.c.b, null), IV(tracker.d.b, null)
    )
}

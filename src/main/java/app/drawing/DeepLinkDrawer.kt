/*
 * Packs several unrelated roles into one class whose four untyped fields each role reads
 * differently. They hold drawing params, a Paint and a scratch RectF for circles; a PageView,
 * ViewState and Resolver for progress and page events; an intent's data, action and type for a
 * NavDeepLinkRequest string; or a zl parent plus two values set by zza and zzb before zzc builds a
 * Ql. The secondary constructors fix kind to 0, 2 or 3, and only kind 3 changes toString. Each
 * method casts the fields to the types its role expects, so a call made on an instance built for
 * another role throws ClassCastException.
 */
package app.drawing

import app.pager.PageListener
import app.state.ViewState
import app.state.ViewUpdate
import app.expression.Resolver
import app.widget.PageView
import app.shape.DrawParams
import app.shape.ItemSize
import app.shape.ItemSize.CircleSize
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import com.google.android.gms.ads.nonagon.signalgeneration.zzae
import com.google.android.gms.ads.nonagon.signalgeneration.zzg
import com.google.android.gms.ads.nonagon.signalgeneration.zzh
import com.google.android.gms.internal.ads.Go
import com.google.android.gms.internal.ads.Ql
import com.google.android.gms.internal.ads.Tm
import com.google.android.gms.internal.ads.zl

class DeepLinkDrawer(
    @JvmField val target: Any?,
    @JvmField var paint: Any?,
    @JvmField var bounds: Any?,
    @JvmField var kind: Int,
) : ItemDrawer, PageListener.ProgressListener, zzg {
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 3)

    constructor(parent: zl) : this(parent, null, null, 2)

    constructor(params: DrawParams) : this(params, Paint(), RectF(), 0)

    override fun setProgress(value: Any?) {
        (target as PageView).updateValue(((value as Long?)?.toFloat() ?: 0f), false, true)
    }

    override fun drawBackground(canvas: Canvas, tempRect: RectF) {
        val params = target as DrawParams
        val paint = paint as Paint
        paint.color = params.shape.color()
        // The radius is half the width, so a 20x10 rect centred at (10,5) gets a circle of radius
        // 10 that overflows its height.
        canvas.drawCircle(tempRect.centerX(), tempRect.centerY(), tempRect.width() / 2, paint)
    }

    override fun onPageSelected(event: PageListener.PageEvent) {
        val pageView = target as PageView
        val viewState = paint as ViewState
        val resolver = bounds as Resolver
        // Each call adds a new ViewUpdate, so repeated page selections pile up listeners on the
        // page view.
        pageView.listeners.add(ViewUpdate(viewState, resolver, pageView, event))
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
        val size = itemSize as CircleSize
        val paint = paint as Paint
        paint.color = color
        val tempRect = bounds as RectF
        // The shared bounds rect is overwritten on each call, e.g. x=50, y=30, radius 4 gives
        // 46,26,54,34, whose centre is (x, y) again.
        tempRect.left = x - size.radius
        tempRect.top = y - size.radius
        tempRect.right = x + size.radius
        tempRect.bottom = y + size.radius
        canvas.drawCircle(tempRect.centerX(), tempRect.centerY(), size.radius, paint)
    }

    override fun toString(): String {
        return when (kind) {
            // Only the parts that are present are appended, so an intent with just action VIEW
            // yields "NavDeepLinkRequest{ action=VIEW }".
            3 -> {
                val sb = StringBuilder()
                sb.append("NavDeepLinkRequest")
                sb.append("{")
                val target = target as Uri?
                if (target != null) {
                    sb.append(" uri=")
                    sb.append(target.toString())
                }
                val paint = paint as String?
                if (paint != null) {
                    sb.append(" action=")
                    sb.append(paint)
                }
                val bounds = bounds as String?
                if (bounds != null) {
                    sb.append(" mimetype=")
                    sb.append(bounds)
                }
                sb.append(" }")
                return sb.toString()
            }
            else -> super.toString()
        }
    }

    override fun zza(value: Go): zzg {
        // Returns this so that zza and zzb can be chained before zzc.
        this.let { it.paint = value }
        return this
    }

    override fun zzb(value: zzae): zzg {
        this.let { it.bounds = value }
        return this
    }

    override fun zzc(): zzh {
        // Both values go to Tm.o with their classes ahead of the non-null casts below, so zza and
        // zzb must have been called first.
        Tm.o(Go::class.java, paint as Go?)
        Tm.o(zzae::class.java, bounds as zzae?)
        return Ql(this.target as zl, this.bounds as zzae, this.paint as Go)
    }
}

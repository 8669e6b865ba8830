/*
 * Defines the base contract for a renderer that binds container and widget views, renders Div
 * trees, applies fonts and progress, and tracks access to cached resource entries. renderData is
 * the entry point for a Div: it dispatches on the subtype to a typed hook, and each typed hook
 * except renderFrameData falls back to the abstract renderDiv unless a subclass overrides it.
 * Access counting reads through findEntry, which by default asks createEntry, and writes through
 * storeEntry.
 */
package app.render

import textview.DivTextView

import app.json.template.Div

import widget.PageView
import widget.PathView
import widget.DivImageView
import widget.DivGalleryView
import widget.DivSliderView
import widget.DivPagerView
import widget.DivTabView
import widget.DivGridView
import widget.DivListView
import widget.DivCardView
import widget.DivMenuView
import widget.DivPopupView
import widget.DivDialogView
import widget.DivSpacerView
import widget.DivBadgeView

import android.graphics.Path
import android.graphics.Typeface
import android.view.View

import cache.ResourceEntry

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

import resolver.Resolver

import settings.RenderConfig

abstract class DivRenderer {
    constructor()

    // The argument is ignored.
    constructor(kind: Int)

    abstract fun bindContainerView(page: PathView)
    abstract fun setCurrentItem(index: Int)
    abstract fun renderDiv(div: Div, resolver: Resolver): Any
    open fun onAttached() {}
    open fun onDetached() {}
    abstract fun releaseResources()
    abstract fun setConfig(config: RenderConfig)
    /**
     * Each view-specific bind hook is an empty default, so a subclass overrides only the widget
     * types it handles and the others are skipped without effect.
     */
    open fun bindTextView(view: DivTextView) {}
    open fun bindImageView(view: DivImageView) {}
    open fun bindGalleryView(view: DivGalleryView) {}
    open fun bindSliderView(view: DivSliderView) {}
    open fun bindPagerView(view: DivPagerView) {}
    open fun bindTabView(view: DivTabView) {}
    open fun bindGridView(view: DivGridView) {}
    open fun bindListView(view: DivListView) {}
    open fun bindCardView(view: DivCardView) {}
    open fun bindMenuView(view: DivMenuView) {}
    open fun bindPopupView(view: DivPopupView) {}
    open fun bindDialogView(view: DivDialogView) {}
    open fun bindSwitchView(view: PageView) {}
    open fun bindSpacerView(view: DivSpacerView) {}
    open fun bindBadgeView(view: DivBadgeView) {}
    open fun bindPlainView(view: View) {}
    abstract fun bindAd(
        adLoader: MaxNativeAdLoader,
        nativeAd: MaxAd?
    )

    abstract fun applyFont(typeface: Typeface, style: Boolean)
    abstract fun applyProgress(text: Any, progress: Float)
    /**
     * Instead of a lookup, the default delegates to createEntry with the entry's key and type; a
     * null result makes the callers below start a new entry.
     */
    open fun findEntry(entry: ResourceEntry): ResourceEntry? {
        return createEntry(entry.key, entry.type)
    }

    abstract fun storeEntry(entry: ResourceEntry)

    // Bumps the stored count and time, then copies them onto the given entry.
    open fun recordAccess(entry: ResourceEntry) {
        // Example: a stored count of 3 becomes 4, is saved through storeEntry, and the caller's
        // entry then reads 4 too.
        val stored = findEntry(entry) ?: ResourceEntry(entry.key, entry.type)
        stored.lastAccessTime = System.currentTimeMillis()
        stored.accessCount++
        storeEntry(stored)
        val count = stored.accessCount
        // The time is read again rather than reused, so the caller's timestamp can be slightly
        // later than the stored one.
        entry.lastAccessTime = System.currentTimeMillis()
        entry.accessCount = count
    }

    // Clears the stored count, then copies count and time onto the given entry.
    open fun resetAccess(entry: ResourceEntry) {
        val stored = findEntry(entry) ?: ResourceEntry(entry.key, entry.type)
        stored.lastAccessTime = System.currentTimeMillis()
        stored.accessCount = 0
        storeEntry(stored)
        // Here the copied count is always 0, since it was just set on the stored entry.
        val count = stored.accessCount
        entry.lastAccessTime = System.currentTimeMillis()
        entry.accessCount = count
    }

    abstract val key: String
    abstract fun measureValue(value: Any): Float
    abstract fun buildPath(width: Float, height: Float, length: Float, angle: Float): Path
    abstract fun renderFrameData(data: Div.Frame, resolver: Resolver): Any
    abstract fun createEntry(key: String, type: String): ResourceEntry?
    open fun renderTextData(data: Div.Text, resolver: Resolver): Any {
        return renderDiv(data, resolver)
    }

    /**
     * This hook and the other typed render hooks around it default to renderDiv, so a subclass can
     * specialise one Div kind while the rest share the generic path.
     */
    open fun renderImageData(data: Div.Image, resolver: Resolver): Any {
        return renderDiv(data, resolver)
    }

    open fun renderGroupData(data: Div.Group, resolver: Resolver): Any {
        return renderDiv(data, resolver)
    }

    open fun renderEditData(data: Div.Edit, resolver: Resolver): Any {
        return renderDiv(data, resolver)
    }

    open fun renderLinkData(data: Div.Link, resolver: Resolver): Any {
        return renderDiv(data, resolver)
    }

    open fun renderBlockData(data: Div.Block, resolver: Resolver): Any {
        return renderDiv(data, resolver)
    }

    open fun renderDivisionData(data: Div.Division, resolver: Resolver): Any {
        return renderDiv(data, resolver)
    }

    open fun renderJoinData(data: Div.Join, resolver: Resolver): Any {
        return renderDiv(data, resolver)
    }

    open fun renderNodeData(data: Div.Node, resolver: Resolver): Any {
        return renderDiv(data, resolver)
    }

    open fun renderCanvasData(data: Div.Canvas, resolver: Resolver): Any {
        return renderDiv(data, resolver)
    }

    /**
     * Pager, Video, Custom, Select and Indicator have no typed hook and go straight to renderDiv,
     * while Frame goes to the abstract renderFrameData.
     */
    open fun renderData(div: Div, resolver: Resolver): Any {
        // The when is used as a value with no else branch, so it must cover every Div subtype, and
        // adding a subtype means adding a branch here.
        return when (div) {
            is Div.Join -> renderJoinData(div, resolver)
            is Div.Group -> renderGroupData(div, resolver)
            is Div.Text -> renderTextData(div, resolver)
            is Div.Frame -> renderFrameData(div, resolver)
            is Div.Edit -> renderEditData(div, resolver)
            is Div.Link -> renderLinkData(div, resolver)
            is Div.Canvas -> renderCanvasData(div, resolver)
            is Div.Pager -> renderDiv(div, resolver)
            is Div.Image -> renderImageData(div, resolver)
            is Div.Block -> renderBlockData(div, resolver)
            is Div.Division -> renderDivisionData(div, resolver)
            is Div.Node -> renderNodeData(div, resolver)
            is Div.Video -> renderDiv(div, resolver)
            is Div.Custom -> renderDiv(div, resolver)
            is Div.Select -> renderDiv(div, resolver)
            is Div.Indicator -> renderDiv(div, resolver)
        }
    }
}

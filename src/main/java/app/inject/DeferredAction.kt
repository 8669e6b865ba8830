package app.inject

import app.util.TextBitmapRenderer
import com.gt.name.NameGeneratorApp

/**
 * Kind 0 renders the wallpaper text as a bitmap; any other kind does nothing.
 */
class DeferredAction(target: Any, kind: Int) : () -> Any {
    val kind: Int = kind
    val target: Any = target
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val app = this.target as NameGeneratorApp
                TextBitmapRenderer.renderBitmap(app, app.liveWallpaperRepository.get().getCubeSettings())
            }
            // Returns Unit so every branch yields a value.
            else -> Unit
        }
    }
}

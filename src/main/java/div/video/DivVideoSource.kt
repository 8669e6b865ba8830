/*
 * A video URI and MIME type, with optional resolution and bitrate.
 */
package div.video

import android.net.Uri

data class DivVideoSource(
    val url: Uri,
    val mimeType: String,
    val resolution: SlideImage?,
    val bitrate: Long?
)

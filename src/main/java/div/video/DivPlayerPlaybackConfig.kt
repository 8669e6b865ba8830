/*
 * Player playback options; all flags default to false, payload to null.
 */
package div.video

import org.json.JSONObject

data class DivPlayerPlaybackConfig(
    val autoplay: Boolean = false,
    val isMuted: Boolean = false,
    val repeatable: Boolean = false,
    val payload: JSONObject? = null
)

package analytics

import android.util.Log
import com.gt.name.ultis.AdStatus
import com.gt.name.ultis.AdType
import com.gt.name.ultis.AnalyticsEvent
import com.gt.name.ultis.ScreenName

/**
 * The app's analytics: each event is written to the log.
 */
object Analytics {
    private const val TAG = "Analytics"

    fun logAdEvent(type: AdType, status: AdStatus) {
        Log.d(TAG, "ad_event type=$type status=$status")
    }

    fun logScreenView(screen: ScreenName) {
        Log.d(TAG, "screen_view $screen")
    }

    @JvmStatic
    fun logEvent(event: AnalyticsEvent) {
        Log.d(TAG, "event $event")
    }
}

// Stand-in for PremiumHelper's app configuration (com.zipoapps.premiumhelper, not on Maven Central):
// the builder fields and 15-argument constructor NameGeneratorApp uses. Everything is kept as given;
// params holds the string values keyed by PremiumConfig keys.
package com.zipoapps.premiumhelper.configuration.appconfig

import android.app.Activity
import android.os.Bundle
import com.zipoapps.premiumhelper.configuration.PremiumConfig
import com.zipoapps.premiumhelper.ui.rate.DialogConfig

class PremiumHelperConfiguration(
    val mainActivityClass: Class<out Activity>,
    val introActivityClass: Class<out Activity>?,
    val arg3: Any?,
    val c: Any?,
    val startLikeProLayouts: IntArray,
    val arg6: Any?,
    val arg7: Any?,
    val relaunchLayouts: IntArray,
    val relaunchOneTimeLayouts: IntArray,
    val isDebugMode: Boolean,
    val k: Boolean,
    val l: Boolean,
    val rateDialogConfig: DialogConfig?,
    val debugData: Bundle,
    val params: HashMap<String, String>,
) {
    /** The builder; [l] set means the three layout arrays are not required. */
    class a_2(@Suppress("UNUSED_PARAMETER") flags: Int) {
        @JvmField val b = HashMap<String, String>()
        @JvmField var c: Any? = null
        @JvmField var d = IntArray(0)
        @JvmField var g = IntArray(0)
        @JvmField var h = IntArray(0)
        @JvmField var i: Class<out Activity>? = null
        @JvmField var j: Class<out Activity>? = null
        @JvmField var k = false
        @JvmField var l = false
        @JvmField var m: DialogConfig? = null
        @JvmField val n = Bundle()

        /** Stores [value] as text under the key of [param]. */
        fun <T> a(param: PremiumConfig.Param<T>, value: T) {
            b[param.key] = value.toString()
        }
    }
}

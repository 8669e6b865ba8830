package app.ui.helpers

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.activity.PermissionRequester
import app.content.PermissionUtil
import app.continuations.SuspendFrame
import app.datetime.DateTimeValue
import app.dialogs.NegativeButtonListener
import app.dialogs.PositiveButtonListener
import app.expressions.ExpressionException
import app.graphics.ColorMath
import app.io.ByteQueue
import app.logging.Logger
import app.measurement.NameResolver
import app.measurement.ValueSource
import app.ranges.RangeUtils
import app.text.TextSearch
import app.theme.ThemeAttrs
import com.google.android.gms.internal.measurement.A4_2
import com.google.android.gms.internal.measurement.B5_2
import com.google.android.gms.internal.measurement.D5_2
import com.google.android.gms.internal.measurement.E4_2
import com.google.android.gms.internal.measurement.I5_2
import com.google.android.gms.internal.measurement.J5_2
import com.google.android.gms.internal.measurement.L4_2
import com.google.android.gms.internal.measurement.M4_2
import com.google.android.gms.internal.measurement.N4_2
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.Q5_2
import com.google.android.gms.internal.measurement.T5_2
import com.google.gson.internal.ObjectConstructor
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import java.io.EOFException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentSkipListMap

class AppHelper(@JvmField val type: Int) : ValueSource, NameResolver, ObjectConstructor<Any>, RateBarDialog.a_2 {

    companion object {
        @JvmStatic
        fun logWarning(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.WARN))
                Log.w("InstallReferrerClient", message)
        }

        @JvmStatic
        fun logVerbose(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE))
                Log.v("InstallReferrerClient", message)
        }

        @JvmStatic
        fun checkFormat(pattern: String) {
            val format = pattern.toLowerCase()
            // Any z or Z, in any case, rejects the pattern, including one inside literal text.
            if (TextSearch.containsText(format, "z", false)) {
                throw ExpressionException("z/Z not supported in [" + pattern + "]", null);
            }
        }

        @JvmStatic
        fun withAlphaFactor(alphaFactor: Float, baseColor: Int, modifierColor: Int): Int {
            val modifierAlpha = Color.alpha(modifierColor)
            // The modifier's own alpha is scaled, so 200 × 0.5 gives 100 before compositing over
            // baseColor.
            val alpha = Math.round(modifierAlpha * alphaFactor)
            val color = ColorMath.setAlpha(modifierColor, alpha)
            return ColorMath.composite(color, baseColor)
        }

        @JvmStatic
        fun withAlpha(color: Int, alphaScale: Int): Int {
            // alphaScale is on a 0 to 255 scale, so 255 keeps the alpha and 128 roughly halves it.
            // Integer division rounds down.
            return ColorMath.setAlpha(color, (Color.alpha(color) * alphaScale) / 255)
        }

        @JvmStatic
        fun ensureFrame(frame: SuspendFrame) {
            // No-op hook.
        }

        @JvmStatic
        fun resolveAttrData(context: Context?, themeAttr: Int, defaultData: Int): Int {
            val typedValue = ThemeAttrs.resolve(context, themeAttr)
            // Falls back to defaultData when the attribute cannot be resolved or the context is
            // null.
            return typedValue?.data ?: defaultData
        }

        @JvmStatic
        fun resolveThemeColor(themeAttr: Int, view: View): Int {
            return ThemeAttrs.resolveOrThrow(view.context, view.javaClass.canonicalName, themeAttr)
        }

        @JvmStatic
        fun toCalendar(dateTime: DateTimeValue): Calendar {
            val calendar = Calendar.getInstance()
            // The time zone is set before the millis, so fields are computed in the value's own
            // zone.
            calendar.timeZone = dateTime.timezone
            calendar.timeInMillis = dateTime.timestampMillis
            return calendar
        }

        @JvmStatic
        fun toDate(dateTime: DateTimeValue): Date {
            // Shifts the timestamp by the zone's raw offset only, without daylight saving. For
            // example, 3,600,000 ms in a +1h zone gives epoch 0.
            return Date(dateTime.timestampMillis - dateTime.timezone.rawOffset)
        }

        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, length: Int) {
            for (i in fromIndex until length) array[i] = null
        }

        @JvmStatic
        fun hasStoragePermission(context: Context, permission: String): Boolean {
            // Above API 29 this permission is treated as granted without asking PermissionUtil.
            if (Build.VERSION.SDK_INT > 29 && permission == "android.permission.WRITE_EXTERNAL_STORAGE") {
                Logger.global.log("Do not request WRITE_EXTERNAL_STORAGE on Android ${Build.VERSION.SDK_INT}")
                return true
            }
            if (Build.VERSION.SDK_INT == 29 && permission == "android.permission.WRITE_EXTERNAL_STORAGE") {
                // On API 29 it is only checked for real when the app runs in legacy external
                // storage mode.
                if (!Environment.isExternalStorageLegacy()) {
                    return true
                }
            }
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            return PermissionUtil.checkPermission(context, permission) == 0
        }

        @JvmStatic
        fun getActivityColor(activity: Activity): Int = when (activity) {
            is ColorProvider -> activity.color()
            else -> -1
        }

        @JvmField
        var instance: AppHelper? = null

        // Looks at up to 16 code points from the first 64 bytes and rejects control characters.
        @JvmStatic
        fun isPrintableText(source: ByteQueue): Boolean {
            try {
                val emptyByteString = ByteQueue()

                // Copies at most 64 bytes into a separate buffer, so the source queue itself is
                // not consumed.
                source.copyTo(emptyByteString, 0L, RangeUtils.coerceAtMost(source.size, 64))
                for (i in 0 until 16) {
                    if (emptyByteString.isExhausted()) break
                    val codePoint = emptyByteString.readCodePoint()
                    // Tabs, newlines and other whitespace controls are allowed. Any other control
                    // code point means the data is not treated as text.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
                }
                return true
            } catch (_: EOFException) {
                return false
            }
        }

        // Converts the color to XYZ and treats it as light when the luminance (Y) is above 50.
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Zero is fully transparent black, so it is rejected before any conversion and counts
            // as dark.
            if (color == 0) return false;
            // The XYZ buffer is reused per thread through ColorMath.tempArray, so repeated calls
            // avoid allocating a new array.
            val tempXyz = ColorMath.tempArray.get() ?: DoubleArray(3).also {
                ColorMath.tempArray.set(it)
            }
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            if (tempXyz.size != 3) {
                throw IllegalArgumentException("outXyz must have a length of 3.");
            } else {
                val redSrgb = red / 255.0
                // Standard sRGB linearization: channel values below 0.04045 are linear, and larger
                // ones follow the 2.4 gamma curve. For example, 255 gives 1.0 and 0 gives 0.0.
                val redLinear = if (redSrgb < 0.04045) redSrgb / 12.92 else Math.pow((redSrgb + 0.055) / 1.055, 2.4)
                val greenSrgb = green / 255.0
                val greenLinear = if (greenSrgb < 0.04045) greenSrgb / 12.92 else Math.pow((greenSrgb + 0.055) / 1.055, 2.4)
                val blueSrgb = blue / 255.0
                val blueLinear = if (blueSrgb < 0.04045) blueSrgb / 12.92 else Math.pow((blueSrgb + 0.055) / 1.055, 2.4)
                tempXyz[0] = (redLinear * 0.4124 + greenLinear * 0.3576 + blueLinear * 0.1805) * 100.0
                // Y is luminance on a 0 to 100 scale. White gives about 100, so it is light, and
                // mid-grey 128 gives about 21.6, so it is dark.
                tempXyz[1] = (redLinear * 0.2126 + greenLinear * 0.7152 + blueLinear * 0.0722) * 100.0
                tempXyz[2] = (redLinear * 0.0193 + greenLinear * 0.1192 + blueLinear * 0.9505) * 100.0
                if ((tempXyz[1] / 100.0) > 0.5) {
                    return true
                }
                return false
            }
        }

        @JvmStatic
        fun showAlertDialog(context: Context) {
            val title = context.getString(R.string.dialog_need_rate_title)
            val message = context.getString(R.string.dialog_need_rate_message)
            val yes = context.getString(R.string.dialog_need_rate_yes)
            val later = context.getString(R.string.dialog_need_rate_later)

            AlertDialog.Builder(context).apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(yes, PositiveButtonListener(context))
                setNegativeButton(later, NegativeButtonListener())
            }.show()
        }

        @JvmStatic
        fun hasAnyPermission(activity: Activity, permissions: Array<String>): Boolean {
            // True as soon as one permission needs a rationale shown. An empty array gives false.
            var has = false
            for (permission in permissions) {
                if (PermissionRequester.shouldShowRationale(activity, permission)) {
                    has = true
                    break
                }
            }
            return has
        }
    }

    override fun c(index: Int): Int = R.drawable.ic_transfer_logo
    override fun e(): Drawable? = null
    override fun resolveName(first: String, second: String): String? = null

    /**
     * A sorted, thread-safe map, so keys must be mutually comparable.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()

    // Picks the measurement value by the type given at construction.
    override fun value(): Any? = when (type) {
        2 -> M4_2.d.get().zzb()
        3 -> A4_2.d.get().zzp()
        4 -> D5_2.d.get().zzd()
        5 -> A4_2.d.get().l()
        6 -> Q5_2.d.get().zzd()
        7 -> J5_2.d.get().zzf()
        else -> N4_2.d.get().zzb()
    }
}

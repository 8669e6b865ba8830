/*
 * Gathers static helpers: factories that build FlagReader errors for bad or missing JSON values,
 * bitmap scaling and RenderScript blurring for image filters, lenient string formatting and
 * precondition checks, lifecycle and ViewModel helpers, layout-param copying, and host
 * normalization. normalizeHost hands IPv6 literals to parseIpv6Address (which uses
 * decodeIpv4Suffix for dotted tails) and formats 16-byte results with inet6AddressToAscii.
 * scaleAndApplyTransforms runs blurBitmap once for each Blur filter, or defers to a layout
 * listener until the target view can be measured. The invalid- and unresolved-value factories pass
 * values through describeValue so that long values are cut short. The only shared mutable state is
 * the companion field mPostFrameHandler; an instance's type field is read only by dispatchByType.
 */
package app.support.util

import app.validate.DivViewFacade

import app.json.template.BlurFilter
import app.json.template.ImageFilter

import app.measurement.FlagSupplier

import app.image.FilterLayoutListener

import app.util.GeneralUtils

import app.injection.AppComponent
import app.injection.ComponentHolder

import app.di.factory.Resolver

import app.remote.RemoteServiceClient

import app.parsing.ErrorReason
import app.parsing.FlagReader

import app.view.IntOrderCheck

import app.common.Dimensions
import app.common.JsonArraySource
import app.common.JsonObjectSource

import app.expression.ExpressionResolver

import app.io.TextBuffer

import app.layout.DivLayoutParams

import android.graphics.Bitmap
import android.net.Uri
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.A_2
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.gms.internal.measurement.A4_2
import com.google.android.gms.internal.measurement.E4_2
import com.google.android.gms.internal.measurement.L4_2
import com.google.android.gms.internal.measurement.M4_2
import com.google.android.gms.internal.measurement.O5_2
import com.google.android.gms.internal.measurement.P5_2
import com.google.android.gms.internal.measurement.W5_2
import com.google.android.gms.internal.measurement.Z4_2
import com.google.android.gms.internal.measurement.Z5_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.v5_2
import com.google.android.gms.internal.measurement.w5_2
import com.google.gson.internal.ObjectConstructor
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog

import java.io.PrintWriter
import java.io.StringWriter
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.max
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

open class CommonHelpers(@JvmField val type: Int) : FlagSupplier, IntOrderCheck, ObjectConstructor<Any>,
    RateBarDialog.b_2 {

    override fun b() {
    }

    override fun c() {
    }

    override fun lessThanOrEqual(a: Int, b: Int): Boolean {
        return a <= b
    }

    /**
     * Each call returns a new, empty LinkedHashSet, so callers never share one instance, and
     * iteration follows insertion order.
     */
    override fun construct(): Any {
        return LinkedHashSet<Any>()
    }

    // Reads the measurement flag value selected by type
    override fun dispatchByType(): Any? {
        // Types 5 through 11 each have their own branch; any other value, negatives included,
        // takes the else branch. Types 6, 8 and 9 read the same supplier object but call different
        // getters on it.
        when (type) {
            5 -> {
                return (Z4_2.d.get() as c5_2).zza()
            }
            6 -> {
                return (A4_2.d.get() as E4_2).zze()
            }
            7 -> {
                return (M4_2.d.get() as L4_2).zzd()
            }
            8 -> {
                return (A4_2.d.get() as E4_2).e()
            }
            9 -> {
                return (A4_2.d.get() as E4_2).h()
            }
            10 -> {
                return (W5_2.d.get() as Z5_2).zza()
            }
            11 -> {
                return (w5_2.d.get() as v5_2).zzc()
            }
            else -> {
                return (P5_2.d.get() as O5_2).zza()
            }
        }
    }

    companion object {
        @JvmField
        var mPostFrameHandler: e0_2? = null

        @JvmStatic
        fun describeValue(value: Any?): String {
            // A null value gives "null" through Kotlin's nullable toString. Longer descriptions
            // are cut from the front, so a 150-character description becomes "..." plus its last
            // 97 characters, exactly 100 in total.
            val description = value.toString()
            return if (description.length > 100) {
                "..." + description.takeLast(97)
            } else description
        }

        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // the arguments are replaced in place by their string forms
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Because values is the same array as args, the substitution loop below reads the
            // converted strings, and the caller's vararg array is changed.
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // A throwing toString never escapes: the argument becomes a marker built
                        // from its class name and identity hash, and a warning is logged.
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            // Each pass copies the text up to the next "%s", then one argument. The loop stops
            // when the arguments run out or no placeholder is left, and any later "%s" stays
            // literal: lenientFormat("%s + %s", 1) gives "1 + %s".
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                // For example, lenientFormat("a=%s", 1, 2, 3) gives "a=1 [2, 3]".
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun createInvalidPathError(value: Any?, path: String): FlagReader {
            // Carries only the reason and message, with no cause or JSON source.
            return FlagReader(
                    ErrorReason.INVALID_VALUE,
                    "Value '${describeValue(value)}' at path '$path' is not valid"
            )
        }

        @JvmStatic
        fun createInvalidArrayValueError(
                array: JSONArray?,
                key: String,
                index: Int,
                value: Any?,
                cause: Exception?
        ): FlagReader {
            // The cause and the array source are passed by position; no JSON summary is attached.
            return FlagReader(
                    ErrorReason.INVALID_VALUE,
                    "Value '${describeValue(value)}' at $index position of '$key' is not valid",
                    cause,
                    JsonArraySource(array)
            )
        }

        @JvmStatic
        fun createInvalidObjectValueError(
                json: JSONObject,
                key: String,
                value: Any?
        ): FlagReader {
            // Attaches the object source and its summary by named arguments but no cause. The
            // variant below attaches a cause and source but no summary.
            return FlagReader(
                    ErrorReason.INVALID_VALUE,
                    "Value '${describeValue(value)}' for key '$key' is not valid",
                    source = JsonObjectSource(json),
                    jsonSummary = RemoteServiceClient.summarizeObject(json)
            )
        }

        @JvmStatic
        fun createInvalidObjectValueErrorWithCause(
                json: JSONObject,
                key: String,
                value: Any?,
                cause: Exception?
        ): FlagReader {
            return FlagReader(
                    ErrorReason.INVALID_VALUE,
                    "Value '${describeValue(value)}' for key '$key' is not valid",
                    cause,
                    JsonObjectSource(json)
            )
        }

        @JvmStatic
        fun createUnresolvedValueError(
                key: String,
                value: Any?,
                cause: Throwable?
        ): FlagReader {
            // Only the cause is attached; there is no JSON source to point at.
            return FlagReader(
                    ErrorReason.INVALID_VALUE,
                    "Value '${describeValue(value)}' for key '$key' could not be resolved",
                    cause
            )
        }

        @JvmStatic
        fun createMissingValueError(key: String, json: JSONObject): FlagReader {
            return FlagReader(
                    ErrorReason.MISSING_VALUE,
                    "Value for key '$key' is missing",
                    source = JsonObjectSource(json),
                    jsonSummary = RemoteServiceClient.summarizeObject(json)
            )
        }

        @JvmStatic
        fun createExpressionTypeMismatch(
                expressionKey: String,
                rawExpression: String,
                value: Any?,
                cause: Throwable?
        ): FlagReader {
            // The value is written in full through string interpolation, not through
            // describeValue, so it has no 100-character limit.
            return FlagReader(
                    ErrorReason.TYPE_MISMATCH,
                    "Expression '$expressionKey': '$rawExpression' received value of wrong type: " +
                            "'$value'",
                    cause
            )
        }

        @JvmStatic
        fun createArrayTypeMismatch(
                array: JSONArray?,
                key: String,
                index: Int,
                value: Any
        ): FlagReader {
            // The message names only the value's runtime class, not its content. A null array is
            // passed on as is to both JsonArraySource and summarizeArray.
            return FlagReader(
                    ErrorReason.TYPE_MISMATCH,
                    "Value at $index position of '$key' has wrong type ${value.javaClass.name}",
                    source = JsonArraySource(array),
                    jsonSummary = RemoteServiceClient.summarizeArray(array)
            )
        }

        @JvmStatic
        fun createObjectTypeMismatch(
                json: JSONObject,
                key: String,
                value: Any
        ): FlagReader {
            return FlagReader(
                    ErrorReason.TYPE_MISMATCH,
                    "Value for key '$key' has wrong type ${value.javaClass.name}",
                    source = JsonObjectSource(json),
                    jsonSummary = RemoteServiceClient.summarizeObject(json)
            )
        }

        @JvmStatic
        fun createDependencyFailedError(
                json: JSONObject,
                key: String,
                cause: FlagReader?
        ): FlagReader {
            // The cause is the FlagReader of the dependency that failed; the fourth and fifth
            // positional arguments are the source and the summary.
            return FlagReader(
                    ErrorReason.DEPENDENCY_FAILED,
                    "Value for key '$key' is failed to create",
                    cause,
                    JsonObjectSource(json),
                    RemoteServiceClient.summarizeObject(json)
            )
        }

        @JvmStatic
        fun scaleAndApplyTransforms(
                component: AppComponent,
                resolver: ExpressionResolver,
                bitmap: Bitmap,
                target: View,
                onResult: (Bitmap) -> Unit,
                transforms: List<ImageFilter>?
        ) {
            // A null list means no filtering, and the bitmap is handed back unchanged on the spot.
            // An empty list still goes through the scaling path.
            if (transforms == null) {
                onResult.invoke(bitmap)
                return
            }
            // Scaling needs the view's final size, so the work runs now only when the view has a
            // size and no layout pass is pending.
            if (GeneralUtils.hasSize(target) && !target.isLayoutRequested) {
                // Taking the larger ratio makes the scaled bitmap cover the view in both
                // directions. A 200x100 view with a 100x100 bitmap gives max(1.0, 2.0) = 2.0, so
                // the bitmap becomes 200x200.
                val scale =  max(
                        target.height / bitmap.height.toFloat(),
                        target.width / bitmap.width.toFloat(),
                )
                val actualBitmap =
                        Bitmap.createScaledBitmap(
                                bitmap,
                                (bitmap.width * scale).toInt(),
                                (bitmap.height * scale).toInt(),
                                false,
                        )

                var result: Bitmap = actualBitmap
                // Filters run in list order, each taking the previous result. Only Blur is
                // handled; other filter kinds leave the result unchanged.
                for (transform in transforms) {
                    when (transform) {
                        is ImageFilter.Blur -> {
                            result = blurBitmap(result, transform.blur, component, resolver)
                        }
                    }
                }
                // onResult gets the scaled bitmap even when the list holds no Blur filter.
                onResult.invoke(result)
            } else {
                // retry once the target view has been laid out
                target.addOnLayoutChangeListener(
                        FilterLayoutListener(component, resolver, bitmap, target, onResult, transforms)
                )
            }
        }

        @JvmStatic
        fun blurBitmap(
                bitmap: Bitmap,
                blur: BlurFilter,
                component: AppComponent,
                resolver: ExpressionResolver
        ): Bitmap {
            // The radius is evaluated with the given resolver on each call. The result is cast to
            // Number, so a non-numeric value throws ClassCastException.
            val radiusValue = (blur.radius.evaluate(resolver) as Number).toLong()
            // clamp the long value into the int range
            val highBits = radiusValue shr 31
            // A long fits in an Int exactly when bits 31 to 63 are all zeros or all ones, so shr
            // 31 gives 0 or -1. Otherwise the value saturates by its sign: 3000000000 shr 31 is 1,
            // giving Int.MAX_VALUE, while -5 shr 31 is -1 and stays -5.
            val radius = if (highBits != 0L && highBits != -1L) {
                if (radiusValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
            } else {
                radiusValue.toInt()
            }
            // A zero radius returns the same bitmap object, and RenderScript is never touched.
            if (radius == 0) {
                return bitmap
            }

            val scaledRadius = Dimensions.toPixels(radius)
            // ScriptIntrinsicBlur supports at most 25, larger radii are reached by downscaling
            var correctedRadius = 25
            val scaleFactor: Float
            // With a pixel radius of 50, the factor is 2.0, so a 400x300 bitmap is shrunk to
            // 200x150 and blurred at radius 25.
            if (scaledRadius > 25) {
                scaleFactor = scaledRadius * 1f / 25
            } else {
                correctedRadius = scaledRadius
                scaleFactor = 1f
            }
            // With no downscale, canvasBitmap is the caller's own bitmap, and the blur is written
            // into it in place. Otherwise the result is the smaller copy, which is not scaled
            // back.
            var canvasBitmap = bitmap
            if (scaleFactor != 1f) {
                canvasBitmap =
                        Bitmap.createScaledBitmap(
                                bitmap,
                                (bitmap.width / scaleFactor).toInt(),
                                (bitmap.height / scaleFactor).toInt(),
                                false,
                        )
            }
            // This cast requires the component to be ComponentHolder.ComponentImpl; any other
            // AppComponent throws ClassCastException.
            val renderScript =
                    (component as ComponentHolder.ComponentImpl).renderScriptProvider.get() as RenderScript

            val input = Allocation.createFromBitmap(renderScript, canvasBitmap)
            // The output allocation copies the input's type, size and element alike, so copyTo can
            // write the result back into canvasBitmap.
            val output = Allocation.createTyped(renderScript, input.type)

            val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            script.setRadius(correctedRadius.toFloat())
            script.setInput(input)
            // forEach runs the blur from input to output, so it must come after setRadius and
            // setInput.
            script.forEach(output)

            output.copyTo(canvasBitmap)
            return canvasBitmap
        }

        @JvmStatic
        fun isDownloadLink(uri: Uri?, divViewFacade: DivViewFacade): Boolean {
            // The result is true only when all four checks pass: a non-null Uri, an authority of
            // exactly "download", a url query parameter, and a facade that is a Resolver.
            return uri != null &&
                    "download" == uri.authority &&
                    uri.getQueryParameter("url") != null &&
                    divViewFacade is Resolver
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                // The message given is carried by the thrown exception. Nothing is returned, so
                // callers still see the value as nullable.
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun <VM : ViewModel> createViewModelLazy(
                fragment: Fragment,
                viewModelClass: KClass<VM>,
                storeProducer: () -> ViewModelStore,
                extrasProducer: () -> CreationExtras,
                factoryProducer: () -> ViewModelProvider.Factory
        ): ViewModelLazy<VM> {
            // ViewModelLazy takes the factory producer before the extras producer, so the last two
            // arguments are swapped compared with this method's parameters.
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        @JvmStatic
        fun getLifecycleScope(lifecycle: LifecycleOwner): LifecycleCoroutineScopeImpl {
            val ownerLifecycle = lifecycle.lifecycle
            // Returns the stored scope if there is one; otherwise it builds a candidate and tries
            // to install it with a compare-and-set against null.
            while (true) {
                val scopeRef = ownerLifecycle.a
                val existing = scopeRef.get() as LifecycleCoroutineScopeImpl?
                if (existing != null) return existing

                // SupervisorJob keeps one failing child from cancelling the whole scope.
                // Main.immediate runs launched work without redispatching when already on the main
                // thread.
                val newScope =
                        LifecycleCoroutineScopeImpl(
                                ownerLifecycle,
                                SupervisorJob() + Dispatchers.Main.immediate,
                        )

                // If the set fails and the reference now holds a value, the do-while ends, and the
                // outer loop rereads and returns that stored scope. If the reference reads null
                // again, the set is retried.
                do {
                    // Only the caller whose set succeeds launches the start-up block and returns
                    // its scope; a losing candidate is dropped without being launched.
                    if (scopeRef.compareAndSet(null, newScope)) {
                        @Suppress("UNCHECKED_CAST")
                        newScope.launch(
                                Dispatchers.Main.immediate,
                                block = A_2(newScope, null) as suspend CoroutineScope.() -> Unit
                        )
                        return newScope
                    }
                } while (scopeRef.get() == null)
            }
        }

        @JvmStatic
        fun addSuppressed(exception: Throwable, suppressed: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when given the same
            // instance, so the identity check skips self-suppression.
            if (exception !== suppressed) {
                exception.addSuppressed(suppressed)
            }
        }

        @JvmStatic
        fun copyLayoutParams(newLayoutParams: ViewGroup.LayoutParams, oldLayoutParams: ViewGroup.LayoutParams?) {
            // A null old value leaves the new params untouched.
            if (oldLayoutParams != null) {
                newLayoutParams.width = oldLayoutParams.width
                newLayoutParams.height = oldLayoutParams.height
                // Margins are copied only when both sides are MarginLayoutParams; width and height
                // are copied for any pair.
                if (newLayoutParams is ViewGroup.MarginLayoutParams &&
                        oldLayoutParams is ViewGroup.MarginLayoutParams) {
                    newLayoutParams.leftMargin = oldLayoutParams.leftMargin
                    newLayoutParams.topMargin = oldLayoutParams.topMargin
                    newLayoutParams.rightMargin = oldLayoutParams.rightMargin
                    newLayoutParams.bottomMargin = oldLayoutParams.bottomMargin
                    // Setting marginStart or marginEnd marks the new params as relative, so they
                    // are copied only when the old params were already relative.
                    if (oldLayoutParams.isMarginRelative) {
                        newLayoutParams.marginStart = oldLayoutParams.marginStart
                        newLayoutParams.marginEnd = oldLayoutParams.marginEnd
                    }
                }
                // Max sizes are copied only between two DivLayoutParams.
                if (newLayoutParams is DivLayoutParams && oldLayoutParams is DivLayoutParams) {
                    newLayoutParams.maxHeight = oldLayoutParams.maxHeight
                    newLayoutParams.maxWidth = oldLayoutParams.maxWidth
                }
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
            if (!expression) {
                // Uses String.format specifiers rather than lenientFormat's "%s" substitution, and
                // formats only when the check fails.
                throw IllegalStateException(String.format(errorMessageTemplate, *errorMessageArgs))
            }
        }

        @JvmStatic
        fun stackTraceString(e: Throwable): String {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            e.printStackTrace(printWriter)
            // The flush pushes anything the PrintWriter has buffered into the StringWriter before
            // its text is read.
            printWriter.flush()
            return writer.toString()
        }

        @JvmStatic
        fun normalizeHost(host: String): String? {
            // Any colon marks an IPv6 literal. Surrounding brackets are skipped by parsing from 1
            // to length minus 1, so "[::1]" and "::1" both become "::1".
            if (host.contains(":")) {
                val inetAddress =
                    if (host.startsWith("[") && host.endsWith("]")) {
                        parseIpv6Address(1, host.length - 1, host)
                    }
                    else {
                        parseIpv6Address(
                            0,
                            host.length,
                            host
                        )
                    }
                        ?: return null
                val address = inetAddress.address
                // 16-byte results are rewritten in compressed form by inet6AddressToAscii.
                if (address.size == 16) {
                    return inet6AddressToAscii(address)
                }
                // InetAddress.getByAddress may return a 4-byte address for some 16-byte input;
                // that result is given in dotted form.
                if (address.size == 4) {
                    return inetAddress.hostAddress
                }
                throw AssertionError("Invalid IPv6 address: '$host'")
            }
            try {
                // Invalid input makes IDN throw IllegalArgumentException, which the catch below
                // turns into null.
                val IDN_toASCII = IDN.toASCII(host)
                if (IDN_toASCII.isEmpty()) {
                    return null
                } else {
                    if (containsInvalidHostnameAsciiCodes(IDN_toASCII)) {
                        return null
                    }
                    // Locale.US keeps lowercasing independent of the device locale, so
                    // "Example.COM" becomes "example.com".
                    return IDN_toASCII.lowercase(Locale.US)
                }
            } catch (_: IllegalArgumentException) {
                return null
            }
        }

        private fun containsInvalidHostnameAsciiCodes(hostnameAscii: String): Boolean {
            var i = 0
            val length = hostnameAscii.length
            while (i < length) {
                val c = hostnameAscii[i]
                // Control codes up to 0x1f, DEL and all non-ASCII codes are rejected.
                if (c.code <= 0x1f || c.code >= 0x7f) {
                    return true
                }
                // These printable ASCII characters are also rejected in a host name.
                if (" #%/:?@[\\]".indexOf(c) != -1) {
                    return true
                }
                i++
            }
            return false
        }

        @JvmStatic
        fun parseIpv6Address(pos: Int, limit: Int, input: String): InetAddress? {
            // Bytes are filled from left to right. b is the next byte index; compress is the byte
            // index just after the zero group that "::" reserves; groupOffset is where the latest
            // hex group began, which the IPv4 branch needs.
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1

            var i = pos
            while (true) {
                if (i >= limit) {
                    break
                }
                // This runs before each delimiter, so input with more than eight groups returns
                // null.
                if (b == address.size) {
                    return null // Too many groups.
                }

                // Read a delimiter.
                if (i + 2 <= limit && input.startsWith("::", i)) {
                    // Compression "::" delimiter, which is anywhere in the input, including its
                    // prefix.
                    if (compress != -1) {
                        return null // Multiple "::" delimiters.
                    }
                    // The "::" reserves one zero group by moving b forward by 2, and compress
                    // points just past it. A trailing "::" ends parsing at once.
                    i += 2
                    b += 2
                    compress = b
                    if (i == limit) {
                        break
                    }
                } else if (b != 0) {
                    // Group separator ":" delimiter.
                    if (input.startsWith(":", i)) {
                        // Before the first group no delimiter is needed; between later groups
                        // exactly one ':' is consumed.
                        i++
                    } else if (input.startsWith(".", i)) {
                        // An IPv4 address. Done reading IPv6.
                        if (!decodeIpv4Suffix(input, groupOffset, limit, address, b - 2)) {
                            return null
                        }
                        b += 2 // We rewound it, now we jump it back.
                        break
                    } else {
                        return null // Wrong delimiter.
                    }
                }

                // Read a group, one to four hex digits.
                groupOffset = i
                var groupValue = 0
                while (i < limit) {
                    val hexDigit = ParseUtils.parseHexDigit(input[i])
                    if (hexDigit == -1) break
                    // Digits build up four bits at a time. Groups longer than four digits are
                    // rejected below, so a value wider than 16 bits is never stored.
                    groupValue = (groupValue shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // An empty group, as in ":::" or a trailing single ':', fails here, and so do five
                // or more digits.
                if (groupLength == 0 || groupLength > 4) {
                    return null // Group is the wrong size.
                }

                // We've successfully read a group. Assign its value to our byte array.
                address[b++] = (groupValue.ushr(8) and 0xff).toByte()
                address[b++] = (groupValue and 0xff).toByte()
            }

            // All done. If compression happened, we need to move bytes to the right place in the
            // address. Here's a sample:
            //
            //      input: "1111:2222:3333::7777:8888"
            //     before: { 11, 11, 22, 22, 33, 33, 00, 00, 00, 00, 00, 00, 77, 77, 88, 88 }
            //   compress: 6
            //          b: 10
            //      after: { 11, 11, 22, 22, 33, 33, 00, 00, 00, 00, 00, 00, 00, 00, 77, 77 }
            //
            if (b != address.size) {
                // Without "::", fewer than eight groups is invalid.
                if (compress == -1) {
                    return null // Address didn't have compression or enough groups.
                }
                // Bytes after the gap move to the end, and the space left behind is zeroed. For
                // "::1", compress is 2 and b is 4, so bytes 2 and 3 move to 14 and 15, and bytes 2
                // to 13 become zero.
                System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
                Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
            }

            // A 16-byte array is turned straight into an address, with no name lookup.
            return InetAddress.getByAddress(address)
        }

        private fun decodeIpv4Suffix(input: String, pos: Int, limit: Int, address: ByteArray, addressOffset: Int): Boolean {
            var b = addressOffset
            var i = pos

            while (i < limit) {
                // With an offset of 12, this stops a fifth octet.
                if (b == address.size) {
                    return false // Too many groups.
                }

                // The first octet has no leading dot; each later one must start with '.'.
                if (b != addressOffset) {
                    if (input[i] != '.') {
                        return false // Wrong delimiter.
                    }
                    i++
                }

                var octet = 0
                val octetStart = i
                while (i < limit) {
                    val c = input[i]
                    if (c < '0' || c > '9') {
                        break
                    }
                    // A zero followed by more digits fails, so "01" is rejected while "0" alone
                    // passes.
                    if (octet == 0 && octetStart != i) {
                        return false // Reject unnecessary leading '0's.
                    }
                    octet = octet * 10 + (c - '0')
                    // Checked digit by digit, so "256" fails at its third digit and long digit
                    // runs cannot overflow.
                    if (octet > 255) {
                        return false // Octet is out of range.
                    }
                    i++
                }
                val octetLength = i - octetStart
                if (octetLength == 0) {
                    return false // Group is the wrong size.
                }
                address[b++] = octet.toByte()
            }

            // Three octets, as in "1.2.3", fail here.
            if (b != addressOffset + 4) {
                return false // Too few groups. We wanted exactly four.
            }
            return true // Successful decode.
        }

        /** Formats a 16-byte [address] as compressed IPv6 text.  */
        private fun inet6AddressToAscii(address: ByteArray): String {
            // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
            var longestRunOffset = -1
            // An offset of -1 means no run was found, so no group is compressed.
            var longestRunLength = 0
            run {
                var i = 0
                while (i < address.size) {
                    val currentRunOffset = i
                    // Runs are measured in whole 2-byte groups.
                    while (i < 16 &&
                        address[i].toInt() == 0 &&
                        address[i + 1].toInt() == 0
                    ) {
                        i += 2
                    }
                    val currentRunLength = i - currentRunOffset
                    // At least 4 bytes, that is two zero groups, are needed, so a single zero
                    // group stays an ordinary group. The strict > keeps the first of equal runs.
                    if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                        longestRunOffset = currentRunOffset
                        longestRunLength = currentRunLength
                    }
                    // i moves forward at least one group even when the current group is not zero.
                    i = max(currentRunOffset + 2, i)
                }
            }

            // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes will
            // become an empty group such that the end result looks like this: "1:2:3::4:5:6".

            val result = TextBuffer()
            var i = 0
            while (i < address.size) {
                // The run is written as one ':'; the next group's own separator adds the second,
                // giving "1::2", or "::1" when the run starts at 0.
                if (i == longestRunOffset) {
                    result.writeByte(':'.code)
                    i += longestRunLength
                    // A run that reaches the end has no group after it to add a separator, so a
                    // second ':' is written, giving "1::".
                    if (i == 16) result.writeByte(':'.code)
                    continue
                }
                if (i > 0) result.writeByte(':'.code)
                // The mask with 0xff stops negative bytes from sign-extending before the two bytes
                // are joined into a 16-bit group.
                val group = ((address[i].toInt() and 0xff) shl 8) or
                    (address[i + 1].toInt() and 0xff)
                result.writeHex(group.toLong())
                i += 2
            }
            return result.readString()
        }
    }
}

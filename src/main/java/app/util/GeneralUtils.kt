/*
 * Gathers unrelated stateless helpers in the companion: JSON depth truncation, view-tree walks,
 * throwing argument checks, bucketed rounding, stream reading and value accumulation. The two
 * instance overrides only delegate (d) or allocate a new map (i). The helpers share nothing but
 * the buffer-size constant, so they need no particular call order.
 */
package app.util

import J3.A_2
import J3.e_2
import M7.a_2
import M7.b_2
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.g0_2
import androidx.navigation.l_2
import androidx.navigation.m_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.gson.internal.g_2
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.InputStream

open class GeneralUtils : e_2<Any>, g_2<Any> {

    override fun d(container: A_2): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Each call returns a fresh, empty LinkedHashMap, so iteration follows insertion order.
     */
    override fun i(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    companion object {

        private const val BUFFER_SIZE = 8192

        /**
         * With z false, only identical chars match. With z true, 'a' and 'A' match because their
         * upper cases agree. The extra lower-case comparison of the upper-cased chars catches
         * letters whose upper-case forms differ but whose lower-case forms agree.
         */
        fun charsEqual(c: Char, c2: Char, z: Boolean): Boolean {
            if (c == c2) {
                return true
            }
            if (!z) {
                return false
            }
            val upperCase = Character.toUpperCase(c)
            val upperCase2 = Character.toUpperCase(c2)
            return (upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2))
        }

        /**
         * Truncates a JSONArray to a max depth, replacing deeper elements with "...".
         */
        fun truncateArray(array: JSONArray, maxDepth: Int): JSONArray {
            // Nested containers recurse with maxDepth minus one, through truncateObject and
            // truncateArray in turn, while scalars are always copied. For [1,[2,[3]]] with
            // maxDepth 1, the inner array recurses at depth 0, where [3] becomes "...", giving
            // [1,[2,"..."]]. A negative maxDepth never reaches 0, so nothing is cut.
            val truncated = JSONArray()
            val length = array.length()
            for (i in 0..<length) {
                var value = array.opt(i)
                if (value is JSONObject) {
                    if (maxDepth != 0) value = truncateObject(value, maxDepth - 1) else value = "..."
                } else if (value is JSONArray) {
                    if (maxDepth != 0) value = truncateArray(value, maxDepth - 1) else value = "..."
                }
                truncated.put(value)
            }
            return truncated
        }

        /**
         * Truncates a JSONObject to a max depth, replacing deeper values with "...".
         */
        fun truncateObject(jsonObject: JSONObject, maxDepth: Int): JSONObject {
            // Builds a new object and leaves the input unchanged. With maxDepth 0, {"a":{"b":{}}}
            // gives {"a":"..."}.
            val truncated = JSONObject()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                var value = jsonObject.opt(key)
                if (value is JSONObject) {
                    if (maxDepth != 0) value = truncateObject(value, maxDepth - 1) else value = "..."
                } else if (value is JSONArray) {
                    if (maxDepth != 0) value = truncateArray(value, maxDepth - 1) else value = "..."
                }
                truncated.put(key, value)
            }
            return truncated
        }

        /**
         * Walks the view tree from the given view up the parent chain, returning the highest
         * ancestor that has no size or has a layout requested.
         */
        fun view(view: View?): View? {
            // Each match overwrites unlaidOutView, so the match closest to the root wins. The walk
            // stops at the first parent that is not a View. A null view, or a chain where every
            // view is sized and not awaiting layout, returns null.
            var currentView = view
            var unlaidOutView: View? = null
            while (currentView != null) {
                if (!hasSize(currentView) || currentView.isLayoutRequested) {
                    unlaidOutView = currentView
                }
                val parent = currentView.parent
                currentView = if (parent is View) parent else null
            }
            return unlaidOutView
        }

        fun isWhitespaceOrSpace(char: Char): Boolean {
            return Character.isWhitespace(char) || Character.isSpaceChar(char)
        }

        fun buildNavOptions(optionsBuilder: (m_2) -> Unit): l_2 {
            // The lambda runs on a fresh m_2 before its fields are read, so only changes made
            // during that call reach the result; the fourth argument is always false.
            val navOption = m_2()
            optionsBuilder.invoke(navOption)
            val navOptions = l_2(navOption.b, navOption.c, navOption.d, false, navOption.e, navOption.a.a, navOption.a.b, navOption.a.c, navOption.a.d)
            return navOptions
        }

        /**
         * Rounds a value down to a step that grows with the value; negative values give 0
         * and values from 50000 up give 50000.
         */
        fun roundToStep(j: Long): Long {

            // The step is 20 below 100, 100 below 1000, 200 below 2000, 500 below 5000, 1000 below
            // 10000, 2000 below 20000 and 5000 below 50000. Integer division floors, so 57 gives
            // 40, 1234 gives 1200, 4999 gives 4500 and 49999 gives 45000.
            var result =  0L
            when {
                j < 0 -> {
                    result =  0L
                }
                j < 100 -> {
                    result =  20 * (j / 20)
                }
                j < 1000 -> {
                    result =  100 * (j / 100)
                }
                j < 2000 -> {
                    result =  200 * (j / 200)
                }
                j < 5000 -> {
                    result =  500 * (j / 500)
                }
                j < 10000 -> {
                    result =  1000 * (j / 1000)
                }
                j < 20000 -> {
                    result =  2000 * (j / 2000)
                }
                j < 50000 -> {
                    result =  5_000 * (j / 5_000)
                }
                else -> {
                    result =  50000L
                }
            }
            return result
        }

        fun castComponent(componentClass: Class<*>, holder: Any): Any? {
            // A b_2 holder is unwrapped through generatedComponent and checked again, recursing
            // until an a_2 appears. Class.cast throws ClassCastException if that a_2 is not a
            // componentClass, and any other holder type throws IllegalStateException.
            return when (holder) {
                is a_2 ->
                    componentClass.cast(holder)
                is b_2 ->
                    GeneralUtils.castComponent(componentClass, holder.generatedComponent())
                else -> throw IllegalStateException(
                    "Given component holder ${holder.javaClass} does not implement ${a_2::class.java} " +
                            "or ${b_2::class.java}"
                )
            }
        }

        fun readStreamBytes(inputStream: InputStream): ByteArray {
            // Sizing the output to available(), when that is larger, avoids regrowth for streams
            // that report their length. Reading continues until read returns -1, and the stream is
            // left open for the caller to close.
            val output = ByteArrayOutputStream(maxOf(BUFFER_SIZE, inputStream.available()))
            val buffer = ByteArray(BUFFER_SIZE)
            while (true) {
                val read = inputStream.read(buffer)
                if (read < 0) break
                output.write(buffer, 0, read)
            }
            return output.toByteArray()
        }

        /**
         * Returns true if the given view has a size.
         */
        fun hasSize(view: View): Boolean {
            // Either dimension is enough: a view 0 wide and 10 tall counts as sized.
            return view.width > 0 || view.height > 0
        }

        /**
         * Copies the hint of the nearest parent that provides one into the EditorInfo,
         * if there is a connection and the EditorInfo has no hint yet.
         */
        fun setHintFromParent(
            inputConnection: InputConnection?,
            editorInfo: EditorInfo,
            targetView: View
        ) {
            // Returning early here means an existing hint is never overwritten.
            if (inputConnection == null || editorInfo.hintText != null) {
                return
            }
            var parent = targetView.parent
            // Only the nearest g0_2 ancestor is used; if there is none before the first non-View
            // parent, hintText stays null.
            while (parent is View) {
                if (parent is g0_2) {
                    editorInfo.hintText = parent.a()
                    return
                }
                parent = parent.parent
            }
        }

        fun checkRadix(i: Int) {
            // Throws IllegalArgumentException whenever m8.e_2(2, 36, 1).k rejects i; the message
            // includes that object's string form.
            if (!m8.e_2(2, 36, 1).k(i)) {
                throw IllegalArgumentException(
                    "radix $i was not in valid range ${m8.e_2(2, 36, 1)}"
                )
            }
        }

        fun appendValue(current: Any?, newValue: Any?): Any? {
            // An ArrayList current is extended in place and returned; any other value is wrapped
            // with newValue in a new list. So appendValue("a", "b") gives ["a", "b"], and
            // appendValue(that, "c") adds to that same list. A lone value that is itself an
            // ArrayList is treated as an accumulated list.
            if (current == null) return newValue
            if (current is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (current as ArrayList<Any?>).add(newValue)
                return current
            }
            val list = ArrayList<Any?>(4)
            list.add(current)
            list.add(newValue)
            return list
        }

        fun checkNonNegative(number: Int) {
            // Zero passes, and the exception carries no message.
            if (number < 0) {
                throw IllegalArgumentException()
            }
        }

        fun checkNotNull(value: Any?, str: String) {
            // str becomes the exception message.
            if (value == null) {
                throw NullPointerException(str)
            }
        }

        fun checkArgument(str: String, z: Boolean) {
            // str is evaluated by the caller even when z is true.
            if (!z) {
                throw IllegalArgumentException(str)
            }
        }

        /**
         * Returns the step whose zero-based position equals the given value, or 1 if none does.
         */
        fun lookupStep(nextStep: Int): Int {
            // Step n sits at position n - 1, so 0 gives 1, 1 gives 2 and 2 gives 3; any other
            // value, such as 5 or -1, falls through to 1.
            val steps = intArrayOf(1, 2, 3)
            for (step in steps) {
                if (!(step != 0)) {
                    throw NullPointerException()
                }
                if ((step - 1) == nextStep) {
                    return step
                }
            }
            return 1
        }

        /**
         * Concatenates the message chain of an exception into a single string and returns it.
         */
        fun getMessageChain(e: Throwable): String {
            // A newline separates each throwable's message from its cause's, so "outer" caused by
            // "disk" gives "outer\ndisk". A null message is appended as the text "null".
            var current: Throwable? = e
            val messageChain = java.lang.StringBuilder()
            while (current != null) {
                messageChain.append(current.message)
                val cause: Throwable? = current.cause
                if (cause != null) {
                    messageChain.append('\n')
                }
                current = cause
            }
            return messageChain.toString()
        }

    }

}

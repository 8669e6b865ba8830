/*
 * Builds Handlers whose messages are marked asynchronous, reaching Handler's static factory or
 * three-argument constructor through reflection. At class load it also wraps one such handler for
 * the main looper.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandler {
    /**
     * Any Throwable from building the main-looper handler or its wrapper is swallowed, leaving
     * flagReader null.
     */
    private val flagReader = try {
        HandlerFlagReader(createHandler(Looper.getMainLooper()))
    } catch (e: Throwable) {
        null
    }

    @Volatile
    private var choreographer: Choreographer? = null

    // Creates an asynchronous handler, falling back to a plain one when the hidden constructor is missing
    fun createHandler(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= 28) {
        // This is a static method, so invoke takes null as its receiver.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
    } else {
        val ctor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }

        ctor.newInstance(looper, null, true)
    } as Handler

}

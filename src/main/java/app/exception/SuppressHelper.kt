package app.exception

import java.lang.reflect.Method

/**
 * Attaches a suppressed exception to the cause exception when the platform's Throwable offers addSuppressed.
 *
 * Without that method nothing happens.
 */
open class SuppressHelper {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        val addSuppressedMethod = AddSuppressedMethodHolder.addSuppressedMethod ?: return
        addSuppressedMethod.invoke(cause, exception)
    }

    object AddSuppressedMethodHolder {
        private val getSuppressedMethod = Throwable::class.java.methods.find {
            it.name == "getSuppressed"
        }

        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
    }
}

/*
 * Creates view models by finding the initializer whose class matches the requested one and running
 * it with the creation extras.
 */
package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    val initializers = initializers

    /**
     * This overload always throws, so callers must use the overload that takes extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to " +
                    "override the method and provide a custom implementation. Note that using " +
                    "`Factory.create(String)` is not supported and considered an error."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val kotlinClass = modelClass.kotlin
        // find takes the first match, so any later duplicate for the same class is never used. If
        // nothing matches, requireNotNull throws IllegalArgumentException naming the class.
        return requireNotNull(
            initializers.find { it.clazz == kotlinClass }?.initializer?.invoke(extras) as? T
        ) { "No initializer set for given class ${kotlinClass.simpleName}" }
    }
}

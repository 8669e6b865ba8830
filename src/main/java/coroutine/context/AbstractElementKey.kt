/*
 * Key derived from a base key, where topKey follows nested keys of this kind down to the first
 * base key that is not one.
 */
package coroutine.context

import coroutine.context.CoroutineContext.Element
import coroutine.context.CoroutineContext.Key

public abstract class AbstractCoroutineContextKey<B : Element, E : B> constructor(
    baseKey: Key<B>, private val safeCast: (element: Element) -> E?
) : Key<E> {
    private val topKey: Key<*> = if (baseKey is AbstractCoroutineContextKey<*, *>) baseKey.topKey else baseKey
}

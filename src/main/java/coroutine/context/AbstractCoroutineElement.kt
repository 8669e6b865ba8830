/*
 * Base for a context element that is itself a one-element context. get returns the element only
 * for its own key, fold applies the operation once, and removing its key leaves the empty context.
 */
package coroutine.context

import coroutine.context.CoroutineContext.Element
import coroutine.context.CoroutineContext.Key

public abstract class AbstractCoroutineContextElement(override val key: Key<*>) : Element {
    public override operator fun <E : Element> get(key: Key<E>): E? = @Suppress("UNCHECKED_CAST")
    if (this.key == key) this as E else null

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(initial, this)

    public override fun minusKey(key: Key<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this
}

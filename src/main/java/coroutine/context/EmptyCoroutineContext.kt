/*
 * Context with no elements: get finds nothing, fold returns its seed, plus returns the other
 * context as is, and removing any key leaves it unchanged. Because it is a single object, other
 * code compares against it by identity.
 */
package coroutine.context

import coroutine.context.CoroutineContext.Element
import coroutine.context.CoroutineContext.Key
import java.io.Serializable

public object EmptyCoroutineContext : CoroutineContext, Serializable {
    public override operator fun <E : Element> get(key: Key<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: Key<*>): CoroutineContext = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}

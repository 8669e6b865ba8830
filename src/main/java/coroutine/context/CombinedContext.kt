/*
 * Stores a context of several elements as a left-leaning linked list, where each node holds its
 * newest element and a left context with the older ones. Lookups and removals walk from newest to
 * oldest, while fold visits the oldest first. The code expects the innermost left to be a single
 * element, since equals and elements() cast it to one. plus hands every element of the other
 * context to PlusAccumulator, so entries with the same key are replaced.
 */
package coroutine.context

import coroutine.context.CoroutineContext.Element
import coroutine.context.CoroutineContext.Key
import java.io.Serializable

internal class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Sizes are compared first, so the loop below only has to show that each element of this
        // is also in other.
        if (other.size != size) return false

        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The innermost left is the last element to check, and the cast holds only while
                // no node's left is the empty context.
                return other.contains(next as Element)
            }
        }
    }

    /**
     * Matches only when other's entry under the same key equals this element, not just when it
     * shares the key.
     */
    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun elements(): List<Element> {
        val result: MutableList<Element> = mutableListOf()
        var cur: CoroutineContext = this
        while (cur is CombinedContext) {
            result.add(cur.element)
            cur = cur.left
        }
        result.add(cur as Element)
        return result
    }

    /**
     * Recomputed on every call by walking the whole chain.
     */
    private val size: Int get() = elements().size

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    public override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    public override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node's element has the key, removing it returns the left chain unchanged.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance when nothing was removed keeps the chain shared and lets
            // callers compare by identity.
            newLeft === left -> this
            // A node whose left became empty collapses to its bare element.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    public override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(
            this,
            PlusAccumulator)

    /**
     * For elements A then B, fold builds "A" and then "A, B", which gives "[A, B]".
     */
    public override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}

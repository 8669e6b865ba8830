/*
 * scopeContext merges a scope owner's context with a given one and makes sure a dispatcher is
 * present. combineContexts does the merge, copying FeatureFlags elements for a new coroutine.
 * updateUndispatchedCompletion walks caller frames to refresh the context of the nearest
 * ChildHandle.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

public fun ScopeOwner.scopeContext(context: CoroutineContext): CoroutineContext =
    combineContexts(coroutineContext, context, true).let {
        // Adds the default dispatcher only when the merged context has no interceptor and is not
        // that dispatcher itself.
        if (it !== DispatcherHolder.defaultDispatcher && it[ContinuationInterceptor] == null)
            it + DispatcherHolder.defaultDispatcher else it
    }

// Merges two contexts; FeatureFlags elements are copied instead of being shared.
private fun combineContexts(
    originalContext: CoroutineContext,
    addedContext: CoroutineContext,
    isNewCoroutine: Boolean
): CoroutineContext {
    val hasCopyablesLeft = originalContext.fold(false) { acc, element -> acc || element is FeatureFlags }
    val hasCopyablesRight = addedContext.fold(false) { acc, element -> acc || element is FeatureFlags }
    // With no FeatureFlags on either side, plain plus applies, and added elements replace original
    // ones with the same key.
    if (!hasCopyablesLeft && !hasCopyablesRight) return originalContext + addedContext

    val leftoverContext = addedContext
    var leftoverContext2 = leftoverContext
    var combined = originalContext.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
        val f = if (element !is FeatureFlags) element else {
            // Key in both contexts: the added element replaces the original one.
            val added = leftoverContext2[element.key]
            if (added != null) {
                // Removing the key stops the added element from being copied again below.
                leftoverContext2 = leftoverContext2.minusKey(element.key)
                added
            } else {
                // not presented in the leftover context
                val copied = if (isNewCoroutine) element.copyForChild() else element
                copied
            }
        }
        acc + f
    }
    if (hasCopyablesRight) {
        // Added flags that have no match in the original are copied too.
        leftoverContext2 = leftoverContext2.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
            acc + if (element is FeatureFlags) element.copyForChild() else element
        }
    }
    // Leftover elements sit on the right, so they win over matching keys in combined.
    return combined + leftoverContext2
}
internal fun updateUndispatchedCompletion(
    cont: Continuation<*>,
    context: CoroutineContext,
    value: Any?
): ChildHandle<*>? {
    if (cont !is CoroutineStackFrame) return null
    var handle: ChildHandle<*>? = null
    if (context[UndispatchedMarker] != null) {
        var frame: CoroutineStackFrame = cont
        // Stops at a DispatchedFrame, at the top of the chain, or at the first ChildHandle among
        // the callers; cont itself is never taken as the handle.
        while (frame !is DispatchedFrame) {
            frame = frame.callerFrame ?: break
            if (frame is ChildHandle<*>) {
                handle = frame
                break
            }
        }
        handle?.updateContext(context, value)
    }
    return handle
}

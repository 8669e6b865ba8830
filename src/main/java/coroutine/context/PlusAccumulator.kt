package coroutine.context

internal object PlusAccumulator : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(left: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        // Removes any element with the same key, so the new element replaces it.
        val removed = left.minusKey(element.key)
        if (removed === EmptyCoroutineContext) return element
        // the interceptor is always kept as the outermost element
        val interceptor = removed[ContinuationInterceptor]
        return if (interceptor == null) CombinedContext(element, removed) else {
            val left = removed.minusKey(ContinuationInterceptor)
            if (left === EmptyCoroutineContext) CombinedContext(interceptor, element) else
                CombinedContext(interceptor, CombinedContext(element, left))
        }
    }
}

/*
 * Holds a resume result with its optional cancellation handlers, idempotent-resume token and
 * cancel cause.
 */
package app.coroutines

private data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: CancelHandler? = null,
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
)

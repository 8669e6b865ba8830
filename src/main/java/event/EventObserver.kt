package event

import androidx.lifecycle.Observer

/**
 * Runs the block with an event's content only the first time the event is seen.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<EventWrapper<T>> {
    /**
     * Null means the event was already handled, and the block is skipped.
     */
    override fun onChanged(value: EventWrapper<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}

package event

/**
 * A value posted once through LiveData: the first reader takes it, later readers (a re-attached
 * observer) get null.
 */
open class EventWrapper<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * With a nullable T, null content looks the same as an event already handled.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}

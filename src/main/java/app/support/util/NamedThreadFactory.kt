package app.support.util

import java.util.concurrent.ThreadFactory

/** A thread factory that gives every thread the same name and daemon flag. */
class NamedThreadFactory(@JvmField val name: String, @JvmField val daemon: Boolean) : ThreadFactory {

    /**
     * Every thread gets the same name, so threads cannot be told apart by name.
     */
    override fun newThread(runnable: Runnable): Thread {
        val result = Thread(runnable, name)
        result.isDaemon = daemon
        return result
    }
}

package com.gt.name.ui

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Idles until [done]: the repository and list diffs work off the main thread. */
internal fun until(done: () -> Boolean) {
    // Gives up after 200 rounds, which is at least 4 s of real sleep.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // and the next frame's layout
        if (done()) return
        // The real sleep lets background threads finish and post their results.
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

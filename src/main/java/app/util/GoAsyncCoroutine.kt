/*
 * Runs the block in the given scope, then finishes the pending broadcast result even if the block
 * throws.
 */
package app.util

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope

suspend fun BroadcastReceiver.PendingResult.goAsyncCoroutine(
    coroutineScope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    try {
        coroutineScope.block()
    } finally {
        finish()
    }
}

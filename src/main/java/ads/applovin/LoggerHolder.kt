/*
 * Holds a logger property and a read-only state flow that starts at null and can be written only
 * through its private mutable source.
 */
package ads.applovin

import com.zipoapps.premiumhelper.log.TimberLoggerProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class LoggerHolder {
    private val log by TimberLoggerProperty(null)

    private val stateFlow = MutableStateFlow<Any?>(null)
    val state = stateFlow.asStateFlow()
}

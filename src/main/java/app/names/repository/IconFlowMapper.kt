/*
 * Maps a flow of integer icon ids to IconResource values by collecting the upstream through a
 * private collector that converts each id as it arrives.
 */
package app.names.repository

import app.onboarding.IconResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IconFlowMapper(private val upstream: Flow<Int>) : Flow<IconResource> {

    override suspend fun collect(collector: FlowCollector<IconResource>) {
        upstream.collect(IconFlowCollector(collector))
    }

    private class IconFlowCollector(
        private val downstream: FlowCollector<IconResource>
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            // Only -1 means the default icon; any other value, including other negatives, is
            // wrapped as an IconRef.
            val icon = when (value) {
                -1 -> IconResource.DefaultIcon
                else -> IconResource.IconRef(value)
            }
            downstream.emit(icon)
        }
    }
}

/*
 * Maps a flow of integer effect ids to ShaderStyle values by collecting the upstream through a
 * private collector.
 */
package app.names.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shader.ShaderStyle

class EffectFlowMapper(private val upstream: Flow<Int>) : Flow<ShaderStyle> {

    override suspend fun collect(collector: FlowCollector<ShaderStyle>) {
        upstream.collect(EffectFlowCollector(collector))
    }

    private class EffectFlowCollector(
        private val downstream: FlowCollector<ShaderStyle>
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            // An id missing from mapItems emits ShaderStyle.NONE, so each upstream value gives one
            // emission.
            val style = ShaderStyle.mapItems[value] ?: ShaderStyle.NONE
            downstream.emit(style)
        }
    }
}

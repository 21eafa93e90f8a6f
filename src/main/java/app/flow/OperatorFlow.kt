package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that collects [source] through an [OperatorCollector] or another wrapping collector;
 * [kind] selects the variant and [argument] is handed to it. The kinds nothing constructs are in
 * OperatorFlowUnbuiltKinds.
 */
class OperatorFlow(
    @JvmField val source: Flow<Any?>,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            4 -> source.collect(
                OperatorCollector(
                    10, collector,
                    argument as String,
                ),
            )

            else -> throw IllegalStateException("kind $kind")
        }
    }
}

/*
 * Collects the store's state through a transforming flow and hands each value, with a shared
 * last-value holder, to a collector around the downstream collector.
 */
package app.paging

import flows.TransformingFlow
import kotlinx.coroutines.flow.FlowCollector
import store.ItemStore
import kotlin.jvm.internal.Ref

class PrefetchContinuation(
    private val store: ItemStore
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Starts below any real value so the first emission always passes.
        val lastValue = Ref.IntRef()
        lastValue.element = Int.MIN_VALUE
        // The cast throws ClassCastException if the store's state is of another type.
        val state = store.state as Kc.I0_2
        val mapper = StateMapper(2, null)
        // The holder is created per call, so each new collection starts again from Int.MIN_VALUE.
        TransformingFlow(state, mapper, 2).collect(Kc.M_2(2, collector, lastValue))
    }
}

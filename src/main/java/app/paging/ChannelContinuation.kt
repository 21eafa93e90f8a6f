/*
 * A suspendable block, run in a coroutine scope, that collects the given flow and passes each
 * value to Kc.M_2 together with a forwarding collector around the store.
 */
package app.paging

import flows.ForwardingCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import store.ItemStore
import kotlin.jvm.internal.Ref

class ChannelContinuation(
    private val flow: Flow<*>,
    private val store: ItemStore
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collector = ForwardingCollector(store, 2)
        // The counter is created on each call, so counts never carry over from an earlier run.
        val counter = Ref.IntRef()
        flow.collect(Kc.M_2(collector, counter))
    }
}

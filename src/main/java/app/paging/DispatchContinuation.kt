/*
 * A suspendable block that collects the controller's update flow and forwards each update into the
 * given channel through a forwarding collector.
 */
package app.paging

import flows.ForwardingCollector
import kotlinx.coroutines.CoroutineScope

class DispatchContinuation(
    private val channel: Jc.f_2,
    private val controller: PagingController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This collection never completes normally.
        controller.updatesFlow.collect(ForwardingCollector(channel, 5))
    }
}

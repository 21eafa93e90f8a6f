/*
 * A suspendable block that passes the controller's source flow through Kc.p0_2.k and forwards each
 * resulting value into the paging state.
 */
package app.paging

import flows.ForwardingCollector
import kotlinx.coroutines.CoroutineScope
import androidx.paging.PagingState

class HandleContinuation(
    private val controller: PagingController,
    private val pagingState: PagingState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Kc.p0_2.k(controller.sourceFlow).collect(ForwardingCollector(pagingState, 4))
    }
}

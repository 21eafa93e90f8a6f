/*
 * Emits each item the store's repository loads to the given collector, in the order the loaded
 * collection iterates.
 */
package app.paging

import data.ItemRepository
import kotlinx.coroutines.flow.FlowCollector
import store.ItemStore

class IterateContinuation(
    private val store: ItemStore
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The cast throws ClassCastException if the store's repository is not an ItemRepository.
        val repository = store.repository as ItemRepository
        // All items are loaded before any is emitted, so a failing load emits nothing.
        val items = repository.loadAll()
        (store.job as Hc.x0_2).c0()
        for (item in items) {
            collector.emit(item)
        }
    }
}

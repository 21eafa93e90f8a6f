package app.downloads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Written from its call (RetryingFlow kind 1): passes down each snapshot's value of [key]. */
class FlowAdapter(val collector: FlowCollector<Any?>, val key: Preferences.Key<*>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = when (kind) {
        1 -> collector.emit((value as Preferences)[key])
        else -> throw IllegalStateException("kind $kind")
    }
}

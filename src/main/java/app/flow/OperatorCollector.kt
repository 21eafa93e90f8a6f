package app.flow

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.dorbelia.core.models.BookType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by several operators; [kind] selects what [emit] does with
 * [upstream] and [extra]. The kinds nothing constructs are in OperatorCollectorUnbuiltKinds.
 */
class OperatorCollector(
    @JvmField val kind: Int,
    @JvmField val upstream: Any?,
    @JvmField val extra: Any?,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // reads the stored easy access entry (id and book type) for the given key
            10 -> {
                val preferences = value as MutablePreferences
                val storeKey = this.extra as String
                val stored = preferences.get(
                    stringSetPreferencesKey(
                        "easy_access_".plus(storeKey),
                    ),
                ) as Set<*>?
                var entry: Pair<String, BookType>? = null
                // With no stored set, null is emitted rather than skipped, so collectors still
                // receive an empty result.
                if (stored != null) {
                    // The set is expected to hold the id at index 0 and the book type name at
                    // index 1. A set with fewer than two items fails here.
                    val items = stored.toList()
                    val id = items[0] as String
                    val typeName = items[1] as String
                    val type = BookType.Companion.from(typeName)
                    entry = Pair(id, type)
                }
                (upstream as FlowCollector<Any?>).emit(entry)
            }

            else -> throw IllegalStateException("kind $kind")
        }
    }
}

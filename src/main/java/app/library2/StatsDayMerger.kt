/*
 * Converts Firestore documents, given as (id, data) pairs, into one map of StatsDayBucket keyed by
 * each nested map's field name. Fields whose values are not maps are dropped.
 */
package app.library2

import com.dorbelia.core.models.StatsDayBucket

internal object StatsDayMerger : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(documents: Any): Any {
        val input = documents as List<Pair<String, Map<String, Any?>>>
        val maps = input.map { (docId, rawMap) ->
            rawMap.entries.mapNotNull { (key, value) ->
                if (value is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    val bucket = StatsDayBucket.fromMap(value as Map<String, Any?>, key)
                    key to bucket
                } else null
            }.toMap()
        }
        // Merges the per-document maps; later maps replace entries with the same key.
        return maps.fold(null as Map<String, StatsDayBucket>? to emptyMap<String, StatsDayBucket>()) { (acc), cur ->
            (acc ?: emptyMap()) + cur to (acc ?: emptyMap()) + cur
        }?.first ?: emptyMap<String, StatsDayBucket>()
    }
}

/*
 * Turns a year's stats document into day buckets keyed by date string. A missing value, or a
 * document holding ttl_end, gives an empty map.
 */
package app.library2

import com.dorbelia.core.models.StatsDayBucket
import app.downloads.Result
import io.reactivex.rxjava3.functions.Function

object StatsMapper : Function<Result<Pair<String, Map<String, Any>>>, Map<String, StatsDayBucket>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(r: Result<Pair<String, Map<String, Any>>>): Map<String, StatsDayBucket> {
        val map = r.value?.let { (_, map) ->
            if (map.containsKey("ttl_end")) {
                emptyMap<String, StatsDayBucket>() // ttl marker document
            } else {
                // Entries whose value is not a map are dropped, so other top-level fields never
                // become buckets.
                map.entries
                    .mapNotNull { (dateStr, dayMap) ->
                        (dayMap as? Map<String, Any>)?.let {
                            StatsDayBucket.fromMap(it, dateStr).let { dateStr to it }
                        }
                    }
                    .toMap()
            }
        } ?: emptyMap<String, StatsDayBucket>()
        return map
    }

}

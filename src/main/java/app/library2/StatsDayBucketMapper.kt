/*
 * Takes a result that holds a map of day keys to buckets and returns one paper-stats entry per
 * decodable day, in the map's iteration order.
 */
package app.library2

import app.downloads.Result
import com.dorbelia.core.models.PaperStats
import com.dorbelia.core.models.StatsDayBucket

/**
 * Decodes per-day stat buckets and turns each day's paper-book part into a [PaperStats] entry.
 */
object StatsDayBucketMapper : io.reactivex.rxjava3.functions.Function<Result<Pair<String, Map<String, Any?>>?>, List<PaperStats>> {
    override fun apply(result: Result<Pair<String, Map<String, Any?>>?>): List<PaperStats> {
        val value = result.value
        // A null result value gives an empty list.
        val rawBuckets = value?.second.orEmpty()
        val buckets = rawBuckets.mapNotNull { (date, rawBucket) ->
            val bucketMap = rawBucket as? Map<String, Any?> ?: return@mapNotNull null
            date to StatsDayBucket.fromMap(bucketMap, date)
        }.toMap()
        return buckets.map { (date, bucket) ->
            val paper = bucket.evmeria
            // The seconds read are widened to Long for PaperStats.
            PaperStats(date, paper.endPage, paper.pagesRead, paper.secondsRead.toLong())
        }
    }
}

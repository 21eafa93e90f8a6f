/*
 * Turns a map from day keys to StatsDayBucket into a list of stats. For a SchoolYear period, days
 * are grouped by week and each week is accumulated. For any other period, each bucket's own stat
 * is taken in the map's iteration order.
 */
package app.profile

import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.StatsDayBucket
import com.dorbelia.core.models.StatsPeriod
import com.dorbelia.core.models.accumulateStats
import com.dorbelia.core.models.stat
import org.joda.time.DateTime
import io.reactivex.rxjava3.functions.Function

class StatsBucketMapper(
    val period: StatsPeriod,
    val index: Int
) : Function<Any, Any> {

    override fun apply(from: Any): Any {
        val arg = (from as Map<String, StatsDayBucket>).entries

        if (period.type == StatIntervalOption.SchoolYear) {
            // days are grouped by week-year and week
            val groupedMap = arg.groupBy { DateTime.parse(it.key).toString("x-w") }
            val result = groupedMap.map { (key, value) ->
                accumulateStats(
                    value.associateBy({ it.key }, { it.value }),
                    key
                )
            }
            return result
        } else {
            return arg.map { (name, bucket) -> bucket.stat }
        }
    }
}

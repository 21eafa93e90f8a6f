package mappers

import app.groups.GroupOverviewViewModel
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.GroupStats
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The group's day-by-day summary (kind 3): for the community settings' period, the minutes the
 * persons of [stats] read on each day (day key → minutes), summed over the persons.
 */
class GroupIdRequest(
    val kind: Int,
    val stats: GroupStats,
    val viewModel: GroupOverviewViewModel,
) : Function<Any, Observable<Map<String, Int>>> {
    override fun apply(settings: Any): Observable<Map<String, Int>> {
        val interval = (settings as CommunitySettings).interval
        if (stats.persons.isEmpty() || interval == null) return Observable.just(emptyMap())
        return Observable.combineLatest(stats.persons.map { person ->
            viewModel.statsRepository.getStatsForInterval(person.uid, interval)
        }) { results ->
            val days = LinkedHashMap<String, Int>()
            for (result in results) {
                @Suppress("UNCHECKED_CAST")
                for ((day, bucket) in result as Map<String, com.dorbelia.core.models.StatsDayBucket>) {
                    days[day] = (days[day] ?: 0) + bucket.minutesRead
                }
            }
            days
        }
    }
}

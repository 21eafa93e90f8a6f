package loaders

import app.groups.GroupOverviewViewModel
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.GroupStatsTotals
import com.dorbelia.core.models.RtdbGroupStatsPerson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.joda.time.Duration

/**
 * The stats of [group] (kind 4) for the community settings' period: each member's seconds read,
 * stars and reading streak over the period's interval (from the member's stats), and their sum.
 * No members, or a period without an interval, give empty stats.
 */
class DatabaseRepository(
    val kind: Int,
    val viewModel: GroupOverviewViewModel,
    val group: Group,
) : Function<Any, Observable<GroupStats>> {
    override fun apply(settings: Any): Observable<GroupStats> {
        val interval = (settings as CommunitySettings).interval
        return viewModel.membersOf(group).switchMap { infos ->
            if (infos.isEmpty() || interval == null) Observable.just(GroupStats())
            else Observable.combineLatest(infos.map { info ->
                viewModel.statsRepository.getStatsForInterval(info.id, interval).map { days ->
                    RtdbGroupStatsPerson(
                        uid = info.id,
                        secondsRead = days.values.sumOf { it.secondsRead },
                        stars = days.values.sumOf { it.stars },
                        name = info.name,
                        displayName = info.displayName,
                        dayStreak = info.readingStreak,
                    )
                }
            }) { persons ->
                val list = persons.map { it as RtdbGroupStatsPerson }
                GroupStats(
                    total = GroupStatsTotals(
                        stars = list.sumOf { it.stars },
                        time = Duration.standardSeconds(list.sumOf { it.secondsRead }),
                    ),
                    persons = list,
                )
            }
        }
    }
}

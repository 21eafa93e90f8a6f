package loaders

import app.groups.GroupOverviewViewModel
import app.library2.GroupStatsFetcher
import app.library2.ProfileMembershipFunctions
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The stats of [group] (kind 4) for the community settings' period: each member's stats over the
 * period's interval and the books members opened in it (GroupStatsFetcher), summed up by
 * GROUP_STATS_BUILDER. No members, or a period without an interval, give empty stats.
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
            else GroupStatsFetcher(viewModel.statsRepository, interval, 1).apply(infos)
                .switchMap(GroupStatsFetcher(viewModel.statsRepository, interval, 0))
                .map { ProfileMembershipFunctions.GROUP_STATS_BUILDER.apply(it) as GroupStats }
        }
    }
}

package app.profile

import com.dorbelia.core.models.StatsPeriod
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.joda.time.Interval

/**
 * Written from StatsPipelineMapper kind 1's call: the function its user-id stream switches to (a lambda
 * capturing the view model, the period's interval and the period). For a user id: the user's day
 * buckets inside [interval] (StatsRepository.getStatsForInterval), made into the stats list's entries
 * by StatsBucketMapper, as GroupStatsFetcher maps a member's.
 */
object ScreenHelpers {
    fun statsFor(container: ProfileViewModel, interval: Interval, period: StatsPeriod): Function<String, Observable<Any>> =
        Function { uid -> container.statsRepository.getStatsForInterval(uid, interval).map(StatsBucketMapper(period, 0)) }
}

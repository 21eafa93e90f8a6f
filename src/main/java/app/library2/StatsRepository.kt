/*
 * Reads a user's reading stats from per-year documents under reading_stats and writes audiobook
 * stat entries to the inbound stats collection. getStats takes the uid from authService.flow and
 * reads either the current year or a period's interval. An interval expands to its calendar years,
 * which getYearsStats merges before the days are filtered back to the interval.
 */
package app.library2

import android.content.Context
import android.util.Log
import com.dorbelia.core.models.AudiobookStatEntry
import com.dorbelia.core.models.BBVersion
import com.dorbelia.core.models.StatsDayBucket
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.compose.flattenFlow
import app.ui.compose.transformFlow
import io.reactivex.rxjava3.core.Observable
import org.joda.time.DateTime
import com.dorbelia.core.models.StatsPeriod
import kotlinx.coroutines.tasks.await
import org.joda.time.Interval
import org.joda.time.LocalDate
import app.auth.AuthService
import app.auth.FirestorePaths

class StatsRepository(
    val firestoreRefs: FirestorePaths,
    private val authService: AuthService,
    private val version: BBVersion,
    internal val context: Context
) {

    suspend fun sendAudiobookStat(stat: AudiobookStatEntry) {
        try {
            // Returns silently when nobody is signed in. Any failure is only logged locally and to
            // Crashlytics, so callers cannot tell whether the stat was stored.
            val uid = authService.currentUser()?.uid ?: return
            firestoreRefs.inboundStatsEntries(uid, "audiobook").add(
                stat.copy(bbVersion = version.versionAndBuild, deviceType = version.deviceInfo).map
            ).await()
        } catch (exception: Throwable) {
            exception.printStackTrace()
            val msg = "sendAudiobookStat failed $exception"
            Log.e("StatsRepository", msg)
            FirebaseCrashlytics.getInstance().log("StatsRepository $msg")
        }
    }

    fun getPublicUserInfo(uid: String) =
        transformFlow(
            firestoreRefs.userDocument(uid).collection("public_info").document("general"),
            PublicUserInfoMapFunction()
        )

    /**
     * combineLatest emits only after every year has emitted once. associate keeps the last value
     * when a date key repeats.
     */
    fun getYearsStats(uid: String, years: List<String>): Observable<Map<String, StatsDayBucket>> {
        val distinctYears = years.distinct()
        if (distinctYears.size == 1) {
            return getStatsForYear(uid, distinctYears.first())
        } else {
            // merges the day buckets of all requested years
            return Observable.combineLatest<Map<String, StatsDayBucket>, Map<String, StatsDayBucket>>(distinctYears.map { getStatsForYear(uid, it) }) { results: Array<Any> ->
                @Suppress("UNCHECKED_CAST")
                results.flatMap { (it as Map<String, StatsDayBucket>).entries }
                    .associate { it.key to it.value }
            }
        }
    }

    fun getStatsForInterval(uid: String, interval: Interval) : Observable<Map<String, StatsDayBucket>> {
        // years from the end of the interval back to its start
        val years = ArrayList<String>()
        // For example, an interval from 2022-11-01 to 2024-02-01 gives yearSpan 2, so the years
        // are "2024", "2023" and "2022".
        val yearSpan = interval.end.year - interval.start.year
        for (offset in 0..yearSpan) {
            years.add((interval.end.year - offset).toString())
        }
        // Each key must parse as an ISO date, or the stream errors. Joda's contains includes the
        // start and excludes the end. distinctUntilChanged suppresses repeats of an equal filtered
        // map.
        return (
            getYearsStats(uid, years).map { days: Map<String, StatsDayBucket> ->
                days.filterKeys { interval.contains(LocalDate.parse(it).toDateTimeAtStartOfDay()) }
            }
        ).distinctUntilChanged()
    }

    /** The signed-in user's day buckets in the period's interval (the whole year when it has none). */
    fun getStats(period: StatsPeriod): Observable<Map<String, StatsDayBucket>> =
        authService.flow.switchMap { uid ->
            period.interval?.let { getStatsForInterval(uid, it) } ?: getStatsForYear(uid, DateTime().year.toString())
        }

    /**
     * A failing year yields an empty map instead of an error, so one bad year does not end the
     * combined stream in getYearsStats.
     */
    fun getStatsForYear(uid: String, year: String) =
        flattenFlow(
            firestoreRefs.userDocument(uid).collection("reading_stats").document(year)
        ).map(StatsMapper).onErrorReturn { _: Throwable ->
            emptyMap<String, StatsDayBucket>()
        }

}

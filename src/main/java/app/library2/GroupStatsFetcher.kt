/*
 * Maps a list of group members to a stream of combined results. Kind 0 watches each member's
 * opened_books in the interval, and any other kind watches each member's stats for the interval.
 * Each stream is merged with combineLatest, which emits only after every source has emitted once.
 */
package app.library2

import app.library.LibraryBookMapper
import app.ui.compose.mapFlow
import app.users.UserScoped
import com.dorbelia.core.models.PublicUserInfo
import io.reactivex.rxjava3.core.Observable
import org.joda.time.Interval

internal class GroupStatsFetcher(private val repository: StatsRepository, private val interval: Interval, private val kind: Int) :
    io.reactivex.rxjava3.functions.Function<Any, Observable<out Any>> {
    override fun apply(value: Any): Observable<out Any> {
        return when (this.kind) {
            0 -> {
                val stats = value as List<Pair<PublicUserInfo, *>>
                val userIds = stats.map { it.first.id }
                val streams = userIds.map { userId ->
                    val col = repository.firestoreRefs.userDocument(userId).collection("opened_books")
                    // Both bounds are inclusive, so a book opened exactly at the interval start or
                    // end is counted.
                    val inRange = col
                        .whereGreaterThanOrEqualTo("last_opened_at", interval.start.toDate())
                        .whereLessThanOrEqualTo("last_opened_at", interval.end.toDate())
                    mapFlow(inRange, OpenedBookFromMap()).map(UserScoped(userId, false))
                }
                // combineLatest over an empty list completes without emitting, so an empty member
                // list feeds one empty array through the same mappers instead.
                if (streams.isEmpty()) {
                    Observable.just(arrayOf<Any>()).map(ProfileMembershipFunctions(19)).map(LibraryBookMapper(2, stats))
                } else {
                    Observable.combineLatest(streams, ProfileMembershipFunctions(19)).map(LibraryBookMapper(2, stats))
                }
            }
            else -> {
                val members = value as List<PublicUserInfo>
                // With no members, a single empty list is emitted directly, for the same reason as
                // the empty case above.
                if (members.isEmpty()) {
                    Observable.just(emptyList<Any>())
                } else {
                    // Each member's stats stream is tagged with that member and the interval
                    // before combining.
                    val zipped = members.map { member ->
                        repository.getStatsForInterval(member.id, interval).map(StatsWithUser(2, member, interval))
                    }
                    Observable.combineLatest(zipped, ProfileMembershipFunctions(16))
                }
            }
        }
    }
}

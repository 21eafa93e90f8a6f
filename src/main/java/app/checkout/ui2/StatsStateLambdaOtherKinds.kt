package app.checkout.ui2

import androidx.compose.ui.text.TextStyle
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.StatsPeriod
import app.groupstats.GroupSettingsPage
import app.groupstats.padTwoDigits
import kotlin.jvm.internal.Lambda
import org.joda.time.DateTime
import sorting.OpenedBookSelector
import app.groups.StatsMetric
import androidx.compose.runtime.MutableState
import settle.b
import settle.c
import settle.d
import settle.i
import settle.o
import settle.q

/**
 * The kinds of the R8-merged StatsStateLambda that no code of the program constructs and whose
 * helpers stand nowhere in the tree yet (the interval day labels on obfuscated Joda-Time members, the
 * opened-book selector). Split off so that the kinds the program calls build; this file stays out of
 * the build. Same fields and indices as StatsStateLambda.
 */
class StatsStateLambdaOtherKinds(
    val index: Int,
    val mutableState: MutableState<Any?>
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val unit = Unit
        val state = mutableState
        when (index) {
            7 -> {
                // Builds a list of date labels from the interval start, or from now when there is
                // no interval.
                val openedBookData = state.value as StatsPeriod
                val result = ArrayList<String>()
                val startDate = openedBookData.interval?.d() ?: DateTime()
                // Outside the school-year option, one label per day in "y-MM-dd" form is added
                // until the day reaches the loop's target.
                if (openedBookData.type != StatIntervalOption.SchoolYear) {
                    var currentDate = startDate
                    while (true) {
                        // The target is recomputed on every pass from the current time.
                        val firstDay = DateTime().let { now -> now.q(now.b().x().a(0x05, now.c())) }
                        val targetDate = firstDay.c()
                        if (currentDate.c() >= targetDate) break
                        val formattedDate = currentDate.i("y-MM-dd") ?: ""
                        result.add(formattedDate)
                        currentDate = currentDate.o(1)
                    }
                } else {
                    var currentDate = startDate
                    // For the school year, one label per week in "x-w" form (week-year and week, as
                    // StatsBucketMapper keys the weeks) is added until the week label matches the one
                    // a week ahead of now, or the date reaches that point.
                    val weekAhead = DateTime().let { dt -> dt.q(dt.b().E().a(1, dt.c())) }
                    val weekAheadLabel = weekAhead.i("x-w")
                    while (currentDate.i("x-w") != weekAheadLabel && currentDate.c() < weekAhead.c()) {
                        val formattedDate = currentDate.i("x-w") ?: ""
                        result.add(formattedDate)
                        currentDate = currentDate.q(currentDate.b().E().a(1, currentDate.c()))
                    }
                }
                return result.toList()
            }
            0x13 -> {
                // A null stats value or missing opened books yields null.
                val groupStats = state.value as GroupStats?
                val openedBooks = groupStats?.openedBooks?.let { books ->
                    val selector = OpenedBookSelector(0x12)
                    lc.n.e1(selector, books)
                }
                return openedBooks
            }
            8, 9, 0x0a -> {
                // Shrinks the stored style's font size to 90 %
                val fontSize = (state.value as TextStyle).a.b
                S6.o_2.L(fontSize).let { isUnspecified ->
                    if (isUnspecified) throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
                }
                // Keeps the unit bits of the packed size and scales the value, e.g. 20 becomes 18.
                val scaledSize = S6.o_2.N((C1.n.c(fontSize) * 0.9).toFloat(), fontSize and 0xff00000000L)
                state.value = p1.A_2(0L, scaledSize, null, null, null, 0L, 0, 16777213)
                return unit
            }
            0x15 -> {
                val communityData = state.value as CommunitySettings
                val interval = communityData.interval
                // With no interval the result is an empty string; otherwise "dd/MM/yy - dd/MM/yy".
                val result = if (interval != null) {
                    val formatter = org.joda.time.format.a_2.a("dd/MM/yy")
                    val start = interval.d()
                    val end = interval.b()
                    val formattedStart = formatter.c(start.p())
                    val formattedEnd = formatter.c(end.p())
                    "$formattedStart - $formattedEnd"
                } else {
                    ""
                }
                return result
            }
            0x16 -> {
                // Total reading time split into days, hours and minutes, each two digits
                val time = (state.value as GroupStats?)
                    ?.total
                    ?.time
                if (time != null) {
                    // Milliseconds to whole minutes; e.g. 90,060,000 ms is 1501 minutes, 25 hours,
                    // giving "01", "01", "01".
                    val totalMinutes = time.a() / 60000L
                    val totalHours = totalMinutes.floorDiv(60L)
                    val days = totalHours.floorDiv(24L).toString()
                    // Hours left over after whole days, always 0 to 23 for non-negative totals.
                    val hours = (totalHours - days.toInt() * 24).toString()
                    val minutes = (totalMinutes % 60).toString()
                    return Triple(
                        days.padTwoDigits(),
                        hours.padTwoDigits(),
                        minutes.padTwoDigits()
                    )
                }
                // No stats or no total time shows as all zeros.
                return Triple("00", "00", "00")
            }
        }
        return unit
    }
}

/*
 * Checks sortedPersons, which orders the persons of a GroupStats by the chosen StatsMetric. The
 * three members differ in every column, so each metric gives its own order.
 */
package app.groupstats

import app.groups.StatsMetric
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.RtdbGroupStatsPerson
import org.junit.Assert.assertEquals
import org.junit.Test

/** The group page's members' chart: the chosen column orders the members, names A to Z, the rest highest first. */
class MemberRankingTest {
    /**
     * The positional values are minutes, then stars. Ben leads minutes with 1200 and stars with 5,
     * while Cara leads the streak with 4.
     */
    private val stats = GroupStats(persons = listOf(
        RtdbGroupStatsPerson("a", 600, 2, "Ann", dayStreak = 1),
        RtdbGroupStatsPerson("c", 300, 3, "Cara", dayStreak = 4),
        RtdbGroupStatsPerson("b", 1200, 5, "Ben", dayStreak = 0)))

    private fun order(metric: StatsMetric) = sortedPersons(stats, metric).map { it.name }

    @Test
    fun eachColumnRanksTheMembersAndNoStatsGiveNone() {
        assertEquals(listOf("Ann", "Ben", "Cara"), order(StatsMetric.Name))
        assertEquals(listOf("Ben", "Ann", "Cara"), order(StatsMetric.Minutes))
        assertEquals(listOf("Ben", "Cara", "Ann"), order(StatsMetric.Stars))
        assertEquals(listOf("Cara", "Ann", "Ben"), order(StatsMetric.Streak))
        // Null stats give an empty list, not an error.
        assertEquals(emptyList<RtdbGroupStatsPerson>(), sortedPersons(null, StatsMetric.Name))
    }
}

/*
 * Checks that StatsRepository.getStats, given a custom interval from 30 December 2023 to 3 January
 * 2024, reads the reading_stats documents of both years and keeps only the day keys inside the
 * interval. Each seeded day stores ebook seconds_read, which the result exposes as minutesRead. A
 * later update to the 2024 document reaches the same subscription without a new call.
 */
package app.library2

import android.app.Application
import app.auth.AuthService
import com.dorbelia.core.models.BBVersion
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.StatsPeriod
import org.joda.time.DateTime
import org.joda.time.Interval
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.done
import testsupport.idle
import testsupport.signUp
import testsupport.standIn

/** Reading stats: a period across New Year reads both year documents and keeps only its own days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsRepositoryTest {
    /**
     * Stores minutes as seconds, so day(20) writes 1200 seconds, which reads back as 20 minutes.
     */
    private fun day(minutes: Long) = mapOf("ebook" to mapOf("seconds_read" to minutes * 60, "words_read" to 0L))

    @Test
    fun aPeriodAcrossNewYearShowsTheDaysInsideItFromBothYears() {
        val (context, projects, _, paths, firebaseAuth) = standIn()
        val uid = firebaseAuth.signUp("stats.reader@example.org")
        val stats = paths.userDocument(uid).collection("reading_stats")
        done(stats.document("2023").set(mapOf("2023-12-29" to day(5), "2023-12-31" to day(10))))
        done(stats.document("2024").set(mapOf("2024-01-02" to day(20), "2024-01-05" to day(40))))
        val repository = StatsRepository(paths, AuthService(projects), BBVersion(context), context)

        val period = StatsPeriod(Interval(DateTime(2023, 12, 30, 0, 0), DateTime(2024, 1, 3, 0, 0)), StatIntervalOption.Custom)
        val seen = repository.getStats(period).test()
        idle()
        val days = seen.assertNoErrors().values().last()
        // 2023-12-29 falls before the start and 2024-01-05 after the end, so two of the four days
        // remain.
        assertEquals(setOf("2023-12-31", "2024-01-02"), days.keys)
        assertEquals(20, days.getValue("2024-01-02").minutesRead)

        done(stats.document("2024").update("2024-01-03", day(1), "2024-01-01", day(30)))
        idle()
        // 2024-01-01 now appears but 2024-01-03 does not: a Joda Interval excludes its end, and
        // that end is midnight at the start of 3 January.
        assertEquals(setOf("2023-12-31", "2024-01-01", "2024-01-02"), seen.values().last().keys)
        seen.dispose()
        firebaseAuth.signOut()
    }
}

package app.util5

import org.junit.Assert.assertEquals
import org.junit.Test

/** The audiobook player's position and time left (CollectionsHelper.formatDuration under its slider). */
class PlaybackTimeTest {
    @Test
    fun hoursOnlyWhenThereAreAnyWholeSecondsPaddedAndNothingAtAllIsZero() {
        assertEquals("1:02:05", CollectionsHelper.formatDuration(3_725_000))
        assertEquals("01:05", CollectionsHelper.formatDuration(65_000))
        assertEquals("00:01", CollectionsHelper.formatDuration(1_999))
        assertEquals("00:00:00", CollectionsHelper.formatDuration(0))
    }
}

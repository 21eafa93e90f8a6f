package app.ui.loans

import androidx.compose.runtime.mutableStateOf
import com.dorbelia.core.models.PaperStats
import org.junit.Assert.assertEquals
import org.junit.Test

/** The paper-book reader's time (EvmeRiaReaderScreen's derivedStateOf, kind 2): today's stored reading seconds plus this session's. */
class PaperReadingTimeTest {
    private fun total(storedSeconds: Long?, sessionSeconds: Long) =
        PaperStateActions(2, mutableStateOf<Any?>(PaperStats("2024-05-01", 10, 4, storedSeconds)), mutableStateOf<Any?>(sessionSeconds)).invoke()

    @Test
    fun earlierReadingTodayAddsToTheSessionAndUnknownReadingAddsNothing() {
        assertEquals(150L, total(120L, 30L))
        assertEquals(30L, total(null, 30L))
    }
}

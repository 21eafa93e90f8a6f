/*
 * Calls formatDuration and readingTime inside a Compose content block on a Robolectric activity,
 * collects the strings they return, and checks them once the main looper has run the composition.
 */
package app.ui.format

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

/** The book page's length (ElriDexScreen): an audiobook's minutes, an e-book's words at 200 a minute, in hours and minutes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadingTimeTextTest {
    @Test
    fun hoursOnlyFromAnHourAndWordsInWholeMinutes() {
        val shown = mutableListOf<String>()
        // The functions are called from inside setContent, so they run during composition; the
        // list only collects their results.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { shown += listOf(formatDuration(125.9), formatDuration(59.0), readingTime(2_399, 200)) }
        shadowOf(Looper.getMainLooper()).idle()
        // take(3) keeps only the first composition's values if the content is composed again.
        // 2,399 words at 200 a minute is 11.995 minutes, which shows as 11, so the fraction is
        // dropped, just as 125.9 minutes drops its 0.9.
        assertEquals(listOf("2 hours 5 minutes", "59 minutes", "11 minutes"), shown.take(3))
    }
}

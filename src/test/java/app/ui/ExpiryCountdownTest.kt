package app.ui

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import com.dorbelia.core.models.JoinCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A join code's time left (the first commit's expiryCountdown on the code's card); under an hour left the code counts as expired and the card makes a new one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpiryCountdownTest {
    private fun shown(millisLeft: Long) = runBlocking {
        val text = mutableStateOf("")
        val expired = mutableStateOf(false)
        val code = JoinCode("c", Instant(), Instant().plus(millisLeft), "g", "Class 5A", groupOwner = "o")
        launch(start = CoroutineStart.UNDISPATCHED) { expiryCountdown(code, expired, RuntimeEnvironment.getApplication(), text) }.cancel()
        text.value to expired.value
    }

    @Test
    fun singularUnitsThenUnderAnHourExpiredAndTheLastMinuteInSeconds() {
        assertEquals("1 hour  1 minute " to false, shown(3_690_000))
        assertEquals(" 45 minutes " to true, shown(2_730_000))
        assertEquals("42 seconds" to true, shown(42_500))
    }
}

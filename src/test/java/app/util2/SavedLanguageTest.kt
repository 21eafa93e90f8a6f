package app.util2

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's language before one is chosen (AppHelpers.getSavedLanguage): the device's when a country the app serves speaks it, else English. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedLanguageTest {
    @Test
    fun theDevicesLanguageWhenServedElseEnglish() {
        val app = RuntimeEnvironment.getApplication()
        RuntimeEnvironment.setQualifiers("da")
        assertEquals("da", AppHelpers.getSavedLanguage(app))
        RuntimeEnvironment.setQualifiers("fr")
        assertEquals("en", AppHelpers.getSavedLanguage(app))
    }
}

package com.dorbelia.library.about_series

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import searchservice.SearchServer
import testsupport.Uncaught
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.time.Duration

/** The series page, opened as the library opens a collection, lists the series' books; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class SeriesPageJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @get:Rule val compose = createEmptyComposeRule()
    // On a free port (runs in parallel may hold the default one); the app is pointed at it below.
    private val server = SearchServer(0, "series-key").start()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.Dk)

    private var restore: (() -> Unit)? = null

    /** The config goes back to what the app ships (its instance outlives the test). */
    @After
    fun tearDown() {
        server.stop()
        restore?.invoke()
        Uncaught.check()
    }

    /** Moves the app's clock frame by frame (and real time, for the HTTP answer) until [text] shows; whether it came. */
    private fun awaitText(text: String): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return true
            Thread.sleep(10)
        }
        return false
    }

    @Test
    fun theSeriesPageListsTheSeriesBooksAndOpensOne() {
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "dr-2", "title": "Dragon Dusk", "isbn": "9788700000202", "material_type": "ebook", "collection_id": "dragons", "collection_volume_number": 2},
            {"id": "dr-1", "title": "Dragon Dawn", "isbn": "9788700000201", "material_type": "ebook", "collection_id": "dragons", "collection_volume_number": 1},
            {"id": "sea-1", "title": "Sea Stories", "isbn": "9788700000203", "material_type": "ebook", "collection_id": "seas"}]""")
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("series-job@example.com")
        val config = FirebaseRemoteConfig.getInstance(activity.projects.firebaseApp)
        val shipped = config.all.mapValues { it.value.asString() as Any }
        restore = { config.setDefaultsAsync(shipped) }
        config.setDefaultsAsync(shipped + ("search_books" to server.configJson(SearchServer.BOOKS_ENGINE)))
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        done(db.document("shared/material/collections/dragons").set(mapOf("collection_title" to "The Dragon Saga")))

        // As the library opens a collection (MainActivity.navigateFromFragmentArgs, LibraryFragment).
        activity.navigateTo(R.id.libraryCollectionFragment, bundleOf("materialCollectionId" to "dragons"))
        idle()
        assertTrue("series title", awaitText("The Dragon Saga"))
        assertTrue("first volume", awaitText("Dragon Dawn"))
        // In volume order (the series' order key, BookSearchRoute's PartOfSeries sort), not the order the service holds them.
        assertTrue(compose.onNodeWithText("Dragon Dawn").fetchSemanticsNode().boundsInRoot.top < compose.onNodeWithText("Dragon Dusk").fetchSemanticsNode().boundsInRoot.top)
        assertEquals(0, compose.onAllNodesWithText("Sea Stories").fetchSemanticsNodes().size)

        compose.onNodeWithText("Dragon Dusk").performClick()
        idle()
        assertEquals(R.id.about_book_destination, activity.navController().currentDestination?.id)
        assertEquals("9788700000202", activity.navController().currentBackStackEntry?.arguments?.getString("isbn"))
    }
}

package com.dorbelia.library.audio_book

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import org.junit.Before
import android.app.Application
import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.dorbelia.core.models.AudioBookProgress
import org.junit.Assert.assertFalse
import androidx.media3.common.Player
import androidx.navigation.fragment.NavHostFragment
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.OpenedBook
import com.dorbelia.core.models.StatsDayBucket
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.sun.net.httpserver.HttpServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration

/** Playing a borrowed audiobook: home opens AudioPlayerFragment, its playlist plays in AudioPlayerService. */
@RunWith(RobolectricTestRunner::class)
class AudioBookJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
        const val ISBN = "9788733333330"
    }

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.No)

    @get:Rule val compose = createEmptyComposeRule()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    private var activityController: ActivityController<MainActivity>? = null
    private var serviceController: ServiceController<AudioPlayerService>? = null

    /** Ends the service and the activity, so no subscription of this test outlives it into the next. */
    @After
    fun stop() {
        serviceController?.destroy()
        activityController?.pause()?.stop()?.destroy()
        idle()
        server.stop(0)
        Uncaught.check()
    }

    /** Ten seconds of ADTS AAC frames (mono, 44.1 kHz), a packed-audio HLS segment. */
    private fun segment(): ByteArray = ByteArrayOutputStream().apply {
        val payload = byteArrayOf(0x01, 0x40, 0x20, 0x07)
        val len = 7 + payload.size
        repeat(431) {
            write(byteArrayOf(0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(), ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte()))
            write(payload)
        }
    }.toByteArray()

    /** Serves the book's stream as the stream host does: an HLS playlist and its one segment. */
    private fun serveStream(): String {
        val files = mapOf(
            "/$ISBN/playlist.m3u8" to "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray(),
            "/$ISBN/seg0.aac" to segment(),
        )
        server.createContext("/") { ex ->
            val body = files[ex.requestURI.path]
            if (body == null) ex.sendResponseHeaders(404, -1) else { ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/$ISBN/playlist.m3u8"
    }

    private val main get() = shadowOf(Looper.getMainLooper())

    private lateinit var uid: String

    /** Signs a user in with an audiobook loan (a1) of ISBN streaming from [playlistUrl], and home opens it. */
    private fun openLoan(playlistUrl: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { activityController = it }.get()
        activity.setCountry(Country.No)
        idle()
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("audiobook-job@example.com")
        activity.navigateHome(); idle() // the login's way back once signed in
        done(db.document("shared/material/isbns/$ISBN").set(mapOf("title" to "Night Ferry", "material_type" to "audiobook", "playlist_url" to playlistUrl)))
        val loanDoc = db.document("shared/application_data/loans/a1")
        done(loanDoc.set(mapOf("uid" to uid, "material_id" to ISBN, "title" to "Night Ferry", "author" to listOf("B. Teller"), "material_type" to "audiobook", "active" to true, "license" to mapOf("id" to "x", "type" to "publizon"))))
        val loan = Loan.fromMap(done(loanDoc.get()).data!!, "a1")
        // The user's device list, as signing in on this device leaves it (the player stops without it).
        done(db.document("shared/application_data/devices/$uid").set(mapOf("devices" to emptyList<Any>())))
        // Robolectric records bindService but creates no service: a test does the system's part.
        shadowOf(activity.application).declareComponentUnbindable(ComponentName(activity.application, AudioPlayerService::class.java))
        // Home opens an audiobook loan as its shelf item does (CheckoutOpener): the loan, no book path.
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        activity.navigateFromFragmentArgs(home, Bundle().apply { putParcelable("loan", loan) })
        return activity
    }

    /** The player's return control opens the loan popup; its Return now finishes the book (finish_loan) and leaves the player. */
    @Test
    fun finishingTheBookFromThePlayerEndsTheLoanAndLeavesThePlayer() {
        val activity = openLoan("http://127.0.0.1:1/$ISBN/playlist.m3u8")
        idle()
        assertEquals(R.id.audiobook_fragment, activity.navController().currentDestination?.id)
        compose.onNodeWithText("Return").performClick()
        compose.onNodeWithText("Return now").performClick()
        val loanDoc = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/loans/a1")
        assertTrue("loan not ended", awaitUntil { done(loanDoc.get()).getBoolean("active") == false })
        assertEquals(true, done(loanDoc.get()).getBoolean("finished"))
        // Opening the loan put the book among her opened books, and finishing it counts in today's finished books (the group page's stats).
        val user = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/users/$uid")
        assertEquals(BookType.Audiobook, OpenedBook.fromMap(done(user.collection("opened_books").document(ISBN).get()).data.orEmpty(), ISBN).type)
        val today = DateTime().toString("yyyy-MM-dd")
        val day = done(user.collection("reading_stats").document(today.take(4)).get()).get(today) as Map<*, *>?
        assertEquals(1, StatsDayBucket.fromMap(day.orEmpty(), today).finishedBooks.audiobook)
        assertTrue("still on the player", awaitUntil { activity.navController().currentDestination?.id != R.id.audiobook_fragment })
    }

    /** A device online, as Robolectric's default network isn't (no validated internet). */
    private fun online() {
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /** A stream that can't be played: the service reports it to the session, and the player says so. */
    @Test
    fun aStreamThatFailsShowsThePlaybackError() {
        online()
        val activity = openLoan("http://127.0.0.1:1/$ISBN/playlist.m3u8")
        val app = activity.application
        assertTrue(awaitUntil { compose.waitForIdle(); shadowOf(app).peekNextStartedService() != null })
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(AudioPlayerService::class.java, intent).create().also { serviceController = it }.get()
        shadowOf(app).boundServiceConnections.single().onServiceConnected(ComponentName(app, AudioPlayerService::class.java), service.onBind(intent))
        assertTrue("no error shown", awaitUntil(tries = 400) { main.idleFor(Duration.ofMillis(100)); compose.onAllNodes(hasText(app.getString(R.string.audio_playback_error), substring = true)).fetchSemanticsNodes().isNotEmpty() })
    }

    /** A call that rings after the app was in the background (the player stopped and started again) still pauses the book. */
    @Test
    fun aCallAfterTheAppCameBackPausesTheBook() {
        online()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val activity = openLoan(serveStream())
        assertTrue(awaitUntil { compose.waitForIdle(); shadowOf(app).peekNextStartedService() != null })
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(AudioPlayerService::class.java, intent).create().also { serviceController = it }.get()
        shadowOf(app).boundServiceConnections.single().onServiceConnected(ComponentName(app, AudioPlayerService::class.java), service.onBind(intent))
        idle()
        activityController!!.pause().stop(); idle()
        activityController!!.restart().resume(); idle()
        compose.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasText("Night Ferry")) and hasContentDescription(app.getString(R.string.listen))).performClick()
        assertTrue(service.player!!.playWhenReady)
        shadowOf(activity.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING)
        idle()
        assertFalse(service.player!!.playWhenReady)
    }

    @Test
    fun playingABorrowedAudiobookStartsTheServiceAndSavesTheProgress() {
        online()
        val activity = openLoan(serveStream())
        val app = activity.application
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        val component = ComponentName(app, AudioPlayerService::class.java)
        assertTrue(awaitUntil { compose.waitForIdle(); shadowOf(app).peekNextStartedService() != null })
        assertEquals(R.id.audiobook_fragment, activity.navController().currentDestination?.id)
        compose.onNodeWithText("Night Ferry").assertExists()
        compose.onNodeWithText("B. Teller").assertExists()

        // What Android does on bindService: creates the service, binds it with the app's intent, connects the app.
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(AudioPlayerService::class.java, intent).create().also { serviceController = it }.get()
        shadowOf(app).boundServiceConnections.single().onServiceConnected(component, service.onBind(intent))
        idle()
        assertEquals(1, service.player!!.mediaItemCount)
        val session = service.playbackCallback!!.target as app.audio.AudioSession

        // Play on the player screen: the service's player starts and the session records it.
        val playPause = compose.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasText("Night Ferry")) and (hasContentDescription(app.getString(R.string.listen)) or hasContentDescription(app.getString(R.string.pause))))
        playPause.performClick()
        val player = service.player!!
        assertTrue(player.playWhenReady)
        assertTrue(session.playerStateFlow.value.isPlaying)
        assertTrue("never played", awaitUntil(tries = 200) { main.idleFor(Duration.ofMillis(20)); player.isPlaying })
        main.idleFor(Duration.ofSeconds(1))

        // The service's progress tick (every 5 s) saves the position heard as the book's progress.
        val progress = db.document("shared/application_data/users/$uid/book_progress/$ISBN")
        assertTrue("no progress saved", awaitUntil(tries = 400, pauseMs = 20) { done(progress.get()).exists() })
        val saved = AudioBookProgress.fromMap(done(progress.get()).data!!, ISBN)
        assertTrue(saved.progress > 0.0)
        assertEquals(ISBN, saved.materialId)

        playPause.performClick()
        idle()
        assertFalse(player.playWhenReady)
        assertFalse(session.playerStateFlow.value.isPlaying)

        // Pausing records the listening session in the stats.
        val stats = db.collection("shared/application_data/users/$uid/inbound_stats/audiobook/entries")
        assertTrue("no listening stat", awaitUntil { done(stats.get()).documents.isNotEmpty() })
        val stat = done(stats.get()).documents.single()
        assertEquals("a1", stat.getString("loan_id"))
        assertTrue(stat.getLong("duration_seconds")!! >= 5)
        // The backend folds it into the day's listening, as the profile's stats read them.
        val days = session.statsRepository.getStatsForYear(uid, DateTime().year.toString()).test()
        assertTrue("no listening in the stats", awaitUntil { days.values().lastOrNull()?.values?.sumOf { it.audiobook.durationSeconds }?.toLong() == stat.getLong("duration_seconds") })

        // The session is the app's one: a loan the player opens later in the run (AudioPlayerFragment sets it) has its listening recorded under that loan.
        session.loan = Loan.fromMap(done(db.document("shared/application_data/loans/a1").get()).data!!, "a2")
        playPause.performClick(); Thread.sleep(1_100); playPause.performClick(); idle()
        assertTrue("not under the loan played", awaitUntil { done(stats.get()).documents.any { it.getString("loan_id") == "a2" } })

        // Heard to its end: the progress tick after the end leaves the play/pause state as the listener set it, so pausing then records the listening.
        playPause.performClick()
        assertTrue("never ended", awaitUntil(tries = 600) { main.idleFor(Duration.ofMillis(50)); player.playbackState == Player.STATE_ENDED })
        Thread.sleep(5_200); idle()
        playPause.performClick(); idle()
        assertTrue("the listening up to the end not recorded", awaitUntil { done(stats.get()).documents.count { it.getString("loan_id") == "a2" } == 2 })
    }
}

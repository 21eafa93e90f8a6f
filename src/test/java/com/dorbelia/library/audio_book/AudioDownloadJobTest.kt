package com.dorbelia.library.audio_book

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import org.junit.Before
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import java.time.Duration
import androidx.media3.exoplayer.offline.DownloadService
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.Loan
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/** The player's download action downloads a borrowed audiobook through AudioDownloadService (Media3); it then plays offline. */
@RunWith(RobolectricTestRunner::class)
class AudioDownloadJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
        const val ISBN = "9788744444447"
    }

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.No)

    @get:Rule val compose = createEmptyComposeRule()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val segmentsServed = mutableListOf<String>()

    private var activityController: ActivityController<MainActivity>? = null
    private var playerController: ServiceController<AudioPlayerService>? = null
    private var downloadController: ServiceController<AudioDownloadService>? = null

    @After
    fun stop() {
        downloadController?.destroy()
        playerController?.destroy()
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
            synchronized(segmentsServed) { segmentsServed += ex.requestURI.path }
            if (body == null) ex.sendResponseHeaders(404, -1) else { ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/$ISBN/playlist.m3u8"
    }

    /** What Android does with each startService for the download service: one service gets every intent. */
    private fun deliverDownloadIntents(app: Application) {
        while (true) {
            val intent: Intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className != AudioDownloadService::class.java.name) continue
            val controller = downloadController
                ?: Robolectric.buildService(AudioDownloadService::class.java, intent).create().also { downloadController = it }
            controller.get().onStartCommand(intent, 0, 1)
        }
    }

    private val main get() = shadowOf(Looper.getMainLooper())

    @Test
    fun aDownloadedAudiobookIsRecordedAndPlaysOffline() {
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { activityController = it }.get()
        activity.setCountry(Country.No)
        idle()
        val app = activity.application
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("audiodownload-job@example.com")
        activity.navigateHome(); idle() // the login's way back once signed in
        val playlistUrl = serveStream()
        done(db.document("shared/material/isbns/$ISBN").set(mapOf("title" to "Harbour Lights", "material_type" to "audiobook", "playlist_url" to playlistUrl)))
        val loanDoc = db.document("shared/application_data/loans/d1")
        done(loanDoc.set(mapOf("uid" to uid, "material_id" to ISBN, "title" to "Harbour Lights", "author" to listOf("C. Keeper"), "material_type" to "audiobook", "active" to true, "license" to mapOf("id" to "x", "type" to "publizon"))))
        val loan = Loan.fromMap(done(loanDoc.get()).data!!, "d1")
        done(db.document("shared/application_data/devices/$uid").set(mapOf("devices" to emptyList<Any>())))
        val playerComponent = ComponentName(app, AudioPlayerService::class.java)
        shadowOf(app).declareComponentUnbindable(playerComponent)
        // As Android does: unbinding calls no onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)

        // Home opens the audiobook loan; the player screen starts and binds the player service.
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        activity.navigateFromFragmentArgs(home, Bundle().apply { putParcelable("loan", loan) })
        assertTrue(awaitUntil { compose.waitForIdle(); shadowOf(app).peekNextStartedService() != null })
        val playerIntent = shadowOf(app).nextStartedService
        val player = Robolectric.buildService(AudioPlayerService::class.java, playerIntent).create().also { playerController = it }.get()
        shadowOf(app).boundServiceConnections.single().onServiceConnected(playerComponent, player.onBind(playerIntent))
        idle()
        assertEquals(1, player.player!!.mediaItemCount)

        // The player screen's download action: the book is prepared and handed to the download service.
        compose.onNodeWithText(app.getString(R.string.download_label)).performClick()
        assertTrue("not downloaded", awaitUntil(tries = 300) {
            deliverDownloadIntents(app)
            AudioDownloadService.downloadStatuses.value!!["d1"]?.state == DownloadState.Finished
        })

        // Recorded: Media3's download index holds the finished download under the loan id, its
        // segment was fetched, and the stream URL is kept for playing offline.
        assertEquals(DownloadState.Finished, AudioDownloadService.getDownloadStatus(app, "d1").state)
        assertTrue(synchronized(segmentsServed) { "/$ISBN/seg0.aac" in segmentsServed })
        assertEquals(playlistUrl, PreferenceManager.getDefaultSharedPreferences(app).getString("d1", null))
        compose.onNodeWithText(app.getString(R.string.downloaded)).assertExists()

        // Later, offline: the player is left and its bar dismissed (the session stops the service),
        // the stream host is gone, and home opens the book again with its download status.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.home, activity.navController().currentDestination?.id)
        activity.onPlayerBarDismissed()
        idle()
        playerController!!.destroy()
        playerController = null
        server.stop(0)
        val homeAgain = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        activity.navigateFromFragmentArgs(homeAgain, Bundle().apply {
            putParcelable("loan", loan)
            putParcelable("download_status", AudioDownloadService.getDownloadStatus(app, "d1"))
        })
        assertTrue(awaitUntil { compose.waitForIdle(); shadowOf(app).peekNextStartedService() != null })
        val offlineIntent = shadowOf(app).nextStartedService
        // No stream is asked for: the service is told to play the download (the URL kept for it).
        assertEquals("", offlineIntent.getStringExtra("streamUrl"))
        val offline = Robolectric.buildService(AudioPlayerService::class.java, offlineIntent).create().also { playerController = it }.get()
        shadowOf(app).boundServiceConnections.single().onServiceConnected(playerComponent, offline.onBind(offlineIntent))
        idle()
        // The downloaded book plays from the download cache, the stream host being unreachable.
        compose.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasText("Harbour Lights")) and (hasContentDescription(app.getString(R.string.listen)) or hasContentDescription(app.getString(R.string.pause)))).performClick()
        assertTrue("not played offline", awaitUntil(tries = 200) { main.idleFor(Duration.ofMillis(20)); offline.player!!.isPlaying })
    }
}

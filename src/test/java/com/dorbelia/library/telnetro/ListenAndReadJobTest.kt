package com.dorbelia.library.telnetro

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import testsupport.online
import android.os.Bundle
import android.os.Looper
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.reader.ReaderMode
import app.reader.listen.ListenSource
import app.reader.ui.ToggleFlagLambda
import app.reader.ui.startAudioBookCoroutine
import app.ui.components.DisposableEffectLambda
import app.ui.components.PlayerSeekCallback
import app.main.DispatchAction
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Loan
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.sun.net.httpserver.HttpServer
import com.telnetro.readingsystem.exception.ApiKeyNotSetException
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.net.InetSocketAddress
import java.time.Duration

/**
 * Listen and read: the reader's listen button (BookReaderLayout's, shown once the engine
 * has the book and the setup offers a listen mode) reads a TTS book aloud, and for an audiobook opens
 * the player card, whose Play runs ReaderViewModel.startListening through startAudioBookCoroutine.
 * The engine's licence stand-in refuses, so the reader's screen stops at its licence check and the
 * card can't be drawn here: the test opens the reader from home and runs the calls on its view model.
 */
@RunWith(RobolectricTestRunner::class)
class ListenAndReadJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun setUp() { Uncaught.install(); System.setProperty("robolectric.createActivityContexts", "true") }

        @AfterClass @JvmStatic
        fun plainContexts() { System.clearProperty("robolectric.createActivityContexts") }

        /** The audiobook edition of the e-book. */
        const val AUDIO = "9788733333336"
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() { server.stop(0); Uncaught.check() }

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.No)

    /** A one-segment HLS stream of twenty seconds of ADTS AAC frames; its playlist address. */
    private fun serveStream(): String {
        val frame = byteArrayOf(0xFF.toByte(), 0xF1.toByte(), 0x50, 0x40, 0x01, 0x7F, 0xFC.toByte(), 0x01, 0x40, 0x20, 0x07)
        val files = mapOf(
            "/playlist.m3u8" to "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:20\n#EXTINF:20.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray(),
            "/seg0.aac" to ByteArray(862 * frame.size) { frame[it % frame.size] },
        )
        server.createContext("/") { ex -> val body = files.getValue(ex.requestURI.path); ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
        server.start()
        return "http://127.0.0.1:${server.address.port}/playlist.m3u8"
    }

    @Test
    fun theListenButtonBorrowsTheAudiobookEditionAndPlaysIt() {
        online()
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get().apply { setCountry(Country.No); idle() }
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("listen-read@example.com")
        done(db.document("shared/application_data/organizations/school1").set(mapOf("name" to "Harbour School")))
        done(db.document("shared/application_data/users/$uid").set(mapOf("selected_organization" to "school1", "organization_origins" to mapOf("school1" to listOf(mapOf("context" to "education")))), SetOptions.merge()))
        val url = serveStream()
        done(db.document("shared/material/isbns/9788722222229").set(mapOf("title" to "Glass Harbour", "material_type" to "ebook",
            "relationships" to listOf(mapOf("kind" to "edition", "material_id" to AUDIO, "material_type" to "audiobook")))))
        done(db.document("shared/material/isbns/$AUDIO").set(mapOf("title" to "Glass Harbour", "material_type" to "audiobook", "is_listen_and_read" to true, "playlist_url" to url)))
        val loan = Loan.fromMap(mapOf("uid" to uid, "material_id" to "9788722222229", "title" to "Glass Harbour", "material_type" to "ebook", "active" to true, "license" to mapOf("id" to "x", "type" to "publizon")), "l1")

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.navigateHome() // LoginFragment's way back once signed in
        idle()
        activity.navigateFromFragmentArgs(host.childFragmentManager.primaryNavigationFragment!!, Bundle().apply { putParcelable("loan", loan); putString("bookPath", "/none.epub") })
        assertThrows(ApiKeyNotSetException::class.java) { idle() }
        val viewModel = (host.childFragmentManager.primaryNavigationFragment as TelnetroFragment).viewModel
        // The reader's setup offers the audiobook mode: a school user, online, and the book has an audiobook edition.
        assertTrue("no audiobook mode", awaitUntil { ReaderMode.AudioBook in viewModel.audioBookTypes.value })

        // A publication offering TTS puts its mode first (PublicationLoadedHandler): the listen button then reads the
        // book aloud with its TtsPlayer (built once the engine has the publication, so not here) and borrows nothing.
        viewModel.audioBookTypes.value = listOf(ReaderMode.TTS) + viewModel.audioBookTypes.value
        viewModel.viewModelScope.launch { viewModel.startListening(ListenSource(viewModel.audioBookTypes.value.first())) }
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofMillis(500))
        assertTrue("borrowed", viewModel.audioPlaybackState.value == null && done(db.collection("shared/application_data/loans").whereEqualTo("material_id", AUDIO).get()).isEmpty)

        // What the player card's Play runs once the onboarding is done (ReaderScreenContent's startListening).
        val loading = mutableStateOf(false)
        viewModel.viewModelScope.launch { startAudioBookCoroutine({ viewModel.startListening(ListenSource(ReaderMode.AudioBook)) }, loading) }
        assertTrue("never played", awaitUntil(tries = 200) { main.idleFor(Duration.ofMillis(20)); viewModel.audioPlaybackState.value?.player?.isPlaying == true })
        val player = viewModel.audioPlaybackState.value!!
        assertEquals(listOf(AUDIO, url, "l1", true), listOf(player.loan.materialId, player.url, player.ebookLoanId, player.loan.isListenAndRead))
        assertTrue(!loading.value)
        // The card's slider (ToggleFlagLambda, as AnimatedPanelLambda hands it to the card) seeks the player; its position effect (observeSeeking's timer) brings the
        // playing position to the card every 5 s.
        val seeking = mutableStateOf(false)
        DisposableEffectLambda(player, viewModel.viewModelScope, seeking, 0)(DisposableEffectScope())
        ToggleFlagLambda(seeking, player)(8000f); ToggleFlagLambda(player, seeking)(8000L)
        assertTrue("not sought", !seeking.value && player.player.currentPosition >= 8000)
        assertTrue("no tick", awaitUntil(tries = 400) { main.idleFor(Duration.ofMillis(20)); player.playbackStateFlow.value.currentPosition > 8000 })
        // Paused by the card's play button (DispatchAction kind 17), its position is saved as listen-and-read progress.
        main.idleFor(Duration.ofMillis(500))
        DispatchAction(17, player, player.playbackStateFlow)()
        assertTrue("not paused", !player.player.playWhenReady && !player.playbackStateFlow.value.isPlaying)
        assertTrue("not saved", awaitUntil(tries = 200) { done(db.document("shared/application_data/users/$uid/book_progress_listen_and_read/$AUDIO").get()).exists() })
        // The card's skip back (PlayerSeekCallback kind 4) goes 15 s back, not before the start.
        val paused = player.player.currentPosition
        PlayerSeekCallback(player, 4)()
        assertEquals(maxOf(0L, paused - 15000), player.player.currentPosition)
        player.stopPlayback()
    }
}

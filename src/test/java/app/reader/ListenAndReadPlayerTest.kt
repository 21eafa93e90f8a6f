package app.reader

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import xmlmodel.LocalizableString
import com.telnetro.readingsystem.base.TtsUtteranceData
import com.telnetro.readingsystem.base.TelnetroTtsSynthesizer
import androidx.test.core.app.ApplicationProvider
import android.speech.tts.TextToSpeech
import app.catalog.ActionDispatcher
import app.library2.BookProgressRepository
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.AudiobookStatEntry
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.Profile
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.awaitUntil
import testsupport.done
import testsupport.signUp
import testsupport.standIn
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import app.reader.ui.LoadReaderCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The rule listen-and-read rests on: the player streams the audiobook, its position goes to
 * book_progress_listen_and_read (SaveProgressLauncher), and a player started again resumes there,
 * two seconds early (BookmarkSyncJob). The reader builds it in ReaderViewModel.startAudioBook.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListenAndReadPlayerTest {
    private val standIn = standIn()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val stats = mutableListOf<AudiobookStatEntry>()

    @After
    fun stop() = server.stop(0)

    /** Serves a one-segment HLS stream of twenty seconds of ADTS AAC frames; its playlist address. */
    private fun serveStream(): String {
        val segment = ByteArrayOutputStream().apply {
            repeat(862) { write(byteArrayOf(0xFF.toByte(), 0xF1.toByte(), 0x50, 0x40, 0x01, 0x7F, 0xFC.toByte(), 0x01, 0x40, 0x20, 0x07)) }
        }.toByteArray()
        val files = mapOf(
            "/playlist.m3u8" to "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:20\n#EXTINF:20.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray(),
            "/seg0.aac" to segment,
        )
        server.createContext("/") { ex ->
            val body = files[ex.requestURI.path]
            if (body == null) ex.sendResponseHeaders(404, -1) else { ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/playlist.m3u8"
    }

    private fun startPlayer(url: String, loan: Loan) = AudioBookPlayer(
        standIn.context, url, loan, "ebook-loan-1", BookProgressRepository(standIn.auth, standIn.paths),
        { stats.add(it) }, { Profile.fromMap(emptyMap(), "") },
    ).also { player -> player.launch { BookmarkSyncJob(player).run() } }

    @Test
    fun thePlayerStreamsSavesItsPositionAndResumesThere() {
        val uid = standIn.firebaseAuth.signUp("listen-read@example.org")
        val loan = Loan.fromMap(mapOf("uid" to uid, "material_id" to ISBN, "title" to "Tide Tables", "material_type" to "audiobook", "active" to true, "license" to mapOf("id" to "x", "type" to "publizon")), "lr1")
        val url = serveStream()
        val first = startPlayer(url, loan)
        assertTrue("never prepared", awaitUntil { first.player.mediaItemCount == 1 })
        first.player.play()
        val main = shadowOf(Looper.getMainLooper())
        assertTrue("never played", awaitUntil(tries = 200) { main.idleFor(Duration.ofMillis(20)); first.player.isPlaying })

        // The player card's slider lets go at 0:08; the card's position read keeps it; the position is saved.
        first.seekTo(8_000)
        assertTrue(awaitUntil { first.playbackState.value.totalDuration > 0 })
        assertTrue((ActionDispatcher(24, first).invoke() as Long) >= 8_000)
        first.launch { SaveProgressLauncher(first, 0.4).run() }
        val stored = standIn.paths.userDocument(uid).collection("book_progress_listen_and_read").document(ISBN)
        assertTrue("not saved", awaitUntil { done(stored.get()).exists() })
        assertEquals(8L, AudioBookProgress.fromMap(done(stored.get()).data!!, ISBN).timestampSeconds)
        // Headphones unplugged: the player pauses (its builder handles audio becoming noisy, as the first commit's does).
        assertTrue("still playing aloud", awaitUntil { standIn.context.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); main.idle(); !first.player.playWhenReady })
        first.stopPlayback()

        // Started again, it resumes two seconds before the saved point.
        val again = startPlayer(url, loan)
        assertTrue("not restored", awaitUntil { again.player.mediaItemCount == 1 && again.player.currentPosition == 6_000L })
        again.stopPlayback()
    }


    /** Reading aloud (TtsPlayer's synthesizer): once the engine reports an utterance done, the next queued one is spoken. */
    @Test
    fun readingAloudSpeaksTheQueuedUtterancesInTurn() {
        val tts = TextToSpeech(ApplicationProvider.getApplicationContext()) {}
        val synthesizer = TelnetroTtsSynthesizer(tts).apply { init(TtsCallbacks()) }
        synthesizer.addUtterance(TtsUtteranceData(0, 1, null, LocalizableString(null, "en", "The tide came in.")))
        synthesizer.addUtterance(TtsUtteranceData(0, 2, null, LocalizableString(null, "en", "The boats rose.")))
        synthesizer.play()
        shadowOf(Looper.getMainLooper()).idle() // the stand-in engine reports each utterance started, then done
        assertEquals(listOf("The tide came in.", "The boats rose."), shadowOf(tts).spokenTextList)
    }

    /** Reading aloud waits for the reader view while the page shown is behind the spoken place, however often the engine says so. */
    @Test
    fun readingAloudKeepsWaitingWhileTheReaderViewIsBehind() {
        val layer = proxyOf<ReaderViewAnnotationLayer> { null }
        val readerView = proxyOf<ReaderView> { if (it == "createAnnotationLayer") layer else null }
        val player = TtsPlayer(proxyOf { null }, ReaderSettingsV2.BackgroundColor.Light, proxyOf { null }, readerView,
            ReaderBookmarks(ApplicationProvider.getApplicationContext()) {}, proxyOf { null }) {}
        player.job.cancel() // no publication to set up
        player.timelinePosition = SyncMediaTimelinePositionData(3, 200)
        val waiting = SyncMediaWaitingEngineEventData(type = EngineEventDataType.SYNC_MEDIA_WAITING, approximateElapsedTimeMs = 0,
            syncMediaTimelinePosition = SyncMediaTimelinePositionData(3, 500), waitingForMediaObjectRenderers = false, waitingForReaderViewSynchronization = true)
        repeat(2) { player.playerEventListener.onWaiting(waiting); assertTrue(player.waitingForSyncState.value) }
    }

    /** The listen button of a book whose one way to listen is its audiobook (ReadingModeSelector): past the onboarding, the audiobook is chosen. */
    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun listeningPastTheOnboardingChoosesTheAudiobook() {
        var chosen: ReaderMode? = null
        val closed = CoroutineScope(Job().apply { cancel() }) // the sheet is left alone
        runBlocking {
            LoadReaderCoroutine(ReaderViewState(completedListenAndReadOnboarding = true), { mode: ReaderMode -> chosen = mode }, mutableStateOf(false),
                mutableStateOf(null), mutableStateOf(null), closed, ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(1f)),
                mutableStateOf(false), mutableStateOf(false), null)(closed)
        }
        assertEquals(ReaderMode.AudioBook, chosen)
    }

    /** An engine-side object answering each call by its method name. */
    private inline fun <reified T> proxyOf(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private companion object {
        const val ISBN = "9788704444441"
    }
}

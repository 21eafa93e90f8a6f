package app.audio

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.auth.AuthClient
import app.books.repo.BookRepository
import app.books.repo.ConnectivityMonitor
import app.downloads.RemoteConfigManager
import app.downloads.Result
import app.downloads2.LoanSyncJob
import app.library2.AudioBookProgressLoader
import app.library2.BookProgressRepository
import app.library2.EbookProgressLoader
import app.library2.GroupRepository
import app.library2.LoanRepository
import app.library2.OrganizationRepositoryImpl
import app.library2.RefsInitializer
import app.library2.StatsRepository
import app.library2.UserRepository
import app.library3.CoverUrlBuilder
import app.library3.LoanStore
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.BBVersion
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.Loan
import com.dorbelia.library.audio_book.AudioPlayerService
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandIn
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.settled
import testsupport.signUp
import testsupport.standIn

/** Listening to a borrowed audiobook: its playlist reaches the player, and progress is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioSessionTest {
    private val standIn: StandIn = standIn()
    private val context: Context get() = standIn.context
    private val progressRepository = BookProgressRepository(standIn.auth, standIn.paths)
    private val users = UserRepository(standIn.auth, standIn.paths, standIn.projects, RemoteConfigManager(standIn.projects), standIn.context)
    /**
     * The session under test; the tests read its flows and also set its fields directly.
     */
    private val session = AudioSession(progressRepository, StatsRepository(standIn.paths, standIn.auth, BBVersion(standIn.context), standIn.context), users, standIn.context)

    /** Signs a listener up with a library, borrows the audiobook through the loan callable; the loan. */
    private fun borrowAudiobook(email: String): Pair<String, Loan> {
        val paths = standIn.paths
        val uid = standIn.firebaseAuth.signUp(email)
        // The user is listed under lib-1, whose loan period is seeded next; both exist before the
        // loan is requested.
        done(paths.userDocument(uid).set(mapOf("organizations" to listOf("lib-1"))))
        done(paths.applicationDataDocument.collection("organizations").document("lib-1").set(mapOf("loan_period_days" to 14L)))
        // The material record marks the book as an audiobook and carries the playlist URL, which
        // the first test expects back as the stream URL.
        done(paths.sharedRoot.document("material").collection("isbns").document(ISBN).set(mapOf(
            "material_type" to "audiobook", "title" to "Lydbogen", "author" to listOf("A. Forfatter"), "playlist_url" to PLAYLIST)))
        val loans = LoanRepository(standIn.auth, paths, standIn.projects)
        // requestLoan suspends, so it runs blocking. The loan is then read back through
        // observeLoan, not taken from the request's result.
        runBlocking { loans.requestLoan("LoanManager-request_loan", mapOf("materialId" to ISBN)) }
        val loan = settled(loans.observeLoan(ISBN).test()).value as Loan
        return uid to loan
    }

    @Test
    fun theLoansPlaylistReachesThePlayerWhichResumesAtTheSavedPosition() {
        val (uid, loan) = borrowAudiobook("listener@example.org")
        // Listened to before: half an hour in, at 1.5x.
        done(standIn.paths.bookProgressDocument(uid, ISBN).set(
            AudioBookProgress(ISBN, 0.25, materialId = ISBN, playbackSpeed = 1.5f, timestampSeconds = 1800).map))

        val projects = standIn.projects
        val organizations = OrganizationRepositoryImpl(standIn.paths, users, RemoteConfigManager(projects), projects)
        val viewModel = AudioLoanViewModel(
            progressRepository, BookRepository(standIn.paths, projects), LoanRepository(standIn.auth, standIn.paths, projects),
            ConnectivityMonitor(context), users, organizations, projects, CoverUrlBuilder(RemoteConfigManager(projects)), session,
            LoanStore(users, GroupRepository(standIn.paths, users, projects, context), organizations, RefsInitializer(standIn.auth, AuthClient(), standIn.paths)),
        )
        session.loan = loan
        viewModel.loanFlow.onNext(loan)
        // loadLoan's settled result is handed back by hand to onLoanLoaded, and streamUrlFlow is
        // read right after.
        viewModel.onLoanLoaded(settled(viewModel.loadLoan(loan).test()))
        val streamUrl = viewModel.streamUrlFlow.value!!
        assertEquals(PLAYLIST, streamUrl)

        // What the player screen hands the service; Android creates it, binds it and connects the session.
        val intent = Intent(context, AudioPlayerService::class.java)
            .putExtra("loan", loan).putExtra("streamUrl", streamUrl).putExtra("coverUrl", "")
        // Only onCreate has run on the service at this point; binding is arranged next.
        val controller = Robolectric.buildService(AudioPlayerService::class.java, intent).create()
        val service = controller.get()
        // Registers this service's binder for its component, so the bindService below connects to
        // this same instance.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, AudioPlayerService::class.java), service.onBind(intent))
        val connection = AudioServiceConnection(session, session, LoanSyncJob(viewModel))
        session.serviceIntent = intent
        session.serviceConnection = connection
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)

        val player = service.player!!
        // The speed is polled, not read at once, because it arrives after the connection; 1.5 is
        // the speed saved before the player opened.
        assertTrue("the saved speed never reached the player", awaitUntil { player.playbackParameters.speed == 1.5f })
        assertTrue(session.isServiceBound.value!!)
        assertEquals("Lydbogen", service.notificationTitle)
        assertEquals(1, player.mediaItemCount)
        assertEquals(PLAYLIST, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The 1,800 saved seconds become 1,800,000 ms, so the player resumed at the saved position
        // although nothing can be loaded from the playlist.
        assertEquals(1_800_000L, player.currentPosition)
        assertEquals(1.5f, session.playerStateFlow.value.playbackSpeed)

        // release unbinds the service, so isServiceBound turns false; destroying the controller
        // afterwards ends the service.
        session.release()
        assertFalse(session.isServiceBound.value!!)
        controller.destroy()
    }

    @Test
    fun theBackgroundJobSavesThePositionInWholeSecondsOnlyOnceThereIsOne() {
        val (uid, loan) = borrowAudiobook("saver@example.org")
        session.loan = loan
        val stored = standIn.paths.bookProgressDocument(uid, ISBN)

        // Nothing heard yet: nothing saved.
        session.playerStateFlow.value = session.playerStateFlow.value.copy(currentPosition = 0L, totalDuration = 120_000L)
        // With position 0 nothing is written, which the missing document shows.
        runBlocking { session.runBackgroundJob() }
        assertFalse(done(stored.get()).exists())

        session.playerStateFlow.value = session.playerStateFlow.value.copy(
            isPlaying = true, currentPosition = 30_999L, totalDuration = 120_000L, playbackSpeed = 1.25f)
        runBlocking { session.runBackgroundJob() }
        val saved = done(stored.get()).let { AudioBookProgress.fromMap(it.data!!, it.id) }
        // The position is truncated to whole seconds: 30,999 ms is saved as 30, not rounded to 31.
        assertEquals(30L, saved.timestampSeconds)
        // Progress is the raw ratio of position to duration, 30,999 / 120,000 ≈ 0.2583, not a
        // ratio of the saved seconds.
        assertEquals(30_999.0 / 120_000, saved.progress, 1e-9)
        assertEquals(1.25f, saved.playbackSpeed)
        assertEquals(ISBN, saved.materialId)
    }

    @Test
    fun aListeningEntryIsSavedOnceThoughThePlayerIsOpenedAgain() {
        val (uid, loan) = borrowAudiobook("stats@example.org")
        session.loan = loan
        // The profile's history consent, as the progress sync sets it on each connection.
        session.stopGuard.value = true
        // Each document in this audiobook stats collection is one saved listening entry, so its
        // size counts entries.
        val entries = standIn.paths.inboundStatsEntries(uid, "audiobook")
        session.statsTracker.value.resetTimer()
        // Waiting just over a second after the timer reset means at least one whole second has
        // elapsed when saveStats runs.
        Thread.sleep(1_100)
        session.statsTracker.value.saveStats()
        // The write is not awaited, so the count is polled.
        assertTrue("not saved", awaitUntil { done(entries.get()).size() == 1 })

        // The player is closed, then opened again.
        session.release()
        idle()
        session.stopGuard.value = true
        // Gives a second entry up to 25 tries to appear and ignores the outcome; the assertion
        // after it passes only if none did.
        awaitUntil(tries = 25) { done(entries.get()).size() > 1 }
        assertEquals(1, done(entries.get()).size())
    }

    /**
     * Both loaders read the same saved document: the audio loader yields its seconds and the ebook
     * loader its progress fraction, 0.25.
     */
    @Test
    fun theProgressLoadersReadTheUsersSavedProgressOfTheBook() {
        val uid = standIn.firebaseAuth.signUp("loader@example.org")
        done(standIn.paths.bookProgressDocument(uid, ISBN).set(AudioBookProgress(ISBN, 0.25, materialId = ISBN, playbackSpeed = 1f, timestampSeconds = 1800).map))
        // apply returns an untyped value, which is cast to a Single of Result so the observer can
        // be settled.
        @Suppress("UNCHECKED_CAST")
        val audio = settled((AudioBookProgressLoader(progressRepository, uid).apply(ISBN) as Single<Result<AudioBookProgress>>).test())
        assertEquals(1800L, audio.value!!.timestampSeconds)
        @Suppress("UNCHECKED_CAST")
        val ebook = settled((EbookProgressLoader(progressRepository, uid).apply(ISBN) as Single<Result<EbookProgress>>).test())
        assertEquals(0.25, ebook.value!!.progress, 1e-9)
    }

    private companion object {
        /**
         * This ISBN keys the material record, the loan lookup and the progress document alike.
         */
        const val ISBN = "9788702000777"
        /** Nothing listens there: the player gets the playlist but can't load it. */
        const val PLAYLIST = "http://127.0.0.1:9/streams/9788702000777/playlist.m3u8"
    }
}

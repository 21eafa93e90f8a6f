/*
 * Runs three cases of ReaderActionHandler, chosen by caseIndex, and each case casts p1 to the type
 * it expects. Case 2 takes navigation data and stores a SearchHighlighter in ttsState. Case 3
 * takes a timed page-stats emission. It builds an EbookStatEntry for the previous page, pushes it
 * through statsRepository, and then keeps the new stats as the previous ones. Case 13 takes the
 * login flag and the book, records the book's language in the reader state and launches
 * BookLoadedCoroutine.
 */
package app.reader

import io.reactivex.rxjava3.schedulers.Timed
import publication.metadata.PublicationLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics

import reader.ReaderViewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.downloads.Result
import app.ui.Composables
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.EbookStatEntry
import com.dorbelia.core.models.Stat
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.exception.TelnetroException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import gc.a
import gc.b
import gc.c
import hc.B

/**
 * The kinds of ReaderActionHandler that the built code cannot run, moved out of it (2, 3 and 13, which
 * nothing constructs): they
 * read members that the rewritten ReaderViewModel does not have (ttsState, playerViewModel,
 * activeSettings, statsRepository.pushPageTurnStat) and
 * BookLoadedCoroutine, which stands nowhere. This file stays out of the build.
 */
internal fun ReaderActionHandler.invokeUnbuiltKind(p1: Any?) {
        // A caseIndex other than 2, 3 or 13 matches no branch, so the call does nothing.
        when (caseIndex) {
            2 -> { val it = p1 as ReaderPublicationNavigationData
                    // The !! on readingSystemEngine and publication throws NullPointerException if
                    // navigation data arrives before both are set.
                    viewModel.ttsState.value = SearchHighlighter(viewModel.readingSystemEngine!!.readerDocumentSearch, viewModel.readerView, viewModel.publication!!, it) }
            3 -> { val time = p1 as Timed<*>; viewModel.uiStateSubject.B(PageStatsData(null, null, null, null))
                    val prevStats = time.a as PageStatsData
                    // A stat is built only when earlier page stats exist. The first emission only
                    // stores its stats as lastPageStats further down.
                    val lastStats = viewModel.lastPageStats
                    if (lastStats != null) {
                        val now = time.b
                        val elapsedTime = abs(TimeUnit.SECONDS.convert(now, time.c) - viewModel.lastUpdateMillis)
                        viewModel.lastUpdateMillis = 0L
                        if (elapsedTime < 0) { Log.e(viewModel.TAG, "[pushPageTurnStat] negative durationSeconds $elapsedTime"); FirebaseCrashlytics.getInstance().log(viewModel.TAG + " " + "[pushPageTurnStat] negative durationSeconds $elapsedTime") } else {
                            val words = lastStats.wordCount ?: 0
                            // Words per minute from the word count and the elapsed seconds. For
                            // example, 300 words over 120 seconds gives 300 / 2.0 = 150.0. Zero
                            // elapsed gives 0.0 instead of dividing by zero.
                            val wpm = if (elapsedTime > 0) words / (elapsedTime / 60.0) else 0.0
                            // Pre-paginated publications are reported as fixed-layout; any other
                            // layout, or a null publication, is reported as flow.
                            val renderMode = if (viewModel.publication?.sourcePublication?.defaultLayout == PublicationLayout.PRE_PAGINATED) "fixed-layout" else "flow"
                            // A missing page count is counted as one page.
                            val pageCount = lastStats.pageCount ?: 1
                            // Seconds listened since the last page turn; the timer keeps running while playing.
                            var listenedSeconds: Int? = null
                            val player = viewModel.playerViewModel.value
                            if (player != null) {
                                val timer = player.listenTimer
                                if (timer.startedAtNanos != null) {
                                    // The running interval is banked first, so accumulatedSeconds
                                    // covers listening up to this page turn.
                                    timer.accumulate()
                                }
                                val seconds = timer.accumulatedSeconds
                                // The total is reset so each stat counts only the seconds since
                                // the previous page turn. For example, 42.6 banked seconds round
                                // to 43 and the bank restarts at 0.
                                timer.accumulatedSeconds = 0.0F
                                val rounded = seconds.roundToInt()
                                // accumulate() cleared startedAtNanos, so if the player is still
                                // playing the timer restarts from now. Listening that runs across
                                // a page turn is split between the two stats.
                                if (player.isPlaying.value && timer.startedAtNanos == null) {
                                    timer.startedAtNanos = System.nanoTime()
                                }
                                // listenedSeconds stays null when there is no player view model,
                                // so the stat then carries no listening time.
                                listenedSeconds = rounded
                            }
                            val stat = EbookStatEntry(
                                viewModel.currentBook.id, renderMode, pageCount, com.google.firebase.Timestamp.now(), wpm.toInt(), words, listenedSeconds,
                                elapsedTime = elapsedTime, materialId = viewModel.currentBook.materialId, history = !viewModel.readerProfile.historyConsent)
                                viewModel.statsRepository.pushPageTurnStat(stat) } }
                // This runs for the first emission too, so the next page turn always measures
                // against this emission's stats.
                viewModel.lastPageStats = prevStats
                viewModel.activeSettings.value?.stop() }
            13 -> { val (isLoggedIn, book) = p1 as Pair<Boolean?, Book>
                    // A book without a language leaves readerStateSubject unchanged. Otherwise its
                    // languages become that single language. The !! throws if the subject holds no
                    // value yet.
                    book.language?.let {
                        viewModel.readerStateSubject.onNext(viewModel.readerStateSubject.value!!.copy(languages = listOf(it))) }
                    viewModel.viewModelScope.launch(block = BookLoadedCoroutine(viewModel, isLoggedIn, book)) }
        }
}

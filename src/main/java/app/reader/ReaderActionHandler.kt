package app.reader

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
import com.dorbelia.core.models.wordCount

/**
 * [Function1] callbacks of [ReaderViewModel]; [caseIndex] selects which one runs.
 */
class ReaderActionHandler(val viewModel: ReaderViewModel, val caseIndex: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Each case casts p1 to its own type, so a value of the wrong type throws ClassCastException
     * instead of being ignored.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> { val timed = p1 as gc.f_2<*>
                    // Elapsed seconds are only added when the flag is false. They count toward the
                    // reading time measured at the next page turn.
                    if (timed.a == false) {
                        viewModel.lastUpdateMillis += TimeUnit.SECONDS.convert(timed.b, timed.c)
                    } }
            1 -> { val it = p1 as Stat
                    viewModel.readerStateSubject.onNext(viewModel.readerStateSubject.value!!.copy(todaysReading = it)) }
            2 -> { val it = p1 as ReaderPublicationNavigationData
                    viewModel.ttsState.value = SearchHighlighter(viewModel.readingSystemEngine!!.readerDocumentSearch, viewModel.readerView, viewModel.publication!!, it) }
            // The subject is cleared before the previous stats are read from p1, so later readers
            // see an all-null page state.
            3 -> { val time = p1 as gc.f_2<*>; viewModel.uiStateSubject.B(PageStatsData(null, null, null, null))
                    val prevStats = time.a as PageStatsData
                    val lastStats = viewModel.lastPageStats
                    if (lastStats != null) {
                        val now = time.b
                        // abs() keeps the value non-negative, so the negative branch below is
                        // never taken for in-range values.
                        val elapsedTime = abs(TimeUnit.SECONDS.convert(now, time.c) - viewModel.lastUpdateMillis)
                        // Resets the accumulator so the next page turn starts counting from zero.
                        viewModel.lastUpdateMillis = 0L
                        if (elapsedTime < 0) { Log.e(viewModel.TAG, "[pushPageTurnStat] negative durationSeconds $elapsedTime"); FirebaseCrashlytics.getInstance().log(viewModel.TAG + " " + "[pushPageTurnStat] negative durationSeconds $elapsedTime") } else {
                            val words = lastStats.wordCount ?: 0
                            // Words per minute. For example, 300 words over 90 seconds gives 300 /
                            // 1.5 = 200. A zero duration gives 0 rather than dividing by zero.
                            val wpm = if (elapsedTime > 0) words / (elapsedTime / 60.0) else 0.0
                            val renderMode = if (viewModel.publication?.sourcePublication?.defaultLayout == PublicationLayout.PRE_PAGINATED) "fixed-layout" else "flow"
                            val pageCount = lastStats.pageCount ?: 1
                            // Seconds listened since the last page turn; the timer keeps running while playing.
                            var listenedSeconds: Int? = null
                            val player = viewModel.playerViewModel.value
                            if (player != null) {
                                val timer = player.listenTimer
                                // Banks the running interval into accumulatedSeconds before that
                                // total is read and reset.
                                if (timer.startedAtNanos != null) {
                                    timer.accumulate()
                                }
                                val seconds = timer.accumulatedSeconds
                                timer.accumulatedSeconds = 0.0F
                                val rounded = seconds.roundToInt()
                                // Restarts the timer when playback continues, so listening time
                                // after this turn counts toward the next one.
                                if (player.isPlaying.value && timer.startedAtNanos == null) {
                                    timer.startedAtNanos = System.nanoTime()
                                }
                                listenedSeconds = rounded
                            }
                            val stat = EbookStatEntry(
                                viewModel.currentBook.id, renderMode, pageCount, Z8.k.b(), wpm.toInt(), words, listenedSeconds,
                                elapsedTime = elapsedTime, materialId = viewModel.currentBook.materialId, history = !viewModel.readerProfile.historyConsent)
                                viewModel.statsRepository.pushPageTurnStat(stat) } }
                // The stats from p1 become the baseline for the next turn. This also happens when
                // there was no earlier page, so the first turn only primes it.
                viewModel.lastPageStats = prevStats
                viewModel.activeSettings.value?.stop() }
            4 -> { val stats = p1 as EbookProgress
                    viewModel.viewModelScope.launch(block = SaveProgressCoroutine(viewModel, stats)) }
            5 -> { val layoutOverlays = p1 as Boolean
                    // Annotations are hidden while layout overlays are shown.
                    viewModel.annotationLayer?.isVisible = !layoutOverlays }
            6 -> { val pg = p1 as ReaderPublicationNavigationData
                    viewModel.pageEvents.B(pg) }
            7, 10, 11, 15 -> { val it = p1 as TelnetroException
                    viewModel.errorAction.invoke(it) }
            8 -> { val it = p1 as TelnetroException
                    FirebaseCrashlytics.getInstance().log(viewModel.TAG + " createContentPositionTimeline onError")
                    viewModel.errorAction.invoke(it) }
            9 -> { val e = p1 as TelnetroException
                    Log.e(viewModel.TAG, "loadEpub error: ${e.errorType} ${e.message}"); FirebaseCrashlytics.getInstance().log("${viewModel.TAG} loadEpub error: ${e.errorType} ${e.message}"); e.printStackTrace() }
            12 -> { val result = p1 as Result<*>
                    val progress = result.value as EbookProgress?
                    viewModel.lastProgress = progress
                    // Stores the loaded progress and yields its cfi, which is null when no
                    // progress exists.
                    progress?.cfi }
            13 -> { val (isLoggedIn, book) = p1 as Pair<Boolean?, Book>
                    // The language is copied into the reader state before the load coroutine
                    // starts.
                    book.language?.let {
                        viewModel.readerStateSubject.onNext(viewModel.readerStateSubject.value!!.copy(languages = listOf(it))) }
                    viewModel.viewModelScope.launch(block = BookLoadedCoroutine(viewModel, isLoggedIn, book)) }
            14 -> { val result = p1 as FetchNavigationItemReferencesResultData
                    result.itemsInRange.map { it.navigationItemId } }
            else -> { val readingSystemEngine = p1 as TelnetroReadingSystemView
                    val newValue = readingSystemEngine.readingSystemEngine
                    // Reinitialises only when the engine instance changed or none was set.
                    // Repeated calls with the same engine only replace readerView.
                    if (viewModel.readingSystemEngine?.let { newValue == it } != true)
                        { FirebaseCrashlytics.getInstance().log(viewModel.TAG + " " + "setReadingSystemEngine engine=$newValue readingSystemEngine=${viewModel.readingSystemEngine} didInit=${viewModel.didInit}")
                            // The license listener and renderers are detached from the old engine
                            // before it is replaced, so they are not registered twice.
                            viewModel.readingSystemEngine?.removeOnLicenseEventListener(viewModel.licenseListener)
                            viewModel.readingSystemEngine?.let { engine -> viewModel.renderers.forEach { viewModel.readerView.removeRenderer(it) } }
                            viewModel.readingSystemEngine = newValue
                            viewModel.didInit = true

                            // The first locator of the current page state takes priority. The last
                            // saved cfi is used when there is none.
                            val pageStats = viewModel.uiStateSubject.x()
                            val newLocation = pageStats?.locatorData?.b?.firstOrNull()
                            if (pageStats != null && newLocation != null) viewModel.lastLocation = newLocation
                            else viewModel.lastProgress?.cfi?.let { viewModel.lastLocation = it }

                            // setupReaderView is skipped for an empty book path. The engine is
                            // still recorded and didInit stays true.
                            if (viewModel.bookUri.isEmpty()) { Log.e(viewModel.TAG, "Book path is empty"); FirebaseCrashlytics.getInstance().log("${viewModel.TAG} Book path is empty") }
                            else viewModel.setupReaderView() }
                    viewModel.readingSystemView = readingSystemEngine; Unit }
        }
    }

}

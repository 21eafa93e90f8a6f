/*
 * Handles the reader's callback results in one class, with caseIndex choosing the branch; each
 * branch casts the value and updates ReaderViewModel state. Branches cover reading time, today's
 * stats, navigation, saving progress, annotation visibility, error reporting and the
 * reading-system engine. The engine branch detaches the old engine's listener and renderers before
 * storing the new one, then restores the last location and sets up the reader view.
 */
package app.reader

import io.reactivex.rxjava3.schedulers.Timed
import publication.metadata.PublicationLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics

import reader.ReaderViewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.downloads.Result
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

/**
 * [Function1] callbacks of [ReaderViewModel]; [caseIndex] selects which one runs.
 */
class ReaderActionHandler(val viewModel: ReaderViewModel, val caseIndex: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Each case casts value to its own type, so a value of the wrong type throws ClassCastException
     * instead of being ignored.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> { val timed = value as Timed<*>
                    if (timed.value() == false) {
                        // Only timed values of false count; the interval is truncated to whole
                        // seconds, so 2500 ms adds 2.
                        viewModel.lastUpdateMillis += TimeUnit.SECONDS.convert(timed.time(), timed.unit())
                    } }
            1 -> { val it = value as Stat
                    // Replaces only todaysReading, and it requires the state subject to hold a
                    // value already.
                    viewModel.readerStateSubject.onNext(viewModel.readerStateSubject.value!!.copy(todaysReading = it)) }
            // Kinds 2, 3 and 13, which nothing constructs, are in ReaderActionHandlerUnbuiltKinds.kt.
            2, 3, 13 -> throw IllegalStateException()
            // The navigation that PublicationLoadedHandler fetches, for the reader screen.
            6 -> viewModel.navigationData.value = value as ReaderPublicationNavigationData
            4 -> { val stats = value as EbookProgress
                    // The save runs in viewModelScope, so it is cancelled along with the view
                    // model.
                    viewModel.viewModelScope.launch(block = saveProgressCoroutine(viewModel, stats)) }
            5 -> { val layoutOverlays = value as Boolean
                    // A true value hides the annotation layer; when there is no layer, nothing
                    // happens.
                    viewModel.annotationLayer?.visible = !layoutOverlays }
            7, 10, 11, 15 -> { val it = value as TelnetroException
                    viewModel.errorAction.invoke(it) }
            // Same as the plain error cases, but a breadcrumb naming the failed timeline creation
            // is logged first.
            8 -> { val it = value as TelnetroException
                    FirebaseCrashlytics.getInstance().log(viewModel.TAG + " createContentPositionTimeline onError")
                    viewModel.errorAction.invoke(it) }
            9 -> { val e = value as TelnetroException
                    // This load error is only logged, to logcat, Crashlytics and the stack trace;
                    // errorAction is not called.
                    Log.e(viewModel.TAG, "loadEpub error: ${e.errorType} ${e.message}"); FirebaseCrashlytics.getInstance().log("${viewModel.TAG} loadEpub error: ${e.errorType} ${e.message}"); e.printStackTrace() }
            12 -> { val result = value as Result<*>
                    // When the result holds no progress, lastProgress is cleared to null.
                    val progress = result.value as EbookProgress?
                    viewModel.lastProgress = progress
                    progress?.cfi }
            14 -> { val result = value as FetchNavigationItemReferencesResultData
                    result.itemsInRange.map { it.navigationItemId } }
            else -> { val readingSystemEngine = value as TelnetroReadingSystemView
                    val newValue = readingSystemEngine.readingSystemEngine
                    // Setup runs when no engine is stored or when the new engine differs from the
                    // stored one; the same engine skips it.
                    if (viewModel.readingSystemEngine?.let { newValue == it } != true)
                        { FirebaseCrashlytics.getInstance().log(viewModel.TAG + " " + "setReadingSystemEngine engine=$newValue readingSystemEngine=${viewModel.readingSystemEngine} didInit=${viewModel.didInit}")
                            // The listener is removed from the old engine, so this step must come
                            // before the engine is replaced below.
                            viewModel.licenseListener?.let { viewModel.readingSystemEngine?.removeOnLicenseEventListener(it) }
                            // Renderers are removed from readerView only when an old engine
                            // existed.
                            viewModel.readingSystemEngine?.let { engine -> viewModel.renderers.forEach { viewModel.readerView.removeRenderer(it) } }
                            viewModel.readingSystemEngine = newValue
                            viewModel.didInit = true

                            val pageStats = viewModel.uiStateSubject.value
                            // The first selector of the current page's locator is used first, then
                            // the saved progress cfi; with neither, lastLocation keeps its value.
                            val newLocation = pageStats?.locatorData?.selectors?.firstOrNull()
                            if (pageStats != null && newLocation != null) viewModel.lastLocation = newLocation
                            else viewModel.lastProgress?.cfi?.let { viewModel.lastLocation = it }

                            // An empty bookUri stops setup after logging, but the view is still
                            // stored below.
                            if (viewModel.bookUri.isEmpty()) { Log.e(viewModel.TAG, "Book path is empty"); FirebaseCrashlytics.getInstance().log("${viewModel.TAG} Book path is empty") }
                            else viewModel.setupReaderView() }
                    // The view is stored on every call, even when the engine is unchanged.
                    viewModel.readingSystemView = readingSystemEngine; Unit }
        }
    }

}

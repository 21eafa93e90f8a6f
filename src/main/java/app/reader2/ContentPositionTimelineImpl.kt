/*
 * Answers position queries for one document of a publication by passing a fixed document index,
 * plus the caller's arguments, to a ContentPositionTimelineBridge that does the lookup. Each query
 * comes in two forms: a suspend function that turns any thrown failure into a TelnetroResult, and
 * a callback function that hands the matching suspend call as a block to launchWithCallbacks.
 * Length, documents, serialized data and unit are constructor values returned as given. The object
 * therefore keeps no changing state, and every query goes through the bridge.
 */
package app.reader2

import app.publication.ContentPositionTimelineBridge
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.ErrorCallback
import com.telnetro.readingsystem.base.SuccessCallback
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import locator.SimpleLocatorData
import xmlmodel.TimelineRange
import kotlin.coroutines.CoroutineContext
import com.telnetro.readingsystem.base.ReaderDocument

/**
 * Facade implementation of [ContentPositionTimeline]:
 *
 *   - Local fields only;
 *   - Delegates data queries to [ContentPositionTimelineBridge];
 *   - Callback overloads launch on Dispatchers.Main.
 */
internal class ContentPositionTimelineImpl(
    private val documentIndex: Int,
    override val length: Int,
    override val readerDocuments: List<ReaderDocument>,
    override val serializedData: String,
    override val unit: ContentPositionTimelineUnit,
    private val channel: ContentPositionTimelineBridge
) : ContentPositionTimeline,
    CoroutineScope {

    /**
     * The getter returns Dispatchers.Main on every read and adds no Job. A coroutine started in
     * this scope without its own dispatcher therefore runs on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Each suspend query passes this timeline's fixed documentIndex to the bridge. Any Throwable
     * is turned into TelnetroResult.Error, so callers get a result instead of an exception.
     */
    override suspend fun fetchLocator(pageIndex: Int): TelnetroResult<SimpleLocatorData> =
        try {
            // The named arguments bind documentIndex from the constructor, so callers pass only
            // the page. For example, a timeline built with documentIndex 3 and asked for page 10
            // forwards (3, 10).
            TelnetroResult.Success(
                channel.fetchLocator(
                    documentIndex = documentIndex,
                    pageIndex = pageIndex
                )
            )
        } catch (t: Throwable) {
            // The failure is converted with toTelnetroException and returned rather than thrown,
            // so a suspended caller always gets a value back.
            TelnetroResult.Error(t.toTelnetroException())
        }

    /**
     * Start and end are forwarded unchanged; this method neither compares nor clamps them. A call
     * with startPosition 40 and endPosition 20 reaches the bridge as (documentIndex, 40, 20).
     */
    override suspend fun fetchLocatorAsRange(
        startPosition: Int,
        endPosition: Int
    ): TelnetroResult<SimpleLocatorData> =
        try {
            TelnetroResult.Success(
                channel.fetchLocatorAsRange(
                    documentIndex = documentIndex,
                    startPosition = startPosition,
                    endPosition = endPosition
                )
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }

    /**
     * This is the reverse of fetchLocator: a locator goes in and an Int position comes out, both
     * scoped to this timeline's documentIndex.
     */
    override suspend fun fetchTimelinePosition(locator: SimpleLocatorData): TelnetroResult<Int> =
        try {
            TelnetroResult.Success(
                channel.fetchTimelinePosition(
                    documentIndex = documentIndex,
                    locator = locator
                )
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }

    /**
     * This follows the same pattern as fetchTimelinePosition, except the bridge returns a
     * TimelineRange instead of a single position.
     */
    override suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<TimelineRange> =
        try {
            TelnetroResult.Success(
                channel.fetchTimelineRange(
                    documentIndex = documentIndex,
                    locator = locator
                )
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }

    /**
     * A negative answer arrives as Success(false); only a thrown failure produces Error, so
     * callers must tell the two apart.
     */
    override suspend fun intersectsLocator(locator: SimpleLocatorData): TelnetroResult<Boolean> =
        try {
            TelnetroResult.Success(
                channel.intersectsLocator(
                    documentIndex = documentIndex,
                    locator = locator
                )
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }

    // --------------------------------------------------------------------
    // Callback-style overloads
    // --------------------------------------------------------------------

    override fun fetchLocator(
        pageIndex: Int,
        onSuccess: SuccessCallback<SimpleLocatorData?>,
        onError: ErrorCallback
    ) {
        // The one-argument call inside the block resolves to the suspend overload above, not back
        // to this callback overload, so its try/catch wrapping applies.
        launchWithCallbacks(
            block = { fetchLocator(pageIndex) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun fetchLocatorAsRange(
        startPosition: Int,
        endPosition: Int,
        onSuccess: SuccessCallback<SimpleLocatorData?>,
        onError: ErrorCallback
    ) {
        // The block calls the two-argument suspend overload, so a bridge failure reaches
        // launchWithCallbacks as a TelnetroResult.Error, not as a thrown exception.
        launchWithCallbacks(
            block = { fetchLocatorAsRange(startPosition, endPosition) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun fetchTimelinePosition(
        locator: SimpleLocatorData,
        onSuccess: SuccessCallback<Int>,
        onError: ErrorCallback
    ) {
        // The block's result type is TelnetroResult<Int>, which matches the SuccessCallback<Int>
        // passed alongside it.
        launchWithCallbacks(
            block = { fetchTimelinePosition(locator) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun fetchTimelineRange(
        locator: SimpleLocatorData,
        onSuccess: SuccessCallback<TimelineRange>,
        onError: ErrorCallback
    ) {
        // This delegates like the overloads above, using the suspend fetchTimelineRange with the
        // same locator.
        launchWithCallbacks(
            block = { fetchTimelineRange(locator) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun intersectsLocator(
        locator: SimpleLocatorData,
        onSuccess: SuccessCallback<Boolean>,
        onError: ErrorCallback
    ) {
        // The Boolean from the bridge reaches onSuccess through the block's TelnetroResult,
        // including a false answer.
        launchWithCallbacks(
            block = { intersectsLocator(locator) },
            onSuccess = onSuccess,
            onError = onError
        )
    }
}

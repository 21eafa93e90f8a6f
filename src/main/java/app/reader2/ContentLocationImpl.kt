/*
 * Wraps one locator inside a publication and answers questions about it by forwarding each one to
 * the bridge, together with the publication id and that locator. The questions cover containment,
 * intersection, order, equality, range creation, collapsing, navigation references and reader
 * documents. Every operation comes in two forms: a callback overload that passes work to
 * launchWithCallbacks, and a suspend overload that calls the bridge and turns a failure of that
 * call into TelnetroResult.Error. Operations that return a new locator wrap it in a fresh
 * ContentLocationImpl that shares the same bridge and publication, so results can be chained. An
 * instance has no mutable state of its own.
 */
package app.reader2

import app.content.ContentResolverImpl
import locator.SimpleLocatorData
import app.publication.ReaderPublicationBridge
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentLocationContentResolver
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The class is its own CoroutineScope, so the callback overloads do not need a scope passed in by
 * the caller.
 */
internal class ContentLocationImpl(
    override val locator: SimpleLocatorData,
    private val channel: ReaderPublicationBridge,
    private val publication: AbstractReaderPublication
) : ContentLocation, CoroutineScope {
    /**
     * Built once from the same publication id, locator and bridge that the location methods use;
     * the locator is a val, so the resolver and the location always refer to the same place.
     */
    override val contentResolver: ContentLocationContentResolver =
        ContentResolverImpl(publication.publicationId, locator, channel)

    // Operations started through the callback API run on the main dispatcher.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * The function reference names the parameterless suspend collapseToEnd below, not this
     * two-callback overload, so the callback form only adds launching and result delivery.
     */
    override fun collapseToEnd(onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks(::collapseToEnd, onSuccess, onError)
    }

    override fun collapseToStart(onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks(::collapseToStart, onSuccess, onError)
    }

    /**
     * A lambda is used here instead of a bare reference because the suspend overload needs the
     * argument; the lambda captures otherLocation for when it runs.
     */
    override fun contains(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks({ contains(otherLocation) }, onSuccess, onError)
    }

    override fun createRangeTo(endLocation: SimpleLocatorData, onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks({ createRangeTo(endLocation) }, onSuccess, onError)
    }

    override fun equalsLocator(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks({ equalsLocator(otherLocation) }, onSuccess, onError)
    }

    override fun fetchNavigationItemReferences(
        options: FetchNavigationItemReferencesOptions,
        onSuccess: (FetchNavigationItemReferencesResultData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        // Like every callback overload here, this returns at once; the outcome arrives later
        // through onSuccess or onError, never as a return value.
        launchWithCallbacks({ fetchNavigationItemReferences(options) }, onSuccess, onError)
    }

    override fun fetchReaderDocuments(onSuccess: (List<ReaderDocument>) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks(::fetchReaderDocuments, onSuccess, onError)
    }

    override fun intersects(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks({ intersects(otherLocation) }, onSuccess, onError)
    }

    override fun isAfter(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks({ isAfter(otherLocation) }, onSuccess, onError)
    }

    override fun isBefore(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks({ isBefore(otherLocation) }, onSuccess, onError)
    }

    /**
     * Any Throwable from the bridge, including coroutine cancellation, is caught and converted
     * with toTelnetroException, so callers receive TelnetroResult.Error instead of an exception.
     */
    override suspend fun contains(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            // The bridge's value is wrapped unchanged; only the bridge call itself sits inside the
            // try.
            TelnetroResult.Success(channel.locationContains(publication.publicationId, locator, otherLocation))
        } catch (error: Throwable) {
            TelnetroResult.Error(error.toTelnetroException())
        }
    }

    override suspend fun createRangeTo(endLocation: SimpleLocatorData): TelnetroResult<ContentLocation> {
        val result = try {
            // The bridge returns a plain locator; it is wrapped as a ContentLocationImpl only
            // after the try, so only the bridge call is guarded.
            TelnetroResult.Success(channel.locationCreateRange(publication.publicationId, locator, endLocation))
        } catch (error: Throwable) {
            TelnetroResult.Error(error.toTelnetroException())
        }
        // An Error is passed through as it is; collapseToEnd and collapseToStart instead build a
        // new Error around the same exception, which gives the caller the same result.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(ContentLocationImpl(result.data, channel, publication))
            is TelnetroResult.Error -> result
        }
    }

    override suspend fun equalsLocator(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            // This compares locators through the bridge and does not use Kotlin equality on
            // SimpleLocatorData.
            TelnetroResult.Success(channel.locationEquals(publication.publicationId, locator, otherLocation))
        } catch (error: Throwable) {
            TelnetroResult.Error(error.toTelnetroException())
        }
    }

    override suspend fun fetchNavigationItemReferences(options: FetchNavigationItemReferencesOptions): TelnetroResult<FetchNavigationItemReferencesResultData> {
        return try {
            // The options are passed to the bridge unchanged, and the bridge's result data is
            // returned without any mapping.
            TelnetroResult.Success(channel.fetchNavigationItemReferences(publication.publicationId, locator, options))
        } catch (error: Throwable) {
            TelnetroResult.Error(error.toTelnetroException())
        }
    }

    override suspend fun intersects(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(channel.locationIntersects(publication.publicationId, locator, otherLocation))
        } catch (error: Throwable) {
            TelnetroResult.Error(error.toTelnetroException())
        }
    }

    override suspend fun isAfter(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(channel.locationIsAfter(publication.publicationId, locator, otherLocation))
        } catch (error: Throwable) {
            TelnetroResult.Error(error.toTelnetroException())
        }
    }

    override suspend fun isBefore(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(channel.locationIsBefore(publication.publicationId, locator, otherLocation))
        } catch (error: Throwable) {
            TelnetroResult.Error(error.toTelnetroException())
        }
    }

    /**
     * No argument is needed because the bridge works only from this location's own locator.
     */
    override suspend fun collapseToEnd(): TelnetroResult<ContentLocation> {
        val result = try {
            TelnetroResult.Success(channel.locationCollapseToEnd(publication.publicationId, locator))
        } catch (error: Throwable) {
            TelnetroResult.Error(error.toTelnetroException())
        }
        // This instance keeps its locator; the collapsed position is a separate
        // ContentLocationImpl that shares the same bridge and publication.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(
                ContentLocationImpl(
                    result.data,
                    channel,
                    publication
                )
            )
            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    override suspend fun collapseToStart(): TelnetroResult<ContentLocation> {
        val result = try {
            TelnetroResult.Success(channel.locationCollapseToStart(publication.publicationId, locator))
        } catch (error: Throwable) {
            TelnetroResult.Error(error.toTelnetroException())
        }
        // The same wrapping as in collapseToEnd, so the start and end variants differ only in
        // which bridge call they make.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(
                ContentLocationImpl(
                    result.data,
                    channel,
                    publication
                )
            )
            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    /**
     * Each index from the bridge selects publication.spine[index.toInt()]; an index outside the
     * spine throws IndexOutOfBoundsException, which escapes the try above, so the failure surfaces
     * as a thrown exception rather than a TelnetroResult.Error.
     */
    override suspend fun fetchReaderDocuments(): TelnetroResult<List<ReaderDocument>> {
        // The result keeps the bridge's order and duplicates; for example, indexes [2, 0, 2] give
        // spine[2], spine[0], spine[2]. Each index goes through toInt before it is used to index
        // the spine.
        val result = try {
            TelnetroResult.Success(channel.locationFetchReaderDocuments(publication.publicationId, locator))
        } catch (error: Throwable) {
            // Once the bridge call fails, no spine lookup is made, because the Error branch below
            // returns before any mapping happens.
            TelnetroResult.Error(error.toTelnetroException())
        }
        // The bridge returns spine indexes; map them to the publication's documents.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(
                result.data.map { index ->
                    publication.spine[index.toInt()]
                }
            )
            is TelnetroResult.Error -> result
        }
    }
}

/*
 * Serves one channel of a message bridge for reader publications, in both directions. Incoming
 * decrypt requests are answered on the spot: the publication's named encryption method is looked
 * up in the engine registry and the base64 payload is decrypted. Outgoing calls each send one
 * typed request on this channel, suspend on await(), and cast the reply to the matching response
 * type. Resources arrive as base64 chunks that are joined into one byte array. Timeline builds
 * first store a progress handler in pendingCallbacks under their request ID; removePendingCallback
 * is the only shown code that removes one.
 */
package app.publication

import android.util.Base64
import locator.SimpleLocatorData
import app.reader2.EpubReaderPublicationImpl
import app.reader2.ReadingSystemEngineImpl
import app.syncmedia.SyncMediaTtsContentBlockRendererOptions
import app.syncmedia.SyncMediaTtsTimelineContentTransformationOptions
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingResponse
import com.telnetro.readingsystem.base.EncryptionMethod
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.exception.DecryptionFailException
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.NoSuchAlgorithmException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Runs as a CoroutineScope tied to the main dispatcher, so coroutines launched on this bridge
 * start on the main thread unless they switch context.
 */
internal class ReaderPublicationBridge :
    BridgeChannel(), CoroutineScope {
    /**
     * Needs to be set before handleRequest can decrypt anything; while it is null every decrypt
     * request ends in DecryptionFailException.
     */
    var engine: ReadingSystemEngineImpl? = null
    /**
     * Used only around writes into the output stream, so the suspending bridge calls stay on the
     * caller's context.
     */
    private val ioDispatcher = Dispatchers.IO
    val channelId: NativeBridgeChannelId = NativeBridgeChannelId.READER_PUBLICATION
    override fun channelId(): NativeBridgeChannelId = channelId
    /**
     * A getter rather than a stored value, so job is read on each access and it does not matter
     * that job is declared further down.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Because this is a SupervisorJob, one failing child coroutine does not cancel its siblings or
     * the scope.
     */
    private val job = SupervisorJob()

    /**
     * Progress handlers for timeline builds, keyed by the ID each create method passes in.
     * Registering a second handler under an ID already in use replaces the first. Entries stay
     * until removePendingCallback is called with that key.
     */
    val pendingCallbacks: MutableMap<Int, (Any?) -> Unit> = mutableMapOf()

    // Handle incoming request messages.
    @Throws(DecryptionFailException::class, IOException::class, NoSuchAlgorithmException::class)
    fun handleRequest(request: ReaderPublicationIncomingRequest): ReaderPublicationOutgoingResponse.DecryptResource {
        // Only the DecryptResource case is handled, so the whole function's result is always a
        // DecryptResource response or an exception.
        return when (request) {
            is ReaderPublicationIncomingRequest.DecryptResource -> {
                // Get the encryption method of the EPUB publication.
                val encryptionMethod: EncryptionMethod? = engine?.registry?.publications?.get(request.publicationId)?.let {
                    // A publication that is missing or is not an EPUB gives a null method here,
                    // and the request fails further down rather than at this point.
                    if (it is EpubReaderPublicationImpl) {
                        // An encryption method name that is not in the map also gives null.
                        it.encryptionMethods[request.encryptionMethodName]
                    } else null
                }

                // Decode the base64 encoded string to a ByteArray, decrypt it,
                // then convert the decrypted ByteArray back to a base64 encoded string.
                val encodedDecrypted = encryptionMethod?.decrypt(
                    Base64.decode(request.base64, Base64.NO_WRAP), request.resourceMetadata, request.xmlEncryptionInfo
                )?.let {
                    // NO_WRAP keeps the reply on a single line, matching the flag used for
                    // decoding. If decrypt returns null, nothing is encoded.
                    Base64.encodeToString(it, Base64.NO_WRAP)
                }

                // Every null along the way ends up here as DecryptionFailException: no engine or
                // registry, unknown publication, a non-EPUB publication, an unknown method, or a
                // null decrypt result. Exceptions thrown by decrypt itself pass through unchanged.
                encodedDecrypted?.let { ReaderPublicationOutgoingResponse.DecryptResource(it) }
                    ?: throw DecryptionFailException()
            }
        }
    }

    suspend fun navigation(publicationId: Int): ReaderPublicationNavigationData {
        // If the reply is not a Navigation response, the cast throws ClassCastException. Every
        // request method in this class follows the same send, await and cast pattern.
        val response = getBridgeInput().sendRequest(ReaderPublicationOutgoingRequest.Navigation(publicationId), channelId)
            .await() as ReaderPublicationIncomingResponse.Navigation
        return response.publicationNavigation
    }

    suspend fun fetchNavigationItemReferences(publicationId: Int, locator: SimpleLocatorData,
                                              options: FetchNavigationItemReferencesOptions): FetchNavigationItemReferencesResultData {
        val response = getBridgeInput().sendRequest(
                ReaderPublicationOutgoingRequest.FetchNavigationItemReferences(publicationId, locator, options),
                channelId
            ).await() as ReaderPublicationIncomingResponse.FetchNavigationItemReferences
        return response.result
    }

    /**
     * Takes the stream ID returned by ResourceStreamStart, not a publication ID. Each call fetches
     * exactly one chunk.
     */
    suspend fun resourceStreamNext(streamId: Int): ReaderPublicationIncomingResponse.ResourceStreamNext {
        val message = ReaderPublicationOutgoingRequest.ResourceStreamNext(streamId)
        
        return getBridgeInput().sendRequest(message, channelId).await() as ReaderPublicationIncomingResponse.ResourceStreamNext
    }

    /**
     * Appends chunks to the caller's stream in the order they arrive. It assumes the start chunk
     * has already been written.
     */
    suspend fun pumpResourceStream(streamId: Int, outputStream: ByteArrayOutputStream) {
        var chunk: ReaderPublicationIncomingResponse.ResourceStreamNext
        // Request chunks from native until the last one has been written.
        do {
            // The do-while always makes at least one request, so calling this after a chunk marked
            // done asks for one chunk more than the stream holds.
            chunk = resourceStreamNext(streamId)
            // Write the returned bytes to the output stream.
            withContext(ioDispatcher) { // Write to the output stream on the IO Dispatcher.
                // A chunk without data adds no bytes, yet its done flag still ends the loop. A
                // chunk marked done can also carry bytes, and those are written before the loop
                // stops.
                outputStream.write(Base64.decode(chunk.base64Chunk, Base64.NO_WRAP))
            }
        } while (chunk.done.not())
    }

    /**
     * Traced for a resource sent as three chunks: the start reply brings chunk 1 with done false,
     * then pumping fetches chunk 2 (done false) and chunk 3 (done true). That is two
     * ResourceStreamNext requests, and the result is the three decoded chunks joined in order.
     */
    suspend fun readResourceBytes(publicationId: Int, resourcePath: String): ByteArray {
        // Start the stream for the requested file and retrieve the first chunk.
        val message = ReaderPublicationOutgoingRequest.ResourceStreamStart(publicationId, resourcePath)
        // The start reply carries the first chunk as well as the streamId that the following
        // requests must use.
        val resourceStart = getBridgeInput().sendRequest(message, channelId).await() as ReaderPublicationIncomingResponse.ResourceStreamStart
        
        // Create a new ByteArrayOutputStream to store the data.
        val outputStream = ByteArrayOutputStream()
        // Write the first chunk to the output stream on the IO Dispatcher.
        withContext(ioDispatcher) {
            // The first chunk is written before any further request, which keeps the bytes in
            // order.
            outputStream.write(Base64.decode(resourceStart.base64Chunk, Base64.NO_WRAP))
        }
        // If the first chunk is not the complete file, read the remaining chunks.
        if (!resourceStart.done) {
            // If the first chunk is marked done, no further request goes out.
            pumpResourceStream(resourceStart.streamId, outputStream)
        }

        // The whole resource is held in memory, so the array grows with the resource's full size.
        return outputStream.toByteArray()
    }

    /**
     * The comparison is computed by the receiving end of the channel; this side only forwards the
     * two locators and returns the boolean. The same holds for the before, intersects, contains
     * and equals checks below.
     */
    suspend fun locationIsAfter(publicationId: Int, locator: SimpleLocatorData, other: SimpleLocatorData): Boolean {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationIsAfter(publicationId, locator, other), channelId).await() as ReaderPublicationIncomingResponse.LocationIsAfter
        return response.result
    }

    suspend fun locationIsBefore(publicationId: Int, locator: SimpleLocatorData, other: SimpleLocatorData): Boolean {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationIsBefore(publicationId, locator, other), channelId).await() as ReaderPublicationIncomingResponse.LocationIsBefore
        return response.result
    }

    suspend fun locationIntersects(publicationId: Int, locator: SimpleLocatorData, other: SimpleLocatorData): Boolean {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationIntersects(publicationId, locator, other), channelId).await() as ReaderPublicationIncomingResponse.LocationIntersects
        return response.result
    }

    suspend fun locationContains(publicationId: Int, locator: SimpleLocatorData, other: SimpleLocatorData): Boolean {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationContains(publicationId, locator, other), channelId).await() as ReaderPublicationIncomingResponse.LocationContains
        return response.result
    }

    suspend fun locationEquals(publicationId: Int, locator: SimpleLocatorData, other: SimpleLocatorData): Boolean {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationEquals(publicationId, locator, other), channelId).await() as ReaderPublicationIncomingResponse.LocationEquals
        return response.result
    }

    /**
     * The range locator is built by the receiving end from the two locators; this code does not
     * check their order.
     */
    suspend fun locationCreateRange(publicationId: Int, startLocator: SimpleLocatorData, endLocator: SimpleLocatorData): SimpleLocatorData {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationCreateRange(publicationId, startLocator, endLocator), channelId).await() as ReaderPublicationIncomingResponse.LocationCreateRange
        return response.result
    }

    /**
     * Returns a locator built by the other end; the input locator object is not changed by this
     * code.
     */
    suspend fun locationCollapseToStart(publicationId: Int, locator: SimpleLocatorData): SimpleLocatorData {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationCollapseToStart(publicationId, locator), channelId).await() as ReaderPublicationIncomingResponse.LocationCollapseToStart
        return response.result
    }

    suspend fun locationCollapseToEnd(publicationId: Int, locator: SimpleLocatorData): SimpleLocatorData {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationCollapseToEnd(publicationId, locator), channelId).await() as ReaderPublicationIncomingResponse.LocationCollapseToEnd
        return response.result
    }

    suspend fun locationTextContent(publicationId: Int, locator: SimpleLocatorData): String {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationTextContent(publicationId, locator), channelId).await() as ReaderPublicationIncomingResponse.LocationTextContent
        return response.result
    }

    /**
     * size is passed through as given, so its unit and limits are set by the receiver. The Before
     * variant below works the same way.
     */
    suspend fun locationTextContentAfter(publicationId: Int, locator: SimpleLocatorData, size: Int): String {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationTextContentAfter(publicationId, locator, size), channelId).await() as ReaderPublicationIncomingResponse.LocationTextContentAfter
        return response.result
    }

    suspend fun locationTextContentBefore(publicationId: Int, locator: SimpleLocatorData, size: Int): String {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationTextContentBefore(publicationId, locator, size), channelId).await() as ReaderPublicationIncomingResponse.LocationTextContentBefore
        return response.result
    }

    /**
     * Returns the indexes of reader documents that the locator touches, exactly as the receiver
     * lists them.
     */
    suspend fun locationFetchReaderDocuments(publicationId: Int, locator: SimpleLocatorData): List<Int> {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.LocationFetchReaderDocuments(publicationId, locator), channelId).await() as ReaderPublicationIncomingResponse.LocationFetchReaderDocuments
        return response.readerDocumentIndexes
    }

    /**
     * Returns the whole response rather than a single field. A null offset is sent unchanged.
     */
    suspend fun epubFetchLocatorFromHref(readerPublicationId: Int, href: String, offset: String?): ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref {
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.EpubFetchLocatorFromHref(readerPublicationId, href, offset), channelId).await() as ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref
        return response
    }

    /**
     * The stored handler casts each progress value to Double, so a value of any other type, null
     * included, throws ClassCastException when the handler runs. The handler stays registered
     * after the response arrives.
     */
    suspend fun createEpubContentPositionTimeline(requestId: Int, readerPublicationId: Int, documentIndexes: List<Int>, options: EpubContentPositionTimelineOptions,
    onProgress: (Double) -> Unit): ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline {
        // Keep the progress handler, keyed by the request (timeline) ID.
        pendingCallbacks[requestId] = { onProgress(it as Double) }

        // Send the create timeline request.
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.CreateEpubContentPositionTimeline(requestId, readerPublicationId, documentIndexes, options), channelId).await() as ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline

        // Return the create timeline response.
        return response
    }

    /**
     * Only configuration.audioRendererOptions goes into the request; no other part of the
     * configuration is sent.
     */
    suspend fun createEpubSyncMediaTimeline(requestId: Int, readerPublicationId: Int, documentIndexes: List<Int>, configuration: MediaOverlaySyncMediaTimelineConfiguration, onProgress: (Double) -> Unit):
    ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline {
        // Keep the progress handler, keyed by the request (timeline) ID.
        pendingCallbacks[requestId] = { onProgress(it as Double) }

        // Send the create timeline request.
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.CreateEpubSyncMediaTimeline(requestId, readerPublicationId, documentIndexes,
            configuration.audioRendererOptions), channelId).await() as ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline

        // Return the create timeline response.
        return response
    }

    /**
     * timelineId is the key for both the handler and the request, so removePendingCallback needs
     * this same ID.
     */
    suspend fun createPdfContentPositionTimeline(timelineId: Int, publicationId: Int, pageIndexes: List<Int>, onProgress: (Double) -> Unit): ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline {
        // Keep the progress handler, keyed by the request (timeline) ID.
        pendingCallbacks[timelineId] = { onProgress(it as Double) }

        // Send the create timeline request.
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.CreatePdfContentPositionTimeline(timelineId, publicationId, pageIndexes), channelId).await() as ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline

        // Return the create timeline response.
        return response
    }

    /**
     * Unlike the other builders, the handler here accepts null progress. Note that the request
     * takes ttsSynthesizerId before highlightLayerId, the reverse of this method's parameter
     * order.
     */
    suspend fun createTtsSyncMediaTimeline(id: Int, publicationId: Int, spineItemIndexes: List<Int>, highlightLayerId: Int?,
                                           ttsSynthesizerId: Int, rendererOptions: SyncMediaTtsContentBlockRendererOptions,
                                           contentTransformOptions: SyncMediaTtsTimelineContentTransformationOptions, progressCallback: (Double?) -> Unit):
            ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline {
        // Keep the progress handler, keyed by the timeline ID.
        pendingCallbacks[id] = { progressCallback(it as Double?) }

        // Send the create timeline request.
        val response = getBridgeInput().sendRequest(
            ReaderPublicationOutgoingRequest.CreateTtsSyncMediaTimeline(id, publicationId, spineItemIndexes,
                ttsSynthesizerId, highlightLayerId, rendererOptions, contentTransformOptions), channelId).await() as ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline

        // Return the create timeline response.
        return response
    }

    /**
     * The key must be the ID a create method registered, meaning requestId, timelineId or id,
     * whatever this parameter is called. An ID that is not in the map leaves the map unchanged.
     */
    fun removePendingCallback(publicationId: Int) {
        // Remove the pending timeline result handler.
        pendingCallbacks.remove(publicationId)
    }
}

/** A stream chunk's bytes as base64; a chunk without data is empty. */
private val ReaderPublicationIncomingResponse.ResourceStreamNext.base64Chunk: String
    get() = base64 ?: ""

/** The first chunk's bytes as base64; a start without data is empty. */
private val ReaderPublicationIncomingResponse.ResourceStreamStart.base64Chunk: String
    get() = base64 ?: ""

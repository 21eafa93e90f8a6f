package app.reader2

import android.net.Uri
import publication.epub.EpubPublicationData
import app.publication.ContentPositionTimelineBridge
import app.publication.ReaderPublicationBridge
import app.publication.ResourceStreamWriter
import app.publication.SyncMediaChannel
import app.publication.TtsSynthesizerRegistry
import app.screens.NavUiHelper
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.EncryptionMethod
import com.telnetro.readingsystem.base.EpubPublicationMetadata
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * EpubReaderPublicationImpl represents a ReaderPublication, and provides methods
 * for interacting with a publication.
 *
 * Using this object you can for example create a ContentPositionTimeline or a
 * SyncMediaTimeline, and fetch content locations and resources.
 */
internal class EpubReaderPublicationImpl(
  response: PublicationLoadedResponse,
  options: EpubReaderPublicationOptions, encryptionMethods: List<EncryptionMethod>,
  readerPublicationChannel: ReaderPublicationBridge, engine: ReadingSystemEngineImpl,
  syncMediaChannel: SyncMediaChannel, ttsChannel: TtsSynthesizerRegistry,
  contentPositionTimelineChannel: ContentPositionTimelineBridge,
  override val resourceProvider: ResourceProvider? = null,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AbstractReaderPublication(
  response, readerPublicationChannel, ttsChannel,
  syncMediaChannel, engine, contentPositionTimelineChannel
), EpubReaderPublication {

  /**
   * With duplicate names, toMap keeps the last EncryptionMethod for that name.
   */
  private val encryptionMethodsByName: Map<String, EncryptionMethod> =
    encryptionMethods.map { it.name to it }.toMap()

  /** The publication's encryption methods by name, for the channel's decrypt requests. */
  internal val encryptionMethods: Map<String, EncryptionMethod> get() = encryptionMethodsByName

  /**
   * Null when the loaded data is not EpubPublicationData or carries no cover URL.
   */
  override val coverImageUrl: String? =
    (response.publicationData as? EpubPublicationData)?.coverImageUrl

  /**
   * The options with which the ReaderPublication was initially initialized
   * with, and which can be changed at runtime.
   */
  override var options: EpubReaderPublicationOptions = options
    set(value) {
      // The default locator URL of the publication is always kept.
      field = if (value.defaultLocatorUrl != defaultLocatorUrl) {
        // Only the incoming default locator URL is replaced; every other option is taken as given.
        // For example, setting options whose defaultLocatorUrl differs stores a copy carrying the
        // current one.
        value.copy(defaultLocatorUrl = defaultLocatorUrl)
      } else {
        value
      }
      // The field is assigned before sending, so the bridge receives the adjusted options, not the
      // value passed in.
      readerPublicationChannel.send(
        ReaderPublicationOutgoingNotification.SetEpubOptions(
          publicationId, options = field
        )
      )
    }

  /**
   * The metadata of the source publication, as loaded.
   */
  override val sourcePublicationMetadata: EpubPublicationMetadata =
    sourcePublication.metadata as EpubPublicationMetadata

  /**
   *  Use this method to create a content position timeline. A content position timeline
   *  is typically used to track the reading progress in a book.
   *
   *  @param readerDocuments A collection of documents to include in the timeline,
   *               can be retrieved via ReaderPublication.
   *  @param options Options to configure the content timeline.
   *  @param onSuccess A callback to return the created timeline.
   *  @param onError A callback for the error if the timeline could not be created.
   *  @param progressCallback A callback that can be used to track the progress of the
   *                 timeline creation.
   */
  override fun createContentPositionTimeline(
    readerDocuments: List<ReaderDocument>,
    options: EpubContentPositionTimelineOptions,
    onSuccess: (ContentPositionTimeline) -> Unit,
    onError: (Throwable) -> Unit,
    progressCallback: (Double) -> Unit
  ) {
    // The callback form delegates to the suspend overload and reports its TelnetroResult through
    // onSuccess or onError.
    launchWithCallbacks(
      { createContentPositionTimelineResult(readerDocuments, options, progressCallback) },
      onSuccess,
      onError
    )
  }

  /**
   *  Use this method to create a media overlay sync media timeline, using the default configuration.
   *  @param readerDocuments A collection of documents to include in the timeline,
   *               can be retrieved via ReaderPublication.
   *  @param onSuccess A callback to return the created timeline.
   *  @param onError A callback for the error if the timeline could not be created.
   *  @param progressCallback A callback that can be used to track the progress of the
   *                 timeline creation.
   */
  override fun createMediaOverlaySyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    onSuccess: (SyncMediaTimeline) -> Unit,
    onError: (Throwable) -> Unit,
    progressCallback: (Double) -> Unit
  ) {
    // Same as the overload below, with a default MediaOverlaySyncMediaTimelineConfiguration.
    createMediaOverlaySyncMediaTimeline(
      readerDocuments,
      MediaOverlaySyncMediaTimelineConfiguration(),
      onSuccess,
      onError,
      progressCallback
    )
  }

  /**
   *  Use this method to create a media overlay sync media timeline.
   *  @param readerDocuments A collection of documents to include in the timeline,
   *               can be retrieved via ReaderPublication.
   *  @param config Options for this timeline
   *  @param onSuccess A callback to return the created timeline.
   *  @param onError A callback for the error if the timeline could not be created.
   *  @param progressCallback A callback that can be used to track the progress of the
   *                 timeline creation.
   */
  override fun createMediaOverlaySyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    config: MediaOverlaySyncMediaTimelineConfiguration,
    onSuccess: (SyncMediaTimeline) -> Unit,
    onError: (Throwable) -> Unit,
    progressCallback: (Double) -> Unit
  ) {
    // The callback form delegates to the suspend overload with the same configuration.
    launchWithCallbacks(
      { createMediaOverlaySyncMediaTimelineResult(readerDocuments, config, progressCallback) },
      onSuccess,
      onError
    )
  }

  /**
   *  Use this method to create a media overlay sync media timeline, using the default configuration.
   *  @param readerDocuments A collection of documents to include in the timeline,
   *               can be retrieved via ReaderPublication.
   *  @param onProgress A callback that can be used to track the progress of the
   *                 timeline creation.
   */
  override suspend fun createMediaOverlaySyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    onProgress: (Double) -> Unit
  ): SyncMediaTimeline {
    // Same as the suspend overload below, with a default configuration.
    return createMediaOverlaySyncMediaTimeline(
      readerDocuments = readerDocuments,
      config = MediaOverlaySyncMediaTimelineConfiguration(),
      progressCallback = onProgress
    )
  }

  /**
   *  Use this method to create a media overlay sync media timeline.
   *  All documents must belong to this ReaderPublication.
   *  @param readerDocuments A collection of documents to include in the timeline,
   *               can be retrieved via ReaderPublication.
   *  @param configuration Options for this timeline
   *  @param onProgress A callback that can be used to track the progress of the
   *                 timeline creation.
   */
  private suspend fun createMediaOverlaySyncMediaTimelineResult(
    readerDocuments: List<ReaderDocument>, configuration: MediaOverlaySyncMediaTimelineConfiguration,
    onProgress: (Double) -> Unit
  ): TelnetroResult<SyncMediaTimeline> {
    // Indexes keep the order of readerDocuments. An empty list passes and sends an empty index
    // list.
    val documentIndexes = mutableListOf<Int>()
    for (document in readerDocuments) {
      if (document.readerPublication == this) {
        documentIndexes.add(document.indexInSpine)
      } else {
        // One foreign document rejects the whole request before anything is sent to the bridge.
        return TelnetroResult.Error(InvalidReaderPublicationException())
      }
    }
    // The request id doubles as the timeline id of the result, so destroySyncMediaTimeline later
    // names the timeline by this same value. It is taken only after every document has passed the
    // ownership check.
    val requestId = NavUiHelper.nextId++
    val result: TelnetroResult<ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline> = try {
      TelnetroResult.Success(
        readerPublicationChannel.createEpubSyncMediaTimeline(
          requestId = requestId,
          readerPublicationId = publicationId,
          documentIndexes = documentIndexes,
          configuration = configuration,
          onProgress = onProgress
        )
      )
    } catch (reason: Throwable) {
      TelnetroResult.Error(toTelnetroException(reason))
    } finally {
      // This runs on success, failure and cancellation alike, so the progress callback registered
      // for this request never outlives the call.
      readerPublicationChannel.removePendingCallback(requestId)
    }
    return when (result) {
      is TelnetroResult.Success -> {
        // The bridge response is wrapped in the public timeline type, bound to syncMediaChannel
        // for later calls.
        TelnetroResult.Success(
          data = SyncMediaTimelineImpl(
            timelineId = requestId,
            timelineData = result.data.syncMediaTimelineData,
            channel = syncMediaChannel
          )
        )
      }

      is TelnetroResult.Error -> {
        TelnetroResult.Error(exception = result.exception)
      }
    }
  }

  override fun destroySyncMediaTimeline(timeline: SyncMediaTimeline) {
    // Only SyncMediaTimelineImpl carries the timelineId the bridge knows; other implementations
    // are rejected and nothing is sent.
    if (timeline !is SyncMediaTimelineImpl) {
      throw IllegalArgumentException("This timeline was not created using the ReadingSystem")
    }
    readerPublicationChannel.send(
      ReaderPublicationOutgoingNotification.DestroySyncMediaTimeline(
        syncMediaTimelineId = timeline.timelineId
      )
    )
  }

  /**
   *  @param readerDocuments A collection of documents to include in the timeline,
   *               can be retrieved via ReaderPublication.
   *  @param options Options to configure the content timeline.
   *  @param onProgress A callback that can be used to track the progress of the
   *                 timeline creation.
   */
  private suspend fun createContentPositionTimelineResult(
    readerDocuments: List<ReaderDocument>,
    options: EpubContentPositionTimelineOptions, onProgress: (Double) -> Unit
  ): TelnetroResult<ContentPositionTimelineResult> {
    // Each document contributes its spine index, in the order given; a document owned by another
    // publication rejects the whole request.
    val documentIndexes = mutableListOf<Int>()
    readerDocuments.forEach { document ->
      if (document.readerPublication != this) {
        return TelnetroResult.Error(InvalidReaderPublicationException())
      }
      documentIndexes.add(document.indexInSpine)
    }

    // As with sync media timelines, this id becomes the timelineId of the returned
    // ContentPositionTimelineResult.
    val requestId = NavUiHelper.nextId++
    val result: TelnetroResult<ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline> = try {
      TelnetroResult.Success(
        readerPublicationChannel.createEpubContentPositionTimeline(
          requestId = requestId,
          readerPublicationId = publicationId,
          documentIndexes = documentIndexes,
          options = options,
          onProgress = onProgress
        )
      )
    } catch (reason: Throwable) {
      TelnetroResult.Error(exception = toTelnetroException(reason))
    } finally {
      // The pending callback is dropped whatever the outcome, so onProgress is not kept after the
      // call returns.
      readerPublicationChannel.removePendingCallback(requestId)
    }
    return when (result) {
      is TelnetroResult.Success -> {
        // The returned timeline keeps the caller's readerDocuments alongside the serialized data,
        // unit and length reported by the bridge.
        TelnetroResult.Success(
          data = ContentPositionTimelineResult(
            requestId,
            result.data.timelineLength, readerDocuments,
            result.data.serializedData, result.data.unit,
            contentPositionTimelineChannel
          )
        )
      }

      is TelnetroResult.Error -> {
        TelnetroResult.Error(result.exception)
      }
    }
  }

  /**
   * Fetches the content location that an `href` in the publication points to.
   *
   * @param href The `href` to resolve.
   * @param onSuccess A callback to return the content location.
   * @param onError A callback for the error if the location could not be fetched.
   */
  override fun fetchContentLocationFromHref(
    href: String, offset: String?,
    onSuccess: (ContentLocation) -> Unit,
    onError: (Throwable) -> Unit
  ) {
    // The callback form delegates to the suspend overload.
    launchWithCallbacks(
      { fetchContentLocationFromHrefResult(href, offset) },
      onSuccess,
      onError
    )
  }

  private suspend fun fetchContentLocationFromHrefResult(
    href: String,
    offset: String?
  ): TelnetroResult<ContentLocationImpl> {
    // No request id is used here, so there is no pending callback to remove afterwards.
    val result = try {
      TelnetroResult.Success(
        readerPublicationChannel.epubFetchLocatorFromHref(
          readerPublicationId = publicationId,
          href = href,
          offset = offset
        )
      )
    } catch (reason: Throwable) {
      TelnetroResult.Error(toTelnetroException(reason))
    }

    return when (result) {
      is TelnetroResult.Success -> {
        TelnetroResult.Success(
          data = ContentLocationImpl(
            result.data.result,
            readerPublicationChannel,
            this
          )
        )
      }

      is TelnetroResult.Error -> {
        TelnetroResult.Error(result.exception)
      }
    }
  }

  override fun fetchResourceData(
    resourceUrl: String,
    onSuccess: (ByteArray) -> Unit,
    onError: (TelnetroException) -> Unit
  ) {
    // The callback form delegates to the suspend overload, which picks the provider or the base
    // fetch.
    launchWithCallbacks(
      { fetchResourceData(resourceUrl) },
      onSuccess,
      onError
    )
  }

  override suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray> {
    // Without a resource provider, the resource is fetched by the base implementation.
    val resourceProvider = resourceProvider ?: return fetchResourceSuspend(resourceUrl)
    // Reading from the provider runs on ioDispatcher, so the caller's dispatcher is not held
    // during stream IO.
    return try {
      TelnetroResult.Success(
        withContext(ioDispatcher) {
          ResourceStreamWriter().fetchBytes(
            provider = resourceProvider,
            path = Uri.parse(resourceUrl).pathSegments.drop(2)
              .joinToString(separator = "/")
          )
        }
      )
    } catch (reason: Exception) {
      // Only Exception is caught here, while the other suspend methods catch Throwable.
      TelnetroResult.Error(exception = toTelnetroException(reason))
    }
  }

  override suspend fun createMediaOverlaySyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    config: MediaOverlaySyncMediaTimelineConfiguration,
    progressCallback: (Double) -> Unit
  ): SyncMediaTimeline =
    createMediaOverlaySyncMediaTimelineResult(readerDocuments, config, progressCallback).dataOrThrow()

  override suspend fun createContentPositionTimeline(
    readerDocuments: List<ReaderDocument>,
    options: EpubContentPositionTimelineOptions,
    progressCallback: (Double) -> Unit
  ): ContentPositionTimeline =
    createContentPositionTimelineResult(readerDocuments, options, progressCallback).dataOrThrow()

  override suspend fun fetchContentLocationFromHref(href: String, baseUrl: String?): ContentLocation =
    fetchContentLocationFromHrefResult(href, baseUrl).dataOrThrow()
}

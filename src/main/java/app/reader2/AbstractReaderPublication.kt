/*
 * Wraps a loaded publication response into a ReaderPublication. The init block builds EPUB or PDF
 * metadata and a PublicationHolder, then maps each reader spine item onto a ReaderDocumentImpl
 * tied to its matching source content document. Resource reads, navigation and TTS timeline
 * creation all go through the reader publication bridge, keyed by publicationId, and each suspend
 * variant turns any throwable into TelnetroResult.Error. The callback overloads pass those suspend
 * variants to launchWithCallbacks in this Main-dispatcher scope. TTS timelines also register the
 * synthesizer with the TTS registry and expose the result as a SyncMediaTimelineImpl on the sync
 * media channel.
 */
package app.reader2

import locator.SimpleLocatorData
import app.publication.ContentPositionTimelineBridge
import app.publication.ReaderPublicationBridge
import app.publication.SyncMediaChannel
import app.publication.TtsSynthesizerRegistry
import app.screens.NavUiHelper
import app.state.PublicationHolder
import app.tts.TtsSynthesizerHandle
import app.util2.AppHelpers
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.EpubPublicationMetadata
import com.telnetro.readingsystem.base.PdfPublicationMetadata
import com.telnetro.readingsystem.base.PublicationMetadata
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.TtsSyncMediaTimelineConfiguration
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import publication.epub.EpubPublicationData
import publication.pdf.PdfPublicationData

internal abstract class AbstractReaderPublication(
  response: PublicationLoadedResponse,
  internal val readerPublicationChannel: ReaderPublicationBridge,
  private val ttsChannel: TtsSynthesizerRegistry,
  internal  val syncMediaChannel: SyncMediaChannel,
  internal val engine: ReadingSystemEngineImpl,
  internal val contentPositionTimelineChannel: ContentPositionTimelineBridge
): ReaderPublication, CoroutineScope {
  /**
   * publicationId is the key for every bridge call below, while resourceAccessId is read only
   * through the source accessor.
   */
  internal val publicationId = response.publicationId
  private val resourceAccessId = response.resourceAccessId

  /** The data source or resource provider id the publication was loaded from (released on unload). */
  internal val source get() = resourceAccessId

  /**
   * Both are assigned in init, and the spine is built from the holder created there, so the holder
   * must exist before any ReaderDocumentImpl is made.
   */
  final override val sourcePublication: PublicationHolder
  final override val spine: List<ReaderDocument>
  override val availableSyncMediaFormats = response.readerPublicationData.availableSyncMediaFormats
  override val defaultLocatorUrl = response.readerPublicationData.defaultLocatorUrl
  override val availableContentPositionTimelineUnits = response.readerPublicationData.availableContentPositionTimelineUnits

  init {
    val publicationData = response.publicationData
    val readerPublicationData = response.readerPublicationData

    // Any data type other than EPUB or PDF throws here, so construction fails before the holder is
    // built; that is why the later else branch can cast to PdfPublicationData without a type
    // check.
    val metadata: PublicationMetadata =
      when (publicationData) {
        is EpubPublicationData -> EpubPublicationMetadata(publicationData.metadata)
        is PdfPublicationData -> PdfPublicationMetadata(publicationData.metadata)
        else -> throw Exception("Unexpected publicationData type: $publicationData")
      }

    // The source publication carries the loaded data's rendition settings and spine.
    val mutablePublication = when (publicationData) {
      is EpubPublicationData -> PublicationHolder(publicationData, metadata)
      else -> PublicationHolder(publicationData as PdfPublicationData, metadata)
    }

    sourcePublication = mutablePublication

    // Each reader spine item names its source by sourceContentDocumentIndexInSpine; for example,
    // an item with index 2 wraps mutablePublication.spine[2], and an index outside that list
    // throws during construction.
    spine = readerPublicationData.spine.map { readerSpineItemData ->
      ReaderDocumentImpl(
        readerPublicationImpl = this,
        readerDocumentData = readerSpineItemData,
        sourceContentDocument = mutablePublication.spine[readerSpineItemData.sourceContentDocumentIndexInSpine],
      )
    }
  }

  internal suspend fun fetchResourceSuspend(
    resourceUrl: String,
  ): TelnetroResult<ByteArray> {
    // Every bridge failure is turned into a TelnetroResult.Error, so these suspend functions never
    // throw to the caller.
    return try {
      val result = readerPublicationChannel.readResourceBytes(
        publicationId,
        resourceUrl,
      )
      TelnetroResult.Success(result)
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  private suspend fun fetchPublicationNavigationSuspend(): TelnetroResult<ReaderPublicationNavigationData> {
    return try {
      val navigation = readerPublicationChannel.navigation(
        publicationId = publicationId,
      )

      TelnetroResult.Success(navigation)
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }
  }

  private suspend fun createTtsSyncMediaTimelineSuspend(
    readerDocuments: List<ReaderDocument>,
    configuration: TtsSyncMediaTimelineConfiguration,
    progressCallback: (Double?) -> Unit,
  ): TelnetroResult<SyncMediaTimelineImpl> {

    // The return inside map is non-local: the first document from another publication instance
    // ends the whole call with InvalidReaderPublicationException, before a timeline id is taken or
    // a synthesizer is registered.
    val spineItemIndexes = readerDocuments.map { readerDocument ->
      // Make sure that the reader document belongs to our reader publication instance
      if (readerDocument.readerPublication != this) {
        return TelnetroResult.Error(InvalidReaderPublicationException())
      }

      readerDocument.indexInSpine
    }

    // The id is read and then incremented on the shared counter, so for example nextId 5 gives
    // this timeline id 5 and leaves 6 for the next caller.
    val timelineId = NavUiHelper.nextId
    NavUiHelper.nextId += 1
    val result = try {
      // Only a ViewAnnotationLayerImpl supplies a layerId; any other highlight layer, or none, is
      // sent to the bridge as a null highlightLayerId.
      val highlightLayer = when (val highlightLayer = configuration.highlightLayer) {
        is ViewAnnotationLayerImpl -> highlightLayer
        else -> null
      }

      // The synthesizer is registered first so that its id can go into the bridge request. It is
      // initialised with a handle to that id only after the timeline was created, so a failed
      // bridge call skips init.
      val ttsSynthesizerId = ttsChannel.registerSynthesizer(
        ttsSynthesizer = configuration.ttsSynthesizer
      )

      val response = readerPublicationChannel.createTtsSyncMediaTimeline(
        id = timelineId,
        publicationId = publicationId,
        spineItemIndexes = spineItemIndexes,
        highlightLayerId = highlightLayer?.layerId,
        ttsSynthesizerId = ttsSynthesizerId,
        rendererOptions = configuration.rendererOptions,
        contentTransformOptions = configuration.contentTransformOptions,
        progressCallback = progressCallback,
      )

      configuration.ttsSynthesizer.init(
        TtsSynthesizerHandle(
          id = ttsSynthesizerId,
          ttsChannel = ttsChannel
        )
      )

      TelnetroResult.Success(response)
    } catch (throwable: Throwable) {
      TelnetroResult.Error(throwable.toTelnetroException())
    }

    // This runs after both success and failure, so the bridge's pending callback entry for
    // timelineId is removed whatever the outcome.
    readerPublicationChannel.removePendingCallback(timelineId)

    // On success, the returned timeline data is bound to the same timelineId and the sync media
    // channel; on error, the exception passes through unchanged.
    return when (result) {
      is TelnetroResult.Success -> {
        TelnetroResult.Success(
          SyncMediaTimelineImpl(
            timelineId = timelineId,
            timelineData = result.data.syncMediaTimelineData,
            channel = syncMediaChannel
          )
        )
      }
      is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
    }
  }

  override suspend fun createTtsSyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    configuration: TtsSyncMediaTimelineConfiguration,
    progressCallback: (Double?) -> Unit
  ): TelnetroResult<SyncMediaTimeline> = createTtsSyncMediaTimelineSuspend(
    readerDocuments = readerDocuments,
    configuration = configuration,
    progressCallback = progressCallback
  )

  override suspend fun fetchPublicationNavigation(): TelnetroResult<ReaderPublicationNavigationData> = fetchPublicationNavigationSuspend()

  override suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray> = fetchResourceSuspend(
    resourceUrl = resourceUrl
  )

  /**
   * A fresh ContentLocationImpl is built on each call and receives the locator, the bridge and
   * this publication.
   */
  override fun getContentLocation(locator: SimpleLocatorData): ContentLocation {
    return ContentLocationImpl(
      locator,
      readerPublicationChannel,
      this
    )
  }

  /**
   * The context holds only the Main dispatcher, so coroutines started by the callback overloads
   * run there.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main

  /**
   * Each callback form hands the matching suspend overload to launchWithCallbacks together with
   * onSuccess and onError.
   */
  override fun createTtsSyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    config: TtsSyncMediaTimelineConfiguration,
    onSuccess: (value: SyncMediaTimeline) -> Unit,
    onError: (throwable: TelnetroException) -> Unit,
    progressCallback: (Double?) -> Unit,
  ) {
    launchWithCallbacks({ createTtsSyncMediaTimeline(readerDocuments, config, progressCallback) }, 
      onSuccess, 
      onError
    )
  }

  override fun fetchPublicationNavigation(
    onSuccess: (value: ReaderPublicationNavigationData) -> Unit,
    onError: (throwable: TelnetroException) -> Unit
  ) {
    // This method reference resolves to the zero-argument suspend overload, not to this callback
    // method.
    launchWithCallbacks(::fetchPublicationNavigation,
      onSuccess,
      onError
    )
  }

  override fun fetchResourceData(resourceUrl: String, onSuccess: (value: ByteArray) -> Unit, onError: (throwable: TelnetroException) -> Unit) {
    launchWithCallbacks({ fetchResourceData(resourceUrl) },
      onSuccess,
      onError
    )
  }
}

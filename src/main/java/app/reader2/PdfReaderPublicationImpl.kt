/*
 * Adapts a loaded PDF publication to the PdfReaderPublication interface on top of
 * AbstractReaderPublication. Each change to the options is stored and then pushed over
 * readerPublicationChannel as a SetPdfOptions notification. Timeline creation first checks that
 * every requested document belongs to this publication. It then sends their spine indexes under a
 * fresh request id and wraps the reply in a ContentPositionTimelineResult. The callback and
 * suspend entry points share one private routine that returns a TelnetroResult instead of
 * throwing.
 */
package app.reader2

import app.util2.AppHelpers
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.PdfPublicationMetadata
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.exception.InvalidReaderPublicationException
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import app.screens.NavUiHelper
import app.publication.ReaderPublicationBridge
import app.publication.TtsSynthesizerRegistry
import app.publication.SyncMediaChannel
import app.publication.ContentPositionTimelineBridge

internal class PdfReaderPublicationImpl(
  response: PublicationLoadedResponse,
  options: PdfReaderPublicationOptions,
  publicationChannel: ReaderPublicationBridge,
  ttsChannel: TtsSynthesizerRegistry,
  syncMediaChannel: SyncMediaChannel,
  engine: ReadingSystemEngineImpl,
  contentPositionTimelineChannel: ContentPositionTimelineBridge,
) : AbstractReaderPublication(
  response,
  publicationChannel,
  ttsChannel,
  syncMediaChannel,
  engine,
  contentPositionTimelineChannel,
),
  PdfReaderPublication {

  /**
   * The initializer stores the constructor value directly without running the setter, so
   * construction sends no SetPdfOptions and leaves its defaultLocatorUrl as given.
   */
  override var options: PdfReaderPublicationOptions = options
    set(value) {
      // Make sure that the default locator url is not modified
      var newValue = value
      // Example: assigning options whose defaultLocatorUrl differs from the current one stores a
      // copy carrying the current url, with every other option as assigned.
      if (value.defaultLocatorUrl != defaultLocatorUrl) {
        newValue = value.copy(defaultLocatorUrl = defaultLocatorUrl)
      }

      field = newValue
      // Every assignment is sent, even one equal to the options already stored.
      readerPublicationChannel.send(
        ReaderPublicationOutgoingNotification.SetPdfOptions(
          publicationId,
          newValue,
        ),
      )
    }

  override val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit> =
    response.readerPublicationData.availableContentPositionTimelineUnits


  /**
   * The cast runs at construction and throws ClassCastException if the source metadata is not
   * PdfPublicationMetadata.
   */
  override val sourcePublicationMetadata: PdfPublicationMetadata =
    sourcePublication.metadata as PdfPublicationMetadata

  override fun createContentPositionTimeline(
    readerDocuments: List<ReaderDocument>,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit,
    progressCallback: (Double) -> Unit,
  ) {
    launchWithCallbacks({
        createContentPositionTimelineResult(
          readerDocuments,
          progressCallback,
        )
      },
      { onSuccess() },
      onError,
    )
  }

  private suspend fun createContentPositionTimelineResult(
    readerDocuments: List<ReaderDocument>,
    progressCallback: (Double) -> Unit,
  ): TelnetroResult<ContentPositionTimelineResult> {
    // A document owned by another publication rejects the whole request.
    if (readerDocuments.any { it.readerPublication != this }) {
      return TelnetroResult.Error(InvalidReaderPublicationException())
    }
    // Takes the current value of the shared counter and advances it, so the next request gets the
    // following id.
    val currentRequestId = NavUiHelper.nextRequestId++
    val result: TelnetroResult<ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline> = try {
      // Example: documents at spine positions 0 and 3 give [0, 3]. An empty list passes the check
      // above and is sent as an empty index list.
      val indexInSpines: List<Int> = readerDocuments.map { readerDocument -> readerDocument.indexInSpine }
      val response: ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline =
        readerPublicationChannel.createPdfContentPositionTimeline(currentRequestId, publicationId, indexInSpines, progressCallback)
      TelnetroResult.Success(response)
    } catch (ex: Throwable) {
      TelnetroResult.Error(ex.toTelnetroException())
    }
    return when (result) {
      is TelnetroResult.Success -> {
        // Both branches drop the pending callback kept under this request id, so none outlives the
        // request whatever the outcome.
        readerPublicationChannel.removePendingCallback(currentRequestId)
        val response = result.data
        // The result pairs the request id and the caller's own document list with the reply's
        // length, serialized data and unit, plus the timeline channel.
        TelnetroResult.Success(
          ContentPositionTimelineResult(
            currentRequestId,
            response.timelineLength,
            readerDocuments,
            response.serializedData,
            response.unit,
            contentPositionTimelineChannel,
          ),
        )
      }

      is TelnetroResult.Error -> {
        readerPublicationChannel.removePendingCallback(currentRequestId)
        TelnetroResult.Error(result.exception)
      }
    }
  }

  /** Creates the timeline; this form reports only completion (the callback form's onSuccess likewise). */
  override suspend fun createContentPositionTimeline(
    readerDocuments: List<ReaderDocument>,
    progressCallback: (Double) -> Unit,
  ) {
    // The timeline value is unwrapped here and then discarded, so nothing is returned to the
    // caller.
    createContentPositionTimelineResult(readerDocuments, progressCallback).dataOrThrow()
  }
}

/*
 * Exposes one spine document of a loaded publication through the ReaderDocument interface, backed
 * by the engine's ReaderDocumentData.
 */
package app.reader2

import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderDocumentData
import com.telnetro.readingsystem.base.ReaderPublication
import publication.metadata.ContentDocumentData
import locator.SimpleLocatorData
import com.telnetro.readingsystem.base.SyncMediaFormat

internal class ReaderDocumentImpl(
  private val readerPublicationImpl: AbstractReaderPublication,
  internal val readerDocumentData: ReaderDocumentData,
  override val sourceContentDocument: ContentDocumentData,
) : ReaderDocument {
  /**
   * Captured once at construction, like availableSyncMediaFormats. By contrast, indexInSpine,
   * reflowable and locator are read from readerDocumentData on every access.
   */
  internal val publicationId: Int = readerPublicationImpl.publicationId

  override val indexInSpine: Int
    get() = readerDocumentData.indexInSpine
  override val reflowable: Boolean
    get() = readerDocumentData.reflowable

  /**
   * PdfReaderPublicationImpl compares this against itself to reject documents that belong to other
   * publications.
   */
  override val readerPublication: ReaderPublication
    get() = readerPublicationImpl

  override val locator: SimpleLocatorData
    get() = readerDocumentData.locator

  override val availableSyncMediaFormats: List<SyncMediaFormat> = readerDocumentData.availableSyncMediaFormats
}

/*
 * Holds what the engine reports after loading a publication, in one shape for both EPUB and PDF
 * loads. Each secondary constructor copies the id, reader data and publication payload from its
 * load response and starts with no encryption entries. publicationData is typed Any, so readers
 * must cast it to the kind they expect.
 */
package app.reader2

import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import com.telnetro.readingsystem.base.ReaderPublicationData
import app.reader2.DataSourceId
import ids.NumericId
import xml.encryption.EncryptionEntry

data class PublicationLoadedResponse(
  val publicationId: Int,
  val resourceAccessId: NumericId,
  val readerPublicationData: ReaderPublicationData,
  val publicationData: Any,
  val encryptionEntries: List<EncryptionEntry>,
) {
  /**
   * A DataSourceId is accepted here where the primary constructor takes a NumericId.
   */
  constructor(resourceAccessId: DataSourceId, loadEpub: ReadingSystemEngineIncomingResponse.LoadEpub) : this(
    publicationId = loadEpub.publicationId,
    resourceAccessId = resourceAccessId,
    readerPublicationData = loadEpub.readerPublication,
    publicationData = loadEpub.publication,
    encryptionEntries = emptyList(),
  )

  constructor(resourceAccessId: DataSourceId, loadPdf: ReadingSystemEngineIncomingResponse.LoadPdf) : this(
    publicationId = loadPdf.publicationId,
    resourceAccessId = resourceAccessId,
    readerPublicationData = loadPdf.readerPublication,
    publicationData = loadPdf.publication,
    encryptionEntries = emptyList(),
  )
}

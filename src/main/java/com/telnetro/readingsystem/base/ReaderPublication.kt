package com.telnetro.readingsystem.base

import locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Contract for a publication opened for reading. Each asynchronous operation comes in two forms: a
 * suspend function and a callback overload with onSuccess and onError. Both forms take the same
 * inputs, and progressCallback defaults to a no-op in both. The resource fetch may return null
 * from the suspend form, while its onSuccess receives a non-null ResourceData. Navigation may be
 * null in both forms.
 */
interface ReaderPublication {

  /**
   * Default position (content location) as a locatorURL, that a ReadingSystem can use as an
   * initial value when no previous position for the publication can be found.
   */
  val defaultLocatorUrl: String

  /**
   * All documents included in the publication.
   */
  val spine: List<ReaderDocument>

  /**
   * Available sync media formats for the publication based on the available resources.
   */
  val availableSyncMediaFormats: List<SyncMediaFormat>

  /**
   * Available content position timeline units for the publication.
   */
  val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit>

  /**
   * The source publication as provided by the consumer when initiating the ReaderPublication
   * instance.
   */
  val sourcePublication: Publication

  /**
   * Returns the content location (position) corresponding to the passed SimpleLocatorData.
   */
  fun getContentLocation(locator: SimpleLocatorData): ContentLocation

  /**
   * Create a SyncMediaTimeline object that can be used to generate synchronized audio
   * using the synchronized text-to-speech feature.
   */
  suspend fun createTtsSyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    config: TtsSyncMediaTimelineConfiguration,
    progressCallback: (percentage: Double?) -> Unit = { _ -> }
  ): TelnetroResult<SyncMediaTimeline>

  /**
   * Create a SyncMediaTimeline object that can be used to generate synchronized audio
   * using the synchronized text-to-speech feature.
   */
  fun createTtsSyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    config: TtsSyncMediaTimelineConfiguration,
    onSuccess: ((tts: SyncMediaTimeline) -> Unit),
    onError: ((error: TelnetroException) -> Unit),
    progressCallback: (percentage: Double?) -> Unit = { _ -> }
  )

  /**
   * Fetch the content of the publication as binary data, based on a passed resourceURL.
   */
  suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray>

  /**
   * Fetch the content of the publication as binary data, based on a passed resourceURL.
   */
  fun fetchResourceData(
    resourceUrl: String,
    onSuccess: ((resourceData: ByteArray) -> Unit),
    onError: ((onError: TelnetroException) -> Unit)
  )

  /**
   * Retrieve a possible publication navigation object, which can be used to create a publication
   * navigation view, illustrating the various collections and items available.
   */
  suspend fun fetchPublicationNavigation(): TelnetroResult<ReaderPublicationNavigationData>

  /**
   * Retrieve a possible publication navigation object, which can be used to create a publication
   * navigation view, illustrating the various collections and items available.
   */
  fun fetchPublicationNavigation(
    onSuccess: ((publicationNavigation: ReaderPublicationNavigationData) -> Unit),
    onError: ((error: TelnetroException) -> Unit)
  )
}

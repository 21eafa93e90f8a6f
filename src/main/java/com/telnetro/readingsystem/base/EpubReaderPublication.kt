package com.telnetro.readingsystem.base

import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions

/**
 * Extends ReaderPublication with EPUB-specific options, metadata, href resolution and timeline
 * creation, each offered in both callback and suspend form.
 */
interface EpubReaderPublication : ReaderPublication {
    /**
     * Get or set the current reader publication options.
     */
    var options: EpubReaderPublicationOptions

    /**
     * Get the publication metadata provided by the source file.
     */
    val sourcePublicationMetadata: EpubPublicationMetadata

    val resourceProvider: ResourceProvider?

    /**
     * `coverImageUrl` gets the url of the publication's cover image.
     */
    val coverImageUrl: String?

    /**
     * `fetchContentLocationFromHref` fetches a location for a href. A custom base url can be provided that will be used
     * to resolve the href.
     */
    fun fetchContentLocationFromHref(
        href: String,
        baseUrl: String? = null,
        onSuccess: (ContentLocation) -> Unit,
        onError: (Throwable) -> Unit)
    /**
     * Suspend form of the href lookup; it returns the location directly instead of invoking a
     * success or error callback.
     */
    suspend fun fetchContentLocationFromHref(href: String, baseUrl: String? = null): ContentLocation

    /**
     * `createMediaOverlaySyncMediaTimeline` creates a sync media timeline that can be used to enable synchronized playback of
     * text with audio.
     */
    fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: MediaOverlaySyncMediaTimelineConfiguration,
        onSuccess: (SyncMediaTimeline) -> Unit,
        onError: (Throwable) -> Unit,
        progressCallback: (Double) -> Unit = {})
    /**
     * Same as the overload above but without a configuration argument, for callers that take the
     * default media overlay configuration.
     */
    fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        onSuccess: (SyncMediaTimeline) -> Unit,
        onError: (Throwable) -> Unit,
        progressCallback: (Double) -> Unit = {})
    /**
     * Suspend form; it returns the timeline instead of passing it to onSuccess, and
     * progressCallback defaults to a no-op.
     */
    suspend fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: MediaOverlaySyncMediaTimelineConfiguration,
        progressCallback: (Double) -> Unit = {}): SyncMediaTimeline
    /**
     * Suspend form without a configuration argument; progress is still reported through
     * progressCallback when one is given.
     */
    suspend fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        progressCallback: (Double) -> Unit = {}): SyncMediaTimeline

    /**
     * `destroySyncMediaTimeline` destroys a specific sync media timeline.
     */
    fun destroySyncMediaTimeline(timeline: SyncMediaTimeline)

    /**
     * Create a `ContentPositionTimeline` for the specified documents.
     */
    fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        options: EpubContentPositionTimelineOptions = EpubContentPositionTimelineOptions.Characters(),
        onSuccess: (ContentPositionTimeline) -> Unit,
        onError: (Throwable) -> Unit,
        progressCallback: (Double) -> Unit = {})
    /**
     * Suspend form; when options are omitted, the timeline is built with the Characters variant of
     * EpubContentPositionTimelineOptions.
     */
    suspend fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        options: EpubContentPositionTimelineOptions = EpubContentPositionTimelineOptions.Characters(),
        progressCallback: (Double) -> Unit = {}): ContentPositionTimeline
}

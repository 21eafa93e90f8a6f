/*
 * Wraps timeline-building, visible-rect and viewport-zoom calls as objects that keep their target
 * and arguments until a coroutine invokes them. Three of these classes take a callback and pass it
 * untouched to the publication method, while invoke returns that method's own result typed as
 * Any?. Nothing stops an instance from being invoked twice; each invoke repeats the call with the
 * same captured arguments.
 */
package app.reader2

import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import com.telnetro.readingsystem.base.TtsSyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.telnetro.readingsystem.base.VisiblePageData
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import locator.SimpleLocatorData
import xmlmodel.LengthUnit
import xmlmodel.Rect

// Each class runs a single suspend call on its target with the captured arguments.
internal class TimelineCoroutine(
    val publication: EpubReaderPublicationImpl,
    val items: List<ReaderDocument>,
    val options: EpubContentPositionTimelineOptions,
    val callback: (Any?) -> Unit,
) {
    suspend operator fun invoke(): Any? =
        publication.createContentPositionTimeline(items, options, callback)
}

internal class MediaOverlayTimelineCoroutine(
    val publication: EpubReaderPublicationImpl,
    val items: List<ReaderDocument>,
    val configuration: MediaOverlaySyncMediaTimelineConfiguration,
    val callback: (Any?) -> Unit,
) {
    suspend operator fun invoke(): Any? =
        publication.createMediaOverlaySyncMediaTimeline(items, configuration, callback)
}

/**
 * Typed as the base AbstractReaderPublication, so TTS timelines are not limited to the EPUB type
 * that the two timeline classes above require.
 */
internal class TtsTimelineCoroutine(
    val publication: AbstractReaderPublication,
    val items: List<ReaderDocument>,
    val configuration: TtsSyncMediaTimelineConfiguration,
    val callback: (Any?) -> Unit,
) {
    suspend operator fun invoke(): Any? =
        publication.createTtsSyncMediaTimeline(items, configuration, callback)
}

class VisibleRectsCoroutine(
    val readerView: ReaderViewImpl,
    val pageData: VisiblePageData,
    val locator: SimpleLocatorData,
    val options: VisibleContentRectsOptions,
) {
    suspend operator fun invoke(): Any? =
        readerView.fetchRectsForVisibleContent(pageData, locator, options)
}

class ZoomedPublicationRectCoroutine(
    val transformManager: ChannelTransformManager,
    val rect: Rect,
    val unit: LengthUnit,
    val options: TransformRectZoomOptions,
) {
    /**
     * The rect is passed together with its LengthUnit, unlike ZoomRectCoroutine, which zooms to a
     * client rect and takes no unit.
     */
    suspend operator fun invoke(): Any? =
        transformManager.zoomToPublicationViewportRect(rect, unit, options)
}

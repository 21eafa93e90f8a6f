package app.reader2

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import locator.ContentLocator
import xmlmodel.Rect
import zip.ZipProviderOptions

// Each class runs a single suspend call on its target with the captured arguments.
class ReaderActionCoroutine(
    val publication: EpubReaderPublicationImpl,
    val href: String,
    val baseHref: String,
) {
    /**
     * The href is resolved against baseHref by the publication; this object only forwards both
     * strings.
     */
    suspend operator fun invoke(): Any? =
        publication.fetchContentLocationFromHref(href, baseHref)
}

class PdfTimelineCoroutine(
    val publication: PdfReaderPublicationImpl,
    val items: List<*>,
    val callback: (Any?) -> Unit,
) {
    /**
     * Unlike the EPUB timeline, the PDF version takes no options.
     */
    suspend operator fun invoke(): Any? =
        publication.createContentPositionTimeline(items, callback)
}

class GotoCoroutine(
    val readerView: ReaderViewImpl,
    val locator: ContentLocator,
    val options: ReaderViewGotoOptions,
) {
    suspend operator fun invoke(): Any? =
        readerView.goTo(locator, options)
}

class TransformCoroutine(
    val transformManager: TransformManagerImpl,
    val transform: TransformData,
    val options: TransformAnimationOptions,
) {
    suspend operator fun invoke(): Any? =
        transformManager.applyTransform(transform, options)
}

class ZoomRectCoroutine(
    val transformManager: TransformManagerImpl,
    val rect: Rect,
    val options: TransformRectZoomOptions,
) {
    /**
     * Client coordinates, in contrast to ZoomedPublicationRectCoroutine, which zooms to a
     * publication viewport rect with a unit.
     */
    suspend operator fun invoke(): Any? =
        transformManager.zoomToClientRect(rect, options)
}

class ZipResourceProviderCoroutine(
    val factory: ZipProviderFactory,
    val dataSource: RandomAccessDataSource,
    val options: ZipProviderOptions,
) {
    /**
     * The returned provider is untyped; callers must cast it.
     */
    suspend operator fun invoke(): Any? =
        factory.createZipResourceProvider(dataSource, options)
}

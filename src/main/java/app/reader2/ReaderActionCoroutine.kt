/*
 * Wraps reader, transform and resource-provider operations as objects that hold a target and its
 * arguments and make the call later, when a coroutine invokes them. Because invoke is a suspend
 * operator, an instance is called like a function, as instance(), and only from a suspend context.
 * Each result comes back typed as Any?, so the caller must cast it to what the target method
 * returns.
 */
package app.reader2

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import locator.SimpleLocatorData
import xmlmodel.Rect
import zip.ZipResourceProviderOptions

// Each class runs a single suspend call on its target with the captured arguments.
internal class ReaderActionCoroutine(
    val publication: EpubReaderPublicationImpl,
    val href: String,
    val baseHref: String,
) {
    /**
     * Both arguments are Strings, so the compiler cannot catch href and baseHref swapped when the
     * object is built.
     */
    suspend operator fun invoke(): Any? =
        publication.fetchContentLocationFromHref(href, baseHref)
}

internal class PdfTimelineCoroutine(
    val publication: PdfReaderPublicationImpl,
    val items: List<ReaderDocument>,
    val callback: (Any?) -> Unit,
) {
    /**
     * The callback is passed on unchanged; this class never calls it itself.
     */
    suspend operator fun invoke(): Any? =
        publication.createContentPositionTimeline(items, callback)
}

class GotoCoroutine(
    val readerView: ReaderViewImpl,
    val locator: SimpleLocatorData,
    val options: ReaderViewGotoOptions,
) {
    suspend operator fun invoke(): Any? =
        readerView.goTo(locator, options)
}

class TransformCoroutine(
    val transformManager: ChannelTransformManager,
    val transform: TransformData,
    val options: TransformAnimationOptions,
) {
    suspend operator fun invoke(): Any? =
        transformManager.applyTransform(transform, options)
}

class ZoomRectCoroutine(
    val transformManager: ChannelTransformManager,
    val rect: Rect,
    val options: TransformRectZoomOptions,
) {
    suspend operator fun invoke(): Any? =
        transformManager.zoomToClientRect(rect, options)
}

class ZipResourceProviderCoroutine(
    val factory: ReadingSystemEngineImpl,
    val dataSource: RandomAccessDataSource,
    val options: ZipResourceProviderOptions,
) {
    /**
     * The created provider is returned as Any?; this class does not register it anywhere.
     */
    suspend operator fun invoke(): Any? =
        factory.createZipResourceProvider(dataSource, options)
}

package com.telnetro.readingsystem.base

import locator.SimpleLocatorData

import com.telnetro.readingsystem.exception.ViewAnnotationLayerDestroyedException
import com.telnetro.readingsystem.listener.OnAnnotationClickListener
import com.telnetro.readingsystem.listener.OnAnnotationContextMenuListener
import com.telnetro.readingsystem.listener.OnAnnotationIntersectsVisibleRangeChangedListener

/**
 * Layer of annotations drawn over the reader view. Besides the bulk calls, only createAnnotations
 * declares ViewAnnotationLayerDestroyedException, so Java callers must handle it there. Listeners
 * are added and removed per event kind, and each kind has its own add and remove pair.
 */
interface ReaderViewAnnotationLayer {

    /** A list of annotations that are currently added to the annotation layer. */
    val annotations: List<ReaderViewAnnotation>

    /** Indicates if the annotation layer has been destroyed. */
    val destroyed: Boolean

    /** Indicates if the annotation layer is visible. */
    var visible: Boolean

    /**
     * Styling and input settings for the layer as a whole. They are separate from
     * defaultAnnotationOptions, which apply to each annotation added to the layer. Null means no
     * layer options are set.
     */
    var options: ReaderViewAnnotationLayerOptions?

    /** The default options that will be used for annotations added to this layer. */
    var defaultAnnotationOptions: ReaderViewAnnotationOptions?

    /** Creates a [ReaderViewAnnotation] based on range in the book content and attaches it to this [ReaderViewAnnotationLayer]. */
    fun createAnnotation(locator: SimpleLocatorData, customData: Any? = null): ReaderViewAnnotation

    /** Creates a list of [ReaderViewAnnotation]s based on ranges in the book content and attaches them to this [ReaderViewAnnotationLayer]. */
    @Throws(ViewAnnotationLayerDestroyedException::class)
    fun createAnnotations(locators: List<SimpleLocatorData>): List<ReaderViewAnnotation>

    /** Removes all annotations, such that they no longer are displayed on the screen. */
    fun destroyAllAnnotations()

    /** Removes the annotation from the annotation layer, such that it no longer is displayed on the screen. */
    fun destroyAnnotation(annotation: ReaderViewAnnotation)


    /** Adds listener for receiving annotation click events. */
    fun addOnAnnotationClickListener(listener: OnAnnotationClickListener)

    /** Adds listener for receiving annotation context menu events. */
    fun addOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener)

    /** Adds listener for receiving events when an annotation's intersection with the visible range changes. */
    fun addOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener)

    /** Removes a click event listener. */
    fun removeOnAnnotationClickListener(listener: OnAnnotationClickListener)

    /** Removes a context menu event listener. */
    fun removeOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener)

    /** Removes an intersect visible range event listener. */
    fun removeOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener)
}

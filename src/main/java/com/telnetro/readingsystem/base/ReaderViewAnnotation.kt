package com.telnetro.readingsystem.base

import locator.SimpleLocatorData

/**
 * Represents a visible annotation on a specific location in the text.
 */
interface ReaderViewAnnotation {

    /**
     * Custom data attached to the annotation
     */
    var customData: Any?

    /**
     * Indicates if the annotation has been destroyed and is no longer active.
     */
    val destroyed: Boolean

    /**
     * Returns true if the annotation intersects with the current visible range and false otherwise.
     */
    val intersectsVisibleRange: Boolean

    /**
     * A specific locator describing the location of the annotation in the text.
     */
    val locator: SimpleLocatorData

    /**
     * Options describing how the specific annotation should be rendered.
     */
    var options: ReaderViewAnnotationOptions?
}

/*
 * Declares the contract for zooming and transforming the publication view, where the target point
 * or area can be given in client, mouse event or publication viewport coordinates. Each operation
 * comes in two forms: a suspend function and a callback function with the same leading parameters.
 * In the callback form, onSuccess and onError default to empty lambdas, so a caller that passes
 * neither gets no report of the outcome.
 */
package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException

import xmlmodel.Length
import xmlmodel.LengthUnit
import xmlmodel.Rect

/**
 * Manager for controlling visual transformations in the publication view such as zoom.
 *
 * It provides methods for applying transformation settings and various ways to zoom using different
 * coordinate systems (publication, client, event, rect).
 */
public interface ReaderViewTransformManager {

    /**
     * Offers no parameters, so callers can read it before choosing to call any transform or zoom
     * method.
     */
    public val canTransform: Boolean

    /**
     * Nullable, so readers must handle the case where no TransformData is returned.
     */
    public val activeTransform: TransformData?

    public suspend fun applyTransform(
        transformData: TransformData,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
    )

    /**
     * Callback variant of the suspend overload with the same parameters; failures arrive through
     * onError as a TelnetroException.
     */
    public fun applyTransform(
        transformData: TransformData,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * Takes only animation options, because it works on whatever transform is active rather than
     * on a given one.
     */
    public suspend fun removeActiveTransform(animationOptions: TransformAnimationOptions = TransformAnimationOptions())

    /**
     * Callback form of the suspend removal; with the default callbacks, a failure here is silently
     * dropped.
     */
    public fun removeActiveTransform(
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * Client coordinates are plain Doubles with no unit attached, unlike the publication viewport
     * overloads that take Length.
     */
    public suspend fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
    )

    public fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * Rect zooms take TransformRectZoomOptions in place of a bare TransformAnimationOptions, so no
     * separate scale argument is passed.
     */
    public suspend fun zoomToClientRect(
        rect: Rect,
        options: TransformRectZoomOptions = TransformRectZoomOptions(),
    )

    public fun zoomToClientRect(
        rect: Rect,
        options: TransformRectZoomOptions = TransformRectZoomOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * The position comes from the MouseEngineEventData itself, while the caller still supplies the
     * scale.
     */
    public suspend fun zoomToEventPosition(
        event: MouseEngineEventData,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
    )

    public fun zoomToEventPosition(
        event: MouseEngineEventData,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * Each coordinate is a Length, so x and y each carry their own unit.
     */
    public suspend fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
    )

    public fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        scale: Double,
        animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * The separate unit argument tells how to read the rect's numbers, which is why this overload
     * needs it and the client rect overload does not.
     */
    public suspend fun zoomToPublicationViewportRect(
        rect: Rect,
        unit: LengthUnit,
        options: TransformRectZoomOptions = TransformRectZoomOptions(),
    )

    public fun zoomToPublicationViewportRect(
        rect: Rect,
        unit: LengthUnit,
        options: TransformRectZoomOptions = TransformRectZoomOptions(),
        onSuccess: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {},
    )
}

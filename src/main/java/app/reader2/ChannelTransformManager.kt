/*
 * Carries reader-view transform and zoom commands across a bridge channel. Each public callback
 * method hands a coroutine to launchSafely on this scope, which runs on the main dispatcher. The
 * suspend overloads call the same private helpers directly and unwrap the result with dataOrThrow.
 * Every helper builds one ViewOutgoingRequest, sends it with the bridge's request sender on the
 * bridge's channel, waits for the reply and reports only success or a converted error. The channel
 * is the only state the helpers share; canTransform and activeTransform are stored but not read or
 * changed in this class.
 */
package app.reader2

import app.publication.ReaderViewBridge
import app.util2.AppHelpers
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderViewTransformManager
import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import xmlmodel.Length
import xmlmodel.LengthUnit
import xmlmodel.Rect

/**
 * canTransform and activeTransform are plain mutable properties taken from the constructor, so
 * their values are whatever the owner sets and are not updated from replies to the requests sent
 * here.
 */
class ChannelTransformManager(
    override var canTransform: Boolean,
    override var activeTransform: TransformData?,
    private val channel: ReaderViewBridge,
) : ReaderViewTransformManager, CoroutineScope {

    /**
     * The context holds only Dispatchers.Main and no Job, so coroutines launched here run on the
     * main thread and are not tied to this object's lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Callback form of the transform request; the work runs as a coroutine passed to launchSafely,
     * and onSuccess and onError are handed on unchanged for it to call, so this method returns
     * before the request is answered.
     */
    override fun applyTransform(
        data: TransformData,
        options: TransformAnimationOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchSafely(block = { applyTransformResult(data, options) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun removeActiveTransform(
        options: TransformAnimationOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchSafely(block = { removeActiveTransformResult(options) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        zoomFactor: Double,
        options: TransformAnimationOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The lambda only captures the arguments; no request is sent until launchSafely runs the
        // block.
        launchSafely(block = {
                zoomToClientPositionResult(
                    clientX,
                    clientY,
                    zoomFactor,
                    options
                )
            },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun zoomToClientRect(
        rect: Rect,
        options: TransformRectZoomOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchSafely(block = { zoomToClientRectResult(rect, options) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun zoomToEventPosition(
        event: MouseEngineEventData,
        zoomFactor: Double,
        options: TransformAnimationOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchSafely(block = {
                zoomToEventPositionResult(
                    event,
                    zoomFactor,
                    options
                )
            },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        zoomFactor: Double,
        options: TransformAnimationOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchSafely(block = {
                zoomToPublicationViewportPositionResult(
                    x,
                    y,
                    zoomFactor,
                    options
                )
            },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun zoomToPublicationViewportRect(
        rect: Rect,
        unit: LengthUnit,
        options: TransformRectZoomOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchSafely(block = { zoomToPublicationViewportRectResult(rect, unit, options) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * The parameters are nullable although every caller in this class passes non-null values; the
     * data and options go into the request as given.
     */
    private suspend fun applyTransformResult(
        data: TransformData?,
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        // Any Throwable from sending or awaiting, including cancellation, is turned into
        // TelnetroResult.Error instead of being rethrown.
        return try {
            // await suspends until the bridge answers; the reply carries no value that is used, so
            // any completed reply counts as success.
            channel.getRequestSender().sendRequest(
                ViewOutgoingRequest.ApplyTransform(data, options),
                channel.channel
            ).await()
            // Success wraps Unit, so callers learn only that the request finished, not what the
            // view did.
            TelnetroResult.Success(Unit)
        } catch (error: Throwable) {
            // toTelnetroException maps any failure, whether from the sender, the channel or
            // awaiting, to the single exception type that onError and the suspend overloads
            // expect.
            TelnetroResult.Error(toTelnetroException(error))
        }
    }

    /**
     * Same send-await-wrap pattern as applyTransformResult, with a request that carries only the
     * animation options.
     */
    private suspend fun removeActiveTransformResult(
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        return try {
            channel.getRequestSender().sendRequest(
                ViewOutgoingRequest.RemoveActiveTransform(options),
                channel.channel
            ).await()
            TelnetroResult.Success(Unit)
        } catch (error: Throwable) {
            TelnetroResult.Error(toTelnetroException(error))
        }
    }

    /**
     * Client coordinates and the zoom factor are forwarded as raw doubles; no range or sign check
     * is made here.
     */
    private suspend fun zoomToClientPositionResult(
        clientX: Double,
        clientY: Double,
        zoomFactor: Double,
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        return try {
            channel.getRequestSender().sendRequest(
                ViewOutgoingRequest.ZoomToClientPosition(clientX, clientY, zoomFactor, options),
                channel.channel
            ).await()
            TelnetroResult.Success(Unit)
        } catch (error: Throwable) {
            TelnetroResult.Error(toTelnetroException(error))
        }
    }

    /**
     * Sends the rect with its zoom options; a null options value is forwarded as null, unlike the
     * publication-viewport rect helper.
     */
    private suspend fun zoomToClientRectResult(
        rect: Rect,
        options: TransformRectZoomOptions?,
    ): TelnetroResult<Unit> {
        return try {
            channel.getRequestSender().sendRequest(
                ViewOutgoingRequest.ZoomToClientRect(rect, options),
                channel.channel
            ).await()
            TelnetroResult.Success(Unit)
        } catch (error: Throwable) {
            TelnetroResult.Error(toTelnetroException(error))
        }
    }

    /**
     * The mouse event is passed through whole, so the position to zoom around comes from the event
     * data, not from separate coordinates.
     */
    private suspend fun zoomToEventPositionResult(
        event: MouseEngineEventData,
        zoomFactor: Double,
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        return try {
            channel.getRequestSender().sendRequest(
                ViewOutgoingRequest.ZoomToEventPosition(event, zoomFactor, options),
                channel.channel
            ).await()
            TelnetroResult.Success(Unit)
        } catch (error: Throwable) {
            TelnetroResult.Error(toTelnetroException(error))
        }
    }

    /**
     * x and y are Length values and keep their own units; nothing is converted before sending.
     */
    private suspend fun zoomToPublicationViewportPositionResult(
        x: Length,
        y: Length,
        zoomFactor: Double,
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        return try {
            channel.getRequestSender().sendRequest(
                ViewOutgoingRequest.ZoomToPublicationViewportPosition(x, y, zoomFactor, options),
                channel.channel
            ).await()
            TelnetroResult.Success(Unit)
        } catch (error: Throwable) {
            TelnetroResult.Error(toTelnetroException(error))
        }
    }

    /**
     * The unit argument tells the receiver how to read the rect's numbers, since a Rect by itself
     * carries no unit here.
     */
    private suspend fun zoomToPublicationViewportRectResult(
        rect: Rect,
        unit: LengthUnit,
        options: TransformRectZoomOptions?,
    ): TelnetroResult<Unit> {
        return try {
            // This is the only helper that swaps a null options value for a freshly built
            // TransformRectZoomOptions(); every other helper passes null through.
            channel.getRequestSender().sendRequest(
                ViewOutgoingRequest.ZoomToPublicationViewportRect(
                    rect,
                    unit,
                    options ?: TransformRectZoomOptions()
                ),
                channel.channel
            ).await()
            TelnetroResult.Success(Unit)
        } catch (error: Throwable) {
            TelnetroResult.Error(toTelnetroException(error))
        }
    }

    /**
     * Suspend form: it reuses the same helper as the callback form, so both paths send an
     * identical request, and the result is unwrapped with dataOrThrow instead of being reported
     * through callbacks.
     */
    override suspend fun applyTransform(transformData: TransformData, animationOptions: TransformAnimationOptions) =
        applyTransformResult(transformData, animationOptions).dataOrThrow()

    override suspend fun removeActiveTransform(animationOptions: TransformAnimationOptions) =
        removeActiveTransformResult(animationOptions).dataOrThrow()

    /**
     * The parameter is named scale here but zoomFactor in the callback form; it goes into the same
     * zoomFactor slot of the request.
     */
    override suspend fun zoomToClientPosition(clientX: Double, clientY: Double, scale: Double, animationOptions: TransformAnimationOptions) =
        zoomToClientPositionResult(clientX, clientY, scale, animationOptions).dataOrThrow()

    override suspend fun zoomToClientRect(rect: Rect, options: TransformRectZoomOptions) =
        zoomToClientRectResult(rect, options).dataOrThrow()

    override suspend fun zoomToEventPosition(event: MouseEngineEventData, scale: Double, animationOptions: TransformAnimationOptions) =
        zoomToEventPositionResult(event, scale, animationOptions).dataOrThrow()

    override suspend fun zoomToPublicationViewportPosition(x: Length, y: Length, scale: Double, animationOptions: TransformAnimationOptions) =
        zoomToPublicationViewportPositionResult(x, y, scale, animationOptions).dataOrThrow()

    /**
     * Non-null options come straight from the interface, so the default in the helper is not used
     * on this path.
     */
    override suspend fun zoomToPublicationViewportRect(rect: Rect, unit: LengthUnit, options: TransformRectZoomOptions) =
        zoomToPublicationViewportRectResult(rect, unit, options).dataOrThrow()
}

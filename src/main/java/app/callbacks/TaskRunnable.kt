/*
 * Bundles a target and up to three arguments into a Runnable whose run() picks an action by kind.
 * The actions are capture callbacks, transport event scheduling, waiting on a task result,
 * applying camera config and completing a future, draining a controller command queue, connecting
 * a media controller to a session, running session tasks, releasing a preview surface, predicting
 * click events, and dispatching media source events. Each branch casts target and arg1 to arg3 to
 * the types that kind expects, so a mismatched construction fails with ClassCastException when
 * run. Several branches report their outcome through a passed-in callback, completer or result
 * object rather than by throwing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.callbacks

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.view.Surface
import app.camera.config.ConfigApplier
import androidx.camera.core.impl.CameraConfig
import app.camera.core.SurfaceProviderRequest
import app.camera.session.ConfigForwarder
import app.camera.view.TextureViewPreview
import app.common.CommonUtils
import app.common.TaskAction
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import app.futures.Completer
import androidx.concurrent.futures.ResolvableFuture
import app.futures.settable.ResultFuture
import app.futures.settable.SettableResult
import app.lambdas.MultiLambda
import app.logging.DebugLog
import app.media.LoadData
import app.bridge.PeriodId
import app.media.SourceEventListener
import app.media.dispatch.ListenerDispatcher
import com.facebook.appevents.ml.ModelManager as ModelRunner
import com.facebook.appevents.ml.ModelManager.Task as ModelTask
import com.facebook.FacebookSdk as SdkContext
import app.session.CommandQueueEntry
import app.session.ConnectionInfo
import app.session.ControllerCallback
import app.session.ControllerDescriptor
import app.session.MediaControllerInterface
import app.session.MediaControllerProxy
import app.session.PlayerTask
import app.session.SessionImpl
import app.session.SessionStub
import app.session.connection.ConnectionResults
import app.session.controllers.ControllerRegistry
import com.facebook.appevents.suggestedevents.ViewOnClickListener as ClickPredictionListener
import com.facebook.appevents.suggestedevents.FeatureExtractor as FeatureUtils
import com.facebook.appevents.suggestedevents.PredictionHistoryManager as PredictionHistory
import app.tasks.TaskResultHandler
import app.tasks.model.TaskOutcome
import app.tasks.params.HandlerParams
import com.google.android.datatransport.runtime.EventInternal as TransportEvent
import com.google.android.datatransport.runtime.TransportContext as TransportTarget
import app.transport.api.ScheduleCallback
import com.google.android.datatransport.runtime.backends.TransportBackend as DefaultBackend
import app.transport.scheduling.EventScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.facebook.internal.Utility as AppInfo
import com.dorbelia.library.audio_book.AudioPlayerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on the objects it was created with.
 */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Kinds 0 to 2 forward the completed, progressed and failed capture callbacks
            // unchanged to the wrapped CaptureCallback.
            0 -> {
                ((target as CaptureCallbackWrapper).callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureCompleted(
                        arg1 as CameraCaptureSession,
                        arg2 as CaptureRequest,
                        arg3 as TotalCaptureResult
                    )
            }
            1 -> {
                ((target as CaptureCallbackWrapper).callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureProgressed(
                        arg1 as CameraCaptureSession,
                        arg2 as CaptureRequest,
                        arg3 as CaptureResult
                    )
            }
            2 -> {
                ((target as CaptureCallbackWrapper).callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureFailed(
                        arg1 as CameraCaptureSession,
                        arg2 as CaptureRequest,
                        arg3 as CaptureFailure
                    )
            }
            3 -> {
                val transportTarget = arg1 as TransportTarget
                val callback = arg2 as ScheduleCallback
                val event = arg3 as TransportEvent
                val scheduler = target as EventScheduler
                val logger = EventScheduler.logger
                try {
                    // The backend is looked up by the name that the transport context carries.
                    val backend = scheduler.backends.getBackend(transportTarget.backendName)
                    // An unregistered backend is not thrown; it is logged and reported to the
                    // callback as an IllegalArgumentException.
                    if (backend == null) {
                        val message = "Transport backend '" + transportTarget.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event before it is handed to persistence.
                        val decoratedEvent = (backend as DefaultBackend).decorate(event)
                        val guard = scheduler.guard
                        // The action built from the scheduler, the context and the decorated event
                        // runs inside the event store's critical section.
                        val persistAction = MultiLambda(scheduler, transportTarget, decoratedEvent, 1)
                        (guard as EventStore).runCriticalSection(persistAction)
                        // A null argument to onScheduled signals success.
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }
            4 -> {
                val source = arg1 as TaskCompletionSource<*>
                val context = arg2 as Context
                val params = arg3 as HandlerParams
                val handler = target as TaskResultHandler
                try {
                    // Tasks.await blocks the current thread until the task finishes and throws on
                    // the main thread, so this kind must run on a background thread. A failed task
                    // surfaces as ExecutionException, and both checked exceptions are rethrown
                    // wrapped in RuntimeException.
                    handler.handleResult(context, Tasks.await(source.task) as TaskOutcome, params)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                }
            }
            5 -> {
                val config = arg1 as CameraConfig
                val values = arg2 as Map<*, *>
                val completer = arg3 as Completer
                val applier = target as ConfigApplier
                try {
                    // On success the completer gets null. A RuntimeException from apply becomes an
                    // exceptional completion, while other throwables propagate out of run().
                    applier.target.apply(config, values)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            6 -> {
                val config = arg1 as CameraConfig
                val values = arg2 as Map<*, *>
                val completer = arg3 as Completer
                val forwarder = target as ConfigForwarder
                try {
                    // Same contract as kind 5, but the config goes to the forwarder's delegate.
                    forwarder.delegate.apply(config, values)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            7 -> {
                val registry = target as ControllerRegistry
                val stopped = arg1 as AtomicBoolean
                val entry = arg2 as CommandQueueEntry
                val skipped = arg3 as AtomicBoolean
                // The stopped flag is checked under the registry lock, so a stop and queue
                // processing cannot interleave. When already stopped, skipped records that this
                // entry was not processed.
                synchronized(registry.lock) {
                    if (!stopped.get()) {
                        registry.processQueue(entry)
                    } else {
                        skipped.set(true)
                    }
                }
            }
            8 -> {
                val controller = arg1 as ControllerDescriptor
                val sessionImpl = arg2 as SessionImpl
                val sessionCallback = sessionImpl.callback
                val caller = arg3 as MediaControllerInterface
                val stub = target as SessionStub
                val controllers = stub.controllers
                // Becomes true only after onConnected returns; the finally block uses it to decide
                // whether to send onDisconnected.
                var connected = false
                try {
                    // Removed from the pending set first, so the controller is no longer pending
                    // on any path, including an early return.
                    stub.pendingControllers.remove(controller)
                    // Returning here leaves connected false, so the finally block still tells the
                    // caller it was disconnected.
                    if (sessionImpl.isReleased()) {
                        return
                    }
                    val callbackBinder: IBinder = (controller.callbacks as ControllerCallback).remote.asBinder()
                    (sessionCallback.service as AudioPlayerService).tag
                    val connectionResult = ConnectionResults.defaultResult()
                    // A repeated connection request is only logged; the controller is still added
                    // again below.
                    if (controllers.isConnected(controller)) {
                        CommonUtils.logWarning(
                            "MediaSessionStub",
                            "Controller $controller has sent connection request multiple times"
                        )
                    }
                    val sessionCommands = connectionResult.sessionCommands
                    val playerCommands = connectionResult.playerCommands
                    // Registers the controller under its callback binder with the default session
                    // and player commands.
                    controllers.addController(callbackBinder, controller, sessionCommands, playerCommands)
                    val sequenceManager = controllers.getSequenceManager(controller)
                    CommonUtils.checkNotNullState(sequenceManager)
                    val player = sessionImpl.player
                    // The player state is passed through cacheTrackGroupIds before being put into
                    // the connection info.
                    val playerState = stub.cacheTrackGroupIds(player.createPlayerInfo())
                    val connectionInfo = ConnectionInfo(
                        1000001300,
                        1,
                        stub,
                        null,
                        sessionCommands,
                        playerCommands,
                        player.getAvailableCommands(),
                        sessionImpl.token.impl.getExtras(),
                        playerState
                    )
                    // Checked again after the connection info is built, so a session released in
                    // the meantime does not send onConnected.
                    if (sessionImpl.isReleased()) {
                        return
                    }
                    // A RemoteException here is swallowed, which leaves connected false and makes
                    // the finally block send onDisconnected.
                    try {
                        val sequenceNumber = sequenceManager.nextSequenceNumber()
                        val bundle: Bundle = connectionInfo.toBundle()
                        (caller as MediaControllerProxy).onConnected(sequenceNumber, bundle)
                        connected = true
                    } catch (e: RemoteException) {
                    }
                } finally {
                    // A controller that could not be connected is told so right away
                    if (!connected) {
                        // A failure to deliver the disconnect is ignored as well.
                        try {
                            (caller as MediaControllerProxy).onDisconnected()
                        } catch (e: RemoteException) {
                        }
                    }
                }
            }
            9 -> {
                val action = arg2 as TaskAction
                val future = arg3 as ResultFuture
                val released = (target as SessionImpl).isReleased()
                val result = arg1 as SettableResult
                // When the session is released, the result completes with null and the action
                // never runs. Otherwise any Throwable from the action completes the result
                // exceptionally.
                if (released) {
                    result.set(null)
                } else {
                    try {
                        action.execute(future)
                        result.set(null)
                    } catch (e: Throwable) {
                        result.setException(e)
                    }
                }
            }
            10 -> {
                val sessionImpl = target as SessionImpl
                // Against a released session the player task is skipped without any signal.
                if (!sessionImpl.isReleased()) {
                    val player = sessionImpl.player
                    @Suppress("UNCHECKED_CAST")
                    (arg1 as PlayerTask).run(player, arg2 as ControllerDescriptor, arg3 as List<Nothing>)
                }
            }
            11 -> {
                val preview = target as TextureViewPreview
                DebugLog.log("TextureViewImpl")
                // The not-in-use listener runs at most once, because it is cleared right after it
                // executes.
                val listener = preview.surfaceNotInUseListener
                if (listener != null) {
                    listener.execute()
                    preview.surfaceNotInUseListener = null
                }
                (arg1 as Surface).release()
                // Fields are cleared only while they still point at the objects this runnable
                // captured, so a newer future or request set in the meantime is kept.
                if (preview.releaseFuture === arg2 as ResolvableFuture?) {
                    preview.releaseFuture = null
                }
                if (preview.surfaceRequest === arg3 as SurfaceProviderRequest?) {
                    preview.surfaceRequest = null
                }
            }
            12 -> {
                val viewData = target as JSONObject
                val buttonText = arg1 as String
                val listener = arg2 as ClickPredictionListener
                val pathId = arg3 as String
                // Nothing runs while the crash guard reports this listener class as crashing.
                // Inside, Exceptions are swallowed, and any other Throwable goes to the crash
                // handler.
                if (!CrashGuard.isObjectCrashing(ClickPredictionListener::class.java)) {
                    try {
                        try {
                            // The app name, lowercased with the default locale, feeds both the
                            // dense and the text features.
                            val appName = AppInfo.getAppName(SdkContext.getApplicationContext())
                                .lowercase(Locale.getDefault())
                            val denseFeatures = FeatureUtils.getDenseFeatures(viewData, appName)
                            val textFeature = FeatureUtils.getTextFeature(buttonText, listener.activityName, appName)
                            // Without dense features there is no prediction and nothing is
                            // recorded.
                            if (denseFeatures != null) {
                                val predictions = ModelRunner.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only the first prediction is used. It is always recorded
                                    // under pathId, but the value "other" is not processed
                                    // further.
                                    val predictedEvent = predictions[0]
                                    PredictionHistory.addPrediction(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        FeatureUtils.processPrediction(predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, ClickPredictionListener::class.java)
                    }
                }
            }
            else -> {
                // Passes the dispatcher's window index, the period id and the load data to the
                // listener held in arg1; arg2 is the period id.
                val windowIndex = (target as ListenerDispatcher).windowIndex
                val listener = arg1
                val loadData = arg3 as LoadData
                (listener as SourceEventListener).onMediaEvent(windowIndex, arg2 as PeriodId, loadData)
            }
        }
    }
}

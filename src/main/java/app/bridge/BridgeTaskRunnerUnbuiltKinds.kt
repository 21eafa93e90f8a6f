/*
 * Runs one queued task, chosen by taskType, that applies payload to target. Most kinds forward a
 * value to a listener or callback held by target; others complete a future or completer, swap or
 * release surfaces, or update shared collections. Kinds 1 and 2 change state while holding the
 * target's lock. Any taskType without its own branch, such as 13, 14, 20 or any value above 26,
 * falls into the last branch and is handled as a use-case update.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.bridge

import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import android.content.Context
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import androidx.credentials.exceptions.ClearCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnknownException
import auth.CredentialCallbackAdapter
import callbacks.CaptureCallbackSet
import camera.CameraControlHost
import camera.CameraCore
import androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener
import capture.ResultListenerRegistry
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeErrorResponse
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.console.ConsoleNotificationLogType
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingNotification
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingNotification
import com.telnetro.nativebridge.message.search.SearchIncomingNotification
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingNotification
import com.telnetro.nativebridge.message.tts.TtsIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.nativebridge.message.view.ViewRendererScrollEventNotificationEventType
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.exception.toTelnetroException
import com.google.firebase.perf.metrics.AppStartTrace
import androidx.media3.common.VideoSize as FrameSize
import components.DeferredProvider
import components.LazyValueSet
import concurrent.PolicyThreadFactory
import concurrent.TaskFuture
import androidx.camera.core.impl.CameraCaptureCallback as CaptureListener
import core.UseCaseCallback
import core.UseCaseEntry
import core.UseCaseRequest
import androidx.credentials.GetCredentialResponse as CredentialResult
import credprovider.CredentialProviderController
import androidx.camera.core.impl.utils.executor.CameraXExecutors as ExecutorProvider
import extractor.SeekIndex
import extractor.UnseekableIndex
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as ResultCompleter
import androidx.camera.core.impl.utils.futures.FutureChain
import inject.ProviderHandler
import com.google.firebase.inject.Provider as ValueProvider
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import java.io.StringWriter
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import app.json.JsonFactoryHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import login.LoginEventLogger
import perf.PerfPreferences
import perfmetrics.AppProcessState
import perfmetrics.TraceMetricBuilder
import perfmetrics.TraceMetricMessage
import player.PlayerComponentListener
import androidx.media3.exoplayer.video.VideoRendererEventListener as VideoEventListener
import com.google.android.datatransport.Priority as SendPriority
import reader.AnnotationLayerImpl
import reader.ProgressionTimeline
import app.reader2.ReaderViewImpl
import app.reader2.ReadingSystemEngineImpl
import readerbridge.BridgeCallback
import render.TextureSurfaceView
import com.google.firebase.crashlytics.internal.send.ReportQueue
import resolvers.SessionUpdateResolver
import com.google.android.datatransport.runtime.TransportRuntime as TransportRuntimeHolder
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import tasks.TaskFutureHolder
import transport.MetricTransport
import transport.PendingMetric
import util.Platform
import video.VideoEventDispatcher
import work.SerialRunner

/**
 * The kinds of BridgeTaskRunner (BridgeTaskRunner.kt) that nothing constructs, split off with their bodies
 * as the first commit has them: CameraX, datatransport, media and credential internals. Kept out.
 */
class BridgeTaskRunnerUnbuiltKinds(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * Hands a provider's value to a lazily filled set: while the set has no values list, the
     * provider is queued for later; otherwise its value is taken at once. Both the null check and
     * the add run under the set's own lock, so they act as one step for any other code that locks
     * the set.
     */
    private fun deliverResult() {
        val valueSet = target as LazyValueSet
        val provider = payload as ValueProvider<*>
        synchronized(valueSet) {
            val values = valueSet.values
            if (values == null) {
                // No values yet, keep the provider until they are requested.
                valueSet.pendingProviders.add(provider)
            } else {
                values.add(provider.get())
            }
        }
    }

    override fun run() {
        when (this.taskType) {
            // Chooses and reports a progressive period's seek index: payload's index is used when
            // the period has no metadata headers, and otherwise an index that cannot seek is used.
            0 -> {
                val period = target as ProgressivePeriod
                val headers = period.metadataHeaders
                val seekIndex = payload as SeekIndex
                period.seekIndex = if (headers == null) {
                    seekIndex
                } else {
                    UnseekableIndex(-9223372036854775807L)
                }

                period.durationUs = seekIndex.durationUs()
                // The period is live only when its length is unknown and the duration equals the
                // same sentinel used above; a known length or any real duration makes it not live.
                period.isLive = !period.lengthKnown && seekIndex.durationUs() == -9223372036854775807L

                period.dataType = if (period.isLive) 7 else 1

                // The listener receives the new duration, seekability and live flag before
                // preparation can finish.
                period.listener.onSourceInfoRefreshed(
                    period.durationUs,
                    seekIndex.isSeekable(),
                    period.isLive
                )

                // maybeFinishPrepare runs only for a period not yet prepared, so a refresh after
                // preparation just notifies.
                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
            }

            // Installs the real provider into a deferred one; a second call finds the delegate no
            // longer NOT_SET and throws.
            1 -> {
                val provider = target as DeferredProvider
                val valueProvider = payload as ValueProvider<*>

                if (provider.delegate !== DeferredProvider.NOT_SET) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                // Under the provider's lock, the pending handler is taken and cleared and the
                // delegate is published; the handler is then called outside the lock.
                val handler: ProviderHandler? = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = valueProvider
                    current
                }

                handler!!.onProvided(valueProvider)
            }

            2 -> {
                deliverResult()
            }

            // Applies the factory's thread priority and, when one is set, its strict-mode policy
            // to the current thread before running payload, so that the task runs under both.
            3 -> {
                val factory = target as PolicyThreadFactory
                Process.setThreadPriority(factory.threadPriority)
                factory.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                (payload as Runnable).run()
            }

            // Completes payload's future with the callable's result or with the Exception it
            // throws; only Exception is caught.
            4 -> {
                val callable = target as Callable<*>
                val taskTCompletionSource = (payload as TaskFutureHolder).future as TaskFuture

                try {
                    taskTCompletionSource.set(callable.call())
                } catch (err: Exception) {
                    taskTCompletionSource.setException(err)
                }
            }

            // The finally block starts the next queued task even when this one throws, so one
            // failure does not stall the serial queue.
            5 -> {
                val runnable = payload as Runnable
                val serialRunner = target as SerialRunner
                try {
                    runnable.run()
                } finally {
                    serialRunner.scheduleNext()
                }
            }

            // Opens the named shared preferences at most once; nothing happens when they are
            // already set or the context is null.
            6 -> {
                val thisReference = target as PerfPreferences
                val context = payload as Context?
                if (thisReference.sharedPreferences == null && context != null) {
                    thisReference.sharedPreferences =
                        context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }

            // Kinds 7 to 9 pass a size change, a codec error or a decoder name straight to the
            // dispatcher's video listener.
            7 -> {
                val dispatcher = target as VideoEventDispatcher
                Platform.sdkInt
                (dispatcher.listener as VideoEventListener).onVideoSizeChanged(payload as FrameSize)
            }

            8 -> {
                val dispatcher = target as VideoEventDispatcher
                Platform.sdkInt
                (dispatcher.listener as VideoEventListener).onVideoCodecError(payload as Exception)
            }

            9 -> {
                val dispatcher = target as VideoEventDispatcher
                Platform.sdkInt
                (dispatcher.listener as VideoEventListener).onVideoDecoderReleased(payload as String)
            }

            // Logs the login heartbeat event with payload's bundle unless the crash guard has
            // flagged the logger class; any throwable is handed to the guard rather than rethrown.
            10 -> {
                val ref = target as LoginEventLogger
                val bundle = payload as Bundle
                if (!CrashGuard.isObjectCrashing(LoginEventLogger::class.java)) {
                    try {
                        ref.eventsLogger.logEvent("fb_mobile_login_heartbeat", bundle)
                    } catch (err: Throwable) {
                        CrashGuard.handleThrowable(err, LoginEventLogger::class.java)
                    }
                }
            }

            // Swaps in a new surface built from payload's texture. The fields are updated first,
            // then every listener's player is pointed at the new surface, and only then are the
            // old texture and surface released, so no player is left on a released surface.
            11 -> {
                val surfaceView = target as TextureSurfaceView
                val oldSurfaceTexture = surfaceView.surfaceTexture
                val oldSurface = surfaceView.surface
                val newSurfaceTexture = payload as SurfaceTexture
                val newSurface = Surface(newSurfaceTexture)
                surfaceView.surfaceTexture = newSurfaceTexture
                surfaceView.surface = newSurface

                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // meanwhile do not break the loop.
                for (listener in surfaceView.listeners as CopyOnWriteArrayList<PlayerComponentListener>) {
                    listener.player.setVideoOutput(newSurface)
                }

                oldSurfaceTexture?.release()

                oldSurface?.release()
            }

            // Builds payload's trace metric and passes it on through origin together with the
            // FOREGROUND_BACKGROUND process state.
            12 -> {
                AppStartTrace.m0
                val origin = target as AppStartTrace
                val metric = (payload as TraceMetricBuilder).build() as TraceMetricMessage
                origin.b.c(metric, AppProcessState.FOREGROUND_BACKGROUND)
            }

            // Kinds 15 to 17 resume the controller's credential callback: 15 with a response, 16
            // with the error held in the ObjectRef, and 17 with an unknown-error exception.
            15 -> {
                val controller = target as CredentialProviderController
                val response = payload as CredentialResult
                (controller.getCallback() as CredentialCallbackAdapter).resumeWithResult(response)
            }

            16 -> {
                val controller = target as CredentialProviderController
                val exception = payload as Ref.ObjectRef<*>
                (controller.getCallback() as CredentialCallbackAdapter).resumeWithError(exception.element)
            }

            17 -> {
                val controller = target as CredentialProviderController
                val exception = payload as GetCredentialUnknownException
                (controller.getCallback() as CredentialCallbackAdapter).resumeWithError(exception)
            }

            // Sends the pending metric's builder and app state synchronously.
            18 -> {
                val transport = target as MetricTransport
                val pending = payload as PendingMetric
                transport.syncLog(pending.metricBuilder, pending.appState)
            }

            // Asks the transport runtime's uploader to log and update state at the highest
            // priority. An SQLException is swallowed, so the latch below is still counted down and
            // a waiting thread is released.
            19 -> {
                val queue = target as ReportQueue
                try {
                    val targetContext = queue.transport.transportContext.withPriority(SendPriority.HIGHEST)
                    TransportRuntimeHolder.getInstance()
                        .uploader.logAndUpdateState(targetContext, 1)
                } catch (ignored: SQLException) {
                }

                (payload as CountDownLatch).countDown()
            }

            // Submits a session update, then ties the future resolved from its id to payload's
            // completer on the direct executor.
            21 -> {
                val control = target as CameraControlHost
                val sessionId = control.submitSessionUpdate()

                FutureChain.propagateTransform(
                    true,
                    FutureAdapter.getFuture(SessionUpdateResolver(sessionId, control)),
                    payload as ResultCompleter<*>,
                    ExecutorProvider.directExecutor()
                )
            }

            // Removes the listener from both the callback set and its executor map, keeping the
            // two collections in step.
            22 -> {
                val callbackSet: CaptureCallbackSet = (target as CameraControlHost).captureCallbacks
                val pool = callbackSet.callbacks as HashSet<*>
                val listener = payload as CaptureListener
                pool.remove(listener)

                val executors = callbackSet.callbackExecutors as ArrayMap<*, *>
                executors.remove(listener)
            }

            // Gives the capture result to every listener; those that return true are collected and
            // removed after the loop, because removing from the HashSet while iterating it would
            // throw.
            23 -> {
                val registry = target as ResultListenerRegistry
                val completed = HashSet<CaptureResultListener>()
                val listeners = registry.listeners as HashSet<CaptureResultListener>
                for (listener in listeners) {
                    if (listener.onCaptureResult(payload as TotalCaptureResult)) {
                        completed.add(listener)
                    }
                }

                if (completed.isNotEmpty()) {
                    listeners.removeAll(completed)
                }
            }

            // Releases the surface before the texture it was made from.
            24 -> {
                val surface = target as Surface
                surface.release()

                val surfaceTexture = payload as SurfaceTexture
                surfaceTexture.release()
            }

            // Reports through the completer whether the current metering session's use case is
            // attached; with no session it reports false.
            25 -> {
                val cameraCore = target as CameraCore
                val session = cameraCore.meteringSession
                val completer = payload as ResultCompleter<Boolean>
                if (session == null) {
                    completer.set(false)
                } else {
                    val sessionId = CameraCore.meteringSessionId(session)
                    completer.set(cameraCore.attachState.isUseCaseAttached(sessionId))
                }
            }

            // Marks a use case inactive and drops its entry when it is not attached either. The
            // capture session is updated afterwards in every case, even for an unknown id.
            26 -> {
                val cameraCore = target as CameraCore
                val useCaseId = payload as String
                cameraCore.debugLog(
                    "Use case $useCaseId INACTIVE"
                )

                val entries = cameraCore.attachState.entries as LinkedHashMap<String, UseCaseEntry>

                if (entries.containsKey(useCaseId)) {
                    val entry = entries[useCaseId]!!
                    entry.active = false
                    if (!entry.attached) {
                        entries.remove(useCaseId)
                    }
                }

                cameraCore.updateCaptureSession()
            }

            else -> {
                // Forwards the request to target's use-case callback.
                val request = payload as UseCaseRequest
                (target as UseCaseCallback).onUpdate(request)
            }
        }
    }
}

/*
 * Runs one small deferred action chosen by an integer code, so a single Runnable type can be
 * posted to executors, handlers and listeners for many unrelated jobs: app-event queueing and
 * persistence, media-session controller upkeep, camera surface and GL texture setup,
 * document-store credential and reference updates, access-token refresh results, and retry
 * bookkeeping. The code and its two untyped arguments are fixed at construction. run() casts them
 * to whatever types the selected branch expects, so a mismatched pair fails with
 * ClassCastException when the task runs, not when it is built. No state is kept between runs; each
 * branch acts only on the objects it is handed and on static state of the classes it touches.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.GraphRequestBatch
import accesstoken.GraphRequestCallback
import com.facebook.GraphResponse
import accesstoken.TokenRefreshCallback
import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.RemoteException
import android.os.ResultReceiver
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.lifecycle.C_2
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.FlushReason
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.appevents.SessionEventsState
import assertions.Assert
import com.dorbelia.core.models.User
import callbacks.SurfaceCloseListener
import camera.CameraUpdate
import camera.ClosableResource
import camera.SurfaceOutputEvent
import androidx.camera.core.Preview.SurfaceProvider
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.DeferrableSurface
import cameraimpl.ObserverAdapter
import cameraimpl.UpdateConsumer
import cameraimpl.UpdateResult
import client.FirestoreClient
import com.google.common.collect.ImmutableSortedSet
import collection.SortedSetIterator
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.common.util.concurrent.AbstractFuture
import concurrent.Cancellation
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import core.SyncEngine
import diagnostics.CameraLog
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import dualeffects.DualSurfaceReleaseCallback
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceProcessor
import effects.SurfaceReleaseCallback
import firestoreapi.StatusCode
import futures.Completer
import gl.GlUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import local.DocumentReference
import local.LocalStore
import local.LocalViewChanges
import local.StartupTask
import local.TargetData
import logging.Logger
import androidx.collection.ArrayMap
import media.MediaLog
import media.StateSource
import mediasession.ConnectedControllerRecord
import mediasession.ControllerCallback
import androidx.media3.session.MediaSession.ControllerInfo
import mediasession.LegacySessionBridge
import app.ui.handlers.PlayerListener
import mediasession.PlayerWrapper
import androidx.media3.session.SessionResult
import mediasession.SessionStub
import model.DocumentKey
import mutation.Mutation
import mutation.MutationBatch
import observers.StreamObserver
import playback.StateListener
import remote.AbstractStream
import retry.ErrorRetryManager
import com.facebook.appevents.AppEventsLogger as FlushSettings
import setutils.CollectionUtils
import com.facebook.appevents.suggestedevents.ViewObserver
import util.LiveDataHolder
import java.util.Arrays
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Instances only carry data: opcode picks the branch in run(), and target and payload mean
 * something different in each branch. For example, code 17 needs an AccessTokenAppIdPair and an
 * AppEvent, and code 26 needs a SessionStub and a ControllerCallback. Any code outside 0 to 28,
 * negative ones included, falls through to the stream-message branch.
 */
class DispatchTask(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    /**
     * Adds one event to its session state while holding the shared collection's lock, then decides
     * how the queue gets flushed. If no SessionEventsState exists for the pair, the event is
     * dropped with no error. The argument casts happen before the try, so a bad pair throws out of
     * run(); failures inside the try go to CrashShieldHandler, and once the queue class is marked
     * as crashing this method does nothing.
     */
    private fun addEventToQueue() {
        val appIdPair = target as AccessTokenAppIdPair
        val event = payload as AppEvent
        if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
            try {
                val eventCollection = AppEventQueue.appEventCollection
                synchronized(eventCollection) {
                    val state = eventCollection.getSessionEventsState(appIdPair)
                    if (state != null) {
                        state.addEvent(event)
                    }
                }
                // The count is read after the lock is released. With 101 or more events and a
                // behavior other than explicit-only, the queue flushes at once. Otherwise a single
                // delayed flush is scheduled, so in explicit-only mode even a queue past 100
                // events only takes the timer path.
                if (FlushSettings.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY && AppEventQueue.appEventCollection.getEventCount() > 100) {
                    AppEventQueue.flush(FlushReason.EVENT_THRESHOLD)
                } else if (AppEventQueue.scheduledFuture == null) {
                    // The stored future acts as the guard: while it stays set, later events do not
                    // schedule another 15-second flush.
                    AppEventQueue.scheduledFuture = AppEventQueue.scheduledExecutor.schedule(AppEventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, AppEventQueue::class.java)
            }
        }
    }

    /**
     * Starts flushing one controller's queued commands, with at most one flush pending at a time.
     * A controller with no record, a flush already pending, or an empty queue leaves everything
     * unchanged.
     */
    private fun flushCommandQueue() {
        val stub = target as SessionStub
        val controller = payload as ControllerInfo
        val manager = stub.connectedControllers
        val lock = manager.lock
        synchronized(lock) {
            val record = (manager.controllerRecords as ArrayMap).get(controller) as ConnectedControllerRecord?
            if (record != null && !record.flushPending && !record.commandQueue.isEmpty()) {
                // The flag is set under the lock before the flush is requested, so a second task
                // for the same controller that arrives meanwhile sees flushPending and does
                // nothing.
                record.flushPending = true
                manager.flushCommandQueue(record)
            }
        }
    }

    /**
     * Dispatches on opcode. Every branch casts target and payload without checks, so each caller
     * must pair the code with the exact argument types that branch reads.
     */
    override fun run() {
        when (opcode) {
            // Passing false to jobFinished tells the JobScheduler that the finished job does not
            // need to be rescheduled.
            0 -> {
                (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            }
            1 -> {
                val requestManager = target as com.bumptech.glide.manager.q_2
                (payload as UpdateConsumer).accept(requestManager)
            }
            // Releases the target first, then the optional second resource; a null payload only
            // skips the second release.
            2 -> {
                (target as ClosableResource).release()
                val other = payload as ClosableResource?
                if (other != null) {
                    other.release()
                }
            }
            3 -> {
                val update = target as CameraUpdate
                (payload as UpdateConsumer).accept(update)
            }
            4 -> {
                (target as SurfaceProvider).onSurfaceRequested(payload as SurfaceRequest)
            }
            // terminationFuture.get() blocks until the surface has terminated, so this branch must
            // run on a thread that is allowed to wait. On success, the global total count drops by
            // one and the counts are printed.
            5 -> {
                val surface = target as DeferrableSurface
                val stackTrace = payload as String
                try {
                    surface.terminationFuture.get()
                    surface.printGlobalDebugCounts(
                        DeferrableSurface.totalCount.decrementAndGet(),
                        DeferrableSurface.usedCount.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    // Any exception, including a failed termination future, logs the stack trace
                    // captured by the caller and is then rethrown wrapped. closed and useCount are
                    // read under surface.lock so the message reports one consistent snapshot.
                    CameraLog.error("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    synchronized(surface.lock) {
                        val message = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            surface, surface.closed, surface.useCount
                        )
                        throw IllegalArgumentException(message, e)
                    }
                }
            }
            6 -> {
                ((target as LiveDataHolder).liveData as C_2).i(payload as ObserverAdapter)
            }
            // The value is delivered only while the adapter is still active, so an update posted
            // before deactivation but run after it is dropped.
            7 -> {
                val adapter = target as ObserverAdapter
                if (adapter.active.get()) {
                    val result = payload as UpdateResult
                    val value = result.value
                    adapter.observer.onUpdate(value)
                }
            }
            // Handles a credential change. The hard assert requires that the sync engine already
            // exists before any user switch is processed.
            8 -> {
                val client = target as FirestoreClient
                Assert.hardAssert(client.syncEngine != null, "SyncEngine not yet initialized")
                val user = payload as User
                Logger.log(1, "FirestoreClient", "Credential changed. Current user: %s", user.uid)
                val syncEngine = client.syncEngine as SyncEngine
                // Equality is checked before currentUser is overwritten. A change to the same user
                // therefore skips the local rebuild and only restarts streams when the network is
                // enabled.
                val equals = syncEngine.currentUser.equals(user)
                syncEngine.currentUser = user
                if (!equals) {
                    // Every waitForPendingWrites task of the previous user fails with CANCELLED.
                    // The map is then cleared so none of these tasks is completed twice.
                    val pendingCallbacks = syncEngine.pendingWritesCallbacks
                    val iterator = pendingCallbacks.entries.iterator()
                    while (iterator.hasNext()) {
                        for (source in iterator.next().value as List<TaskCompletionSource<*>>) {
                            val code = StatusCode.CANCELLED
                            source.setException(
                                FirebaseFirestoreException(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    code
                                )
                            )
                        }
                    }
                    pendingCallbacks.clear()
                    val localStore = syncEngine.localStore
                    // The old user's batches must be read before initializeUserComponents swaps
                    // the mutation queue; read afterwards, they would only show the new user's
                    // batches.
                    val oldBatches = localStore.mutationQueue.getAllMutationBatches()
                    localStore.initializeUserComponents(user)
                    val startIndexManager = StartupTask(localStore, 0)
                    val persistence = localStore.persistence
                    // The index manager starts before the mutation queue, and each start runs in
                    // its own transaction.
                    persistence.runTransaction(startIndexManager, "Start IndexManager")
                    persistence.runTransaction(StartupTask(localStore, 1), "Start MutationQueue")
                    val newBatches = localStore.mutationQueue.getAllMutationBatches()
                    // Collects the keys touched by both users' batches. If the old user had
                    // pending writes to a and b and the new user to b and c, changedKeys becomes
                    // {a, b, c}, and inserting b twice leaves one entry. All three documents are
                    // re-read and emitted, so views drop the old user's local edits and show the
                    // new user's.
                    var changedKeys = DocumentKey.EMPTY_KEY_SET
                    val batchLists = Arrays.asList(oldBatches, newBatches).iterator()
                    while (batchLists.hasNext()) {
                        val batches = batchLists.next() as List<*>
                        val batchIterator = batches.iterator()
                        while (batchIterator.hasNext()) {
                            for (mutation in (batchIterator.next() as MutationBatch).mutations as List<Mutation>) {
                                changedKeys = changedKeys.insert(mutation.key)
                            }
                        }
                    }
                    syncEngine.emitChanges(localStore.localDocuments.getDocuments(changedKeys), null)
                }
                val remoteStore = syncEngine.remoteStore
                // This check runs for every credential change, including one to the same user, but
                // streams are only restarted while the network is enabled.
                if (remoteStore.networkEnabled) {
                    Logger.log(1, "RemoteStore", "Restarting streams for new credential.")
                    remoteStore.restartNetwork()
                }
            }
            // For each target's view changes, added keys gain a reference in both indexes. Removed
            // keys first go through the persistence's reference delegate, and then their
            // references are dropped from both indexes.
            9 -> {
                val localStore = target as LocalStore
                for (viewChanges in payload as ArrayList<LocalViewChanges>) {
                    val targetId = viewChanges.targetId
                    val added = viewChanges.added
                    val references = localStore.referenceSet
                    val addedIterator = added.iterator()
                    while (true) {
                        val keys = addedIterator as SortedSetIterator
                        // The loop checks hasNext on the wrapped delegate iterator and stops once
                        // the sorted set is exhausted.
                        if (!(keys.delegate as Iterator<*>).hasNext()) {
                            break
                        }
                        val key = keys.next() as DocumentKey
                        val reference = DocumentReference(key, targetId)
                        // ImmutableSortedSet.insert returns a new set, so the result must be
                        // assigned back; the by-key and by-target sets are updated together so
                        // they stay in step.
                        references.referencesByKey = (references.referencesByKey as ImmutableSortedSet).insert(reference)
                        references.referencesByTarget = (references.referencesByTarget as ImmutableSortedSet).insert(reference)
                    }
                    val removed = viewChanges.removed
                    val removedIterator = removed.iterator()
                    while (true) {
                        val keys = removedIterator as SortedSetIterator
                        if (!(keys.delegate as Iterator<*>).hasNext()) {
                            break
                        }
                        val key = keys.next() as DocumentKey
                        // Each removed key is passed to the reference delegate before the second
                        // pass removes its reference from the set.
                        localStore.persistence.getReferenceDelegate().removeReference(key)
                    }
                    val removedReferences = removed.iterator()
                    while (true) {
                        val keys = removedReferences as SortedSetIterator
                        if (!(keys.delegate as Iterator<*>).hasNext()) {
                            break
                        }
                        val key = keys.next() as DocumentKey
                        val reference = DocumentReference(key, targetId)
                        references.referencesByKey = (references.referencesByKey as ImmutableSortedSet).remove(reference)
                        references.referencesByTarget = (references.referencesByTarget as ImmutableSortedSet).remove(reference)
                    }
                    // Only changes that did not come from cache advance the limbo-free version.
                    // Target data must exist for the id, or the hard assert fails.
                    if (!viewChanges.fromCache) {
                        val targetDataByTarget = localStore.targetDataByTarget
                        val targetData = targetDataByTarget.get(targetId) as TargetData?
                        Assert.hardAssert(targetData != null, "Can't set limbo-free snapshot version for unknown target: %s", targetId)
                        val snapshotVersion = targetData!!.snapshotVersion
                        val sequenceNumber = targetData.sequenceNumber
                        val purpose = targetData.purpose
                        val queryTarget = targetData.target
                        val dataTargetId = targetData.targetId
                        val resumeToken = targetData.resumeToken
                        val expectedCount = targetData.expectedCount
                        // The current snapshot version also becomes the limbo-free snapshot version.
                        val updated = TargetData(
                            queryTarget, dataTargetId, sequenceNumber, purpose,
                            snapshotVersion, snapshotVersion, resumeToken, expectedCount
                        )
                        targetDataByTarget.put(targetId, updated)
                        // The in-memory map is always updated, but the target cache is written
                        // only when shouldPersistTargetData accepts the old and new data pair.
                        if (LocalStore.shouldPersistTargetData(targetData, updated, null)) {
                            localStore.targetCache.updateTargetData(updated)
                        }
                    }
                }
            }
            10 -> {
                (target as LocalStore).mutationQueue.setLastStreamToken(payload as com.google.protobuf.k)
            }
            11 -> {
                // Gets the output's surface on the GL executor with a close listener for this
                // processor, registers it with the renderer, and records it in outputSurfaces
                // keyed by the output.
                val processor = target as SurfaceProcessor
                val executor = processor.glExecutor
                val output = payload as SurfaceOutput
                val surface = output.getSurface(executor, SurfaceCloseListener(1, processor, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            12 -> {
                val processor = target as SurfaceProcessor
                // The renderer must be initialized, and this must run on its GL thread; the checks
                // that follow enforce both before any texture is created.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                GlUtils.checkInitialized(renderer.initialized, true)
                GlUtils.checkGlThread(renderer.glThread)
                val textureName = renderer.textureName
                // The SurfaceTexture wraps the renderer's texture, and its buffer size follows the
                // request, so a 1920x1080 request gives 1920x1080 buffers.
                val texture = SurfaceTexture(textureName)
                val request = payload as SurfaceRequest
                val resolution = request.resolution
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                // A DispatchCallback with code 13 is added as a listener on the request, using the
                // GL executor, before the surface is provided.
                val requestCallback = DispatchCallback(13, processor, request)
                val executor = processor.glExecutor
                request.addListener(executor, requestCallback)
                request.provideSurface(surface, executor, SurfaceReleaseCallback(processor, request, texture, surface))
                // The frame listener is set last, after the surface is handed over, and its
                // callbacks arrive on glHandler.
                texture.setOnFrameAvailableListener(processor, processor.glHandler)
            }
            13 -> {
                // Completes the Completer held in the AtomicReference with an event that wraps the
                // target output.
                val output = target as SurfaceOutput
                ((payload as AtomicReference<*>).get() as Completer).set(SurfaceOutputEvent(output))
            }
            14 -> {
                // Delivers each response to its callback in list order first, and only then
                // applies the token-refresh results of the batch.
                val responses = target as ArrayList<*>
                val batch = payload as GraphRequestBatch
                for (pair in responses as ArrayList<Pair<*, *>>) {
                    val callback = pair.first as GraphRequestCallback
                    val response = pair.second
                    callback.onCompleted(response as GraphResponse)
                }
                for (refreshCallback in batch.callbacks as ArrayList<TokenRefreshCallback>) {
                    val token = refreshCallback.token
                    val refreshResult = refreshCallback.refreshResult
                    val permissionsCallSucceeded = refreshCallback.permissionsCallSucceeded
                    var permissions = refreshCallback.permissions
                    var declinedPermissions = refreshCallback.declinedPermissions
                    var expiredPermissions = refreshCallback.expiredPermissions
                    val manager = refreshCallback.manager
                    // The in-progress flag is captured before the try so the finally block can
                    // clear it on every path.
                    val refreshInProgress = manager.tokenRefreshInProgress
                    var accessToken = refreshResult.accessToken as String?
                    val expiresAt = refreshResult.expiresAt
                    val dataAccessExpirationTime = refreshResult.dataAccessExpirationTime as Long?
                    var graphDomain = refreshResult.graphDomain as String?
                    // Every path ends the refresh, whether the token is replaced or not.
                    try {
                        val holder = AccessTokenManager.instanceHolder
                        if (holder.getInstance().currentAccessTokenField == null) {
                            continue
                        }
                        val currentToken = holder.getInstance().currentAccessTokenField
                        // The refresh is dropped when there is no current token, when the current
                        // token's userId does not equal the refreshed token's userId,
                        // or when the permissions call failed and the response carried neither a
                        // new token nor an expiry; the finally block still runs on each continue.
                        if (currentToken?.userId != token.userId || !permissionsCallSucceeded.get() && accessToken == null && expiresAt == 0) {
                            continue
                        }
                        // An absolute expiresAt in seconds takes priority: 2000 becomes
                        // Date(2,000,000 ms). Otherwise expiresIn counts from now, so 3600 gives
                        // now plus 3,600,000 ms. If both are 0, the old token's expiry is kept.
                        var expires = token.expires
                        if (refreshResult.expiresAt != 0) {
                            val millis = refreshResult.expiresAt * 1000L
                            expires = Date(millis)
                        } else if (refreshResult.expiresIn != 0) {
                            val now = Date().time
                            val expiresIn = refreshResult.expiresIn
                            expires = Date(expiresIn * 1000L + now)
                        }
                        // Any field the response left out falls back to the old token's value: the
                        // token string here, and below the data-access expiry and the graph
                        // domain.
                        if (accessToken == null) {
                            accessToken = token.token
                        }
                        val applicationId = token.applicationId
                        val userId = token.userId
                        // When the permissions call failed, all three permission sets revert to
                        // the old token's sets. Otherwise the sets gathered by the refresh
                        // callback are used.
                        if (!permissionsCallSucceeded.get()) {
                            permissions = token.permissions
                        }
                        if (!permissionsCallSucceeded.get()) {
                            declinedPermissions = token.declinedPermissions
                        }
                        if (!permissionsCallSucceeded.get()) {
                            expiredPermissions = token.expiredPermissions
                        }
                        val source = token.source
                        val lastRefresh = Date()
                        val dataAccessExpiration: Date?
                        if (dataAccessExpirationTime != null) {
                            // The data-access expiry is also given in seconds and is converted to
                            // milliseconds the same way as expiresAt.
                            val millis = dataAccessExpirationTime * 1000L
                            dataAccessExpiration = Date(millis)
                        } else {
                            dataAccessExpiration = token.dataAccessExpirationTime
                        }
                        if (graphDomain == null) {
                            graphDomain = token.graphDomain
                        }
                        val newToken = AccessToken(
                            accessToken, applicationId, userId, permissions, declinedPermissions,
                            expiredPermissions, source, expires, lastRefresh, dataAccessExpiration, graphDomain
                        )
                        holder.getInstance().setCurrentAccessToken(newToken, true)
                    } finally {
                        refreshInProgress.set(false)
                    }
                }
            }
            15 -> {
                // Follows the same setup as code 12, but uses the primary or secondary texture of
                // the renderer according to request.isPrimary. Only the secondary texture gets a
                // frame listener.
                val processor = target as DualSurfaceProcessor
                processor.inputSurfaceCount++
                val request = payload as SurfaceRequest
                val renderer = processor.renderer
                GlUtils.checkInitialized(renderer.initialized, true)
                GlUtils.checkGlThread(renderer.glThread)
                val isPrimary = request.isPrimary
                val textureName = if (isPrimary) renderer.primaryTextureName else renderer.secondaryTextureName
                val texture = SurfaceTexture(textureName)
                val resolution = request.resolution
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val releaseCallback = DualSurfaceReleaseCallback(processor, texture, surface)
                request.provideSurface(surface, processor.glExecutor, releaseCallback)
                // The new texture is stored on the processor in the slot for its side, replacing
                // any earlier texture for that side.
                if (isPrimary) {
                    processor.primaryTexture = texture
                } else {
                    processor.secondaryTexture = texture
                    texture.setOnFrameAvailableListener(processor, processor.glHandler)
                }
            }
            16 -> {
                // Same as code 13's sibling setup in code 11, but for the dual processor, with a
                // close listener built with code 2.
                val processor = target as DualSurfaceProcessor
                val executor = processor.glExecutor
                val output = payload as SurfaceOutput
                val surface = output.getSurface(executor, SurfaceCloseListener(2, processor, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            17 -> {
                addEventToQueue()
            }
            18 -> {
                // Persists the session's events under the crash shield. Nothing happens once the
                // queue class is marked as crashing.
                val appIdPair = target as AccessTokenAppIdPair
                val state = payload as SessionEventsState
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        AppEventStore.persistEvents(appIdPair, state)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventQueue::class.java)
                    }
                }
            }
            19 -> {
                // Probes 11 class names by index, indices 0 to 10, and the loop exits after index
                // 10, when next exceeds 10. Each class found sets its bundle key to 1 and its bit
                // in the mask. If only the classes at indices 0 and 9 load, the bitmask is 1 + 512
                // = 513.
                val context = target as Context
                val logger = payload as InternalAppEventsLogger
                val bundle = Bundle()
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                var index = 0
                var bitmask = 0
                // One bit per library class found on the classpath.
                while (true) {
                    val next = index + 1
                    val className = classNames[index]
                    val key = keys[index]
                    try {
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                    }
                    if (next > 10) {
                        val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        // The event is logged only when the bitmask differs from the stored value,
                        // which defaults to 0. The new value is saved first. An unchanged set of
                        // libraries logs nothing, and so does a first run that finds none of them.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                            logger.logEventImplicitly("fb_sdk_initialize", bundle)
                        }
                        return
                    }
                    index = next
                }
            }
            20 -> {
                val state = (target as StateSource).currentState()
                (payload as StateListener).onStateChanged(state)
            }
            21 -> {
                // If the settable future ended in cancellation, the cancel is passed on to the
                // delegate, with false so that a running delegate is not interrupted.
                val future: AbstractFuture = target as SettableFuture
                val delegate: Future<*> = payload as ListenableFuture
                if (future.value is Cancellation) {
                    delegate.cancel(false)
                }
            }
            22 -> {
                // Only EditText views are processed; other views are ignored, and errors go to the
                // crash shield.
                val view = target as View
                val observer = payload as ViewObserver
                if (!CrashShieldHandler.isObjectCrashing(ViewObserver::class.java)) {
                    try {
                        if (view is EditText) {
                            observer.processEditText(view)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewObserver::class.java)
                    }
                }
            }
            23 -> {
                // Installs the player on the bridge: it stores the player, attaches a listener and
                // keeps that listener on the bridge. It then notifies the callback dispatcher with
                // 0; a RemoteException is only logged, so activation goes on.
                val bridge = target as LegacySessionBridge
                val sessionImpl = bridge.sessionImpl
                val player = payload as PlayerWrapper
                bridge.player = player
                val listener = PlayerListener(bridge, player)
                player.addListener(listener)
                bridge.playerListener = listener
                try {
                    sessionImpl.callbackDispatcher.dispatchPlayerChanged(0, player)
                } catch (e: RemoteException) {
                    MediaLog.warn("MSImplBase", "Exception in using media1 API", e)
                }
                val sessionCompat = sessionImpl.sessionCompat
                (sessionCompat.b as android.support.v4.media.session.l_2).a.setActive(true)
                val iterator = (sessionCompat.d as ArrayList<*>).iterator()
                // Any registered entry has a type that cannot be used here.
                if (iterator.hasNext()) {
                    iterator.next()
                    throw ClassCastException()
                }
                // The snapshot and timeline update happen only after the session is activated and
                // the registered list is found empty.
                bridge.playerSnapshot = player.snapshot()
                bridge.onTimelineChanged(player.getTimeline())
            }
            24 -> {
                // Reports the bridge's readiness check through the settable future.
                val ready = (target as LegacySessionBridge).checkReady()
                (payload as SettableFuture).set(ready)
            }
            25 -> {
                // future.get() blocks until the result is ready. Cancellation maps to code 1, and
                // execution failure or interruption maps to -1. A null result fails checkNotNull.
                // The receiver gets the code and extras.
                val future: Future<*> = target as ListenableFuture
                var result: SessionResult?
                try {
                    result = future.get() as SessionResult?
                    MediaLog.checkNotNull(result, "SessionResult must not be null")
                } catch (e: CancellationException) {
                    result = SessionResult(1)
                } catch (e: ExecutionException) {
                    result = SessionResult(-1)
                } catch (e: InterruptedException) {
                    result = SessionResult(-1)
                }
                val extras = result!!.extras
                (payload as ResultReceiver).send(result.resultCode, extras)
            }
            26 -> {
                // Removes the controller whose callback binder matches; an unknown binder leaves
                // the set of connected controllers unchanged.
                val stub = target as SessionStub
                val binder = (payload as ControllerCallback).asBinder()
                val manager = stub.connectedControllers
                val controller = manager.getController(binder)
                if (controller != null) {
                    manager.removeController(controller)
                }
            }
            27 -> {
                flushCommandQueue()
            }
            28 -> {
                // Only codes that are retryable and not ignored are counted. Up to five failures
                // in a row each put the events at the front of the pending list and add one to
                // retryCount. The next failure, found with retryCount at 5, clears the pending
                // list and resets the count to 0.
                val events = payload as List<*>
                val ignoredCodes = ErrorRetryManager.ignoredCodes
                val code = target as Int?
                if (!CollectionUtils.contains(ignoredCodes, code) && CollectionUtils.contains(ErrorRetryManager.retryableCodes, code)) {
                    if (ErrorRetryManager.retryCount >= 5) {
                        ErrorRetryManager.getPendingEvents().clear()
                        ErrorRetryManager.retryCount = 0
                    } else {
                        ErrorRetryManager.getPendingEvents().addAll(0, events)
                        ErrorRetryManager.retryCount++
                    }
                }
            }
            else -> {
                // All other codes land here. The identity hash is printed in hex to tell apart
                // streams of the same class, for example 255 shows as ff. The message is then
                // passed to the stream's onNext.
                val stream = (target as StreamObserver).stream as AbstractStream
                val simpleName = stream.javaClass.simpleName
                val hash: Int = System.identityHashCode(stream)
                val message = payload as com.google.protobuf.a_2
                Logger.log(1, simpleName, "(%x) Stream received: %s", hash, message)
                stream.onNext(message)
            }
        }
    }
}

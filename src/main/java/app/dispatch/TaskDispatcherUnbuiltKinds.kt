/*
 * Serves as one callback object whose behaviour is chosen by kind, with target and payload holding
 * the two captured values that each kind casts to its own types. Every interface method switches
 * on kind, or assumes one, and runs a single job: completing camera surface futures, running media
 * session commands and queue removals, loading or deleting stored transport events, acknowledging
 * a Firestore mutation batch or running an LRU cache collection, bridging a suspend block or a
 * callable result into an Rx emitter, or building a component. The session command path chains
 * instances: run(session, controller, sequence) wraps a command's future with a kind-25 instance,
 * whose apply then posts the player operation to the session's handler.
 */
package app.dispatch

import account.AppUser
import account.AuthOutcome
import account.BaseUser
import account.CredentialData
import adapters.TaskAdapter
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.os.Trace
import android.support.v4.media.MediaDescriptionCompat
import android.text.TextUtils
import android.view.Surface
import appevents.BackgroundTask
import com.google.firebase.functions.HttpsCallableResult as CallableResult
import camera.CameraInitTask
import camera.CameraRuntime
import androidx.camera.core.MetadataImageReader as ForwardingImageReader
import camera.SurfaceRequestHandle
import camera.TransformationInfo
import camera.TransformationListener
import camlog.CameraLog
import androidx.camera.core.SafeCloseImageReaderProxy as CaptureImageReader
import capture.CombinedRunnable
import androidx.media3.common.util.Assertions
import kotlin.coroutines.CoroutineContext as ContextHandle
import com.facebook.appevents.codeless.CodelessManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.functions.FunctionsRegistrar
import components.ComponentDescriptor
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer
import components.QualifiedKey
import concurrent.AsyncTransform
import concurrent.DoneFuture
import concurrent.PendingFuture
import concurrent.SettableResultFuture
import coroutines.ContextBuilders
import coroutines.GlobalScopeHolder
import credentials.CredentialHolder
import dbutil.BoundQuery
import dbutil.ValueSupplier
import diagnostics.Logger
import disposables.CancellableHandle
import kotlinx.coroutines.DisposableHandle
import disposalstate.DisposalState
import documents.LocalDocumentsView
import effects.SurfaceProcessorHandle
import effects.SurfaceResultCallback
import encoding.PathEncoder
import executors.InlineExecutor
import executorutil.CameraExecutors
import flows.PendingSignIn
import formatting.Concat
import futures.FutureCompleter
import futures.FutureResolver
import gcconfig.GcParams
import gl.GlChecks
import androidx.camera.core.processing.util.GLUtils.InputFormat
import health.DropReason
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener as ImageAvailableListener
import androidx.camera.core.impl.ImageReaderProxy as ImageSource
import lambdas.SuspendBlock2
import androidx.media3.common.Timeline.Window as TimelineWindow
import androidx.media3.common.TrackGroup as TrackGroupInfo
import media.TrackOverride
import media.TrackSelectionSettings
import mediautil.MediaLog
import mediautil.PlatformUtil
import mediautil.ValueConsumer
import model.DocumentKey
import model.DocumentPath
import model.SnapshotVersion
import mutations.Mutation
import mutations.MutationBatch
import mutations.MutationResult
import persistence.GcResults
import persistence.GcRun
import com.google.common.cache.LocalCache
import persistence.LruDelegate
import persistence.OrphanedPathCollector
import persistence.RemoteDocumentStore
import persistence.SequenceBuffer
import persistence.SequenceCollector
import persistence.SqlitePersistence
import persistence.TargetRemover
import preview.TextureViewSurface
import priority.DeliveryPriority
import records.DataBundle
import app.library2.GroupRepository
import rx.SingleCreator
import rxsingle.ValueEmitter
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import sdkcore.SdkCore
import sdkcore.UserPreferences
import session.ControllerConnection
import session.ControllerPlayerOperation
import session.ControllerTask
import session.LegacySessionStub
import session.PlayerOperation
import session.SessionCommandTask
import androidx.media3.session.MediaSession.ControllerInfo as SessionControllerInfo
import session.SessionImpl
import session.SessionPlayer
import androidx.media3.session.SessionResult
import session.SessionStub
import session.TaskOutput
import com.facebook.internal.FetchedAppSettings as AppSettings
import shared.EnumOrdinals
import shared.MetadataBuilder
import sorted.SortedMapView
import store.DatabaseFunction
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import store.Metadata
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import strings.StringBuilders
import suspendlambdas.SuspendLambdaBase
import sync.GuardedBlock
import text.StringHelpers
import transport.DeliveryContext
import com.google.android.datatransport.runtime.EventInternal as TransportEvent
import java.util.Locale
import java.util.PriorityQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * The kinds of TaskDispatcher (TaskDispatcher.kt) that nothing constructs, split off with their bodies
 * as the first commit has them: CameraX, media3 session, datatransport, Firestore and Facebook SDK internals. Kept out.
 */
class TaskDispatcherUnbuiltKinds(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : GuardedBlock, DatabaseFunction, FutureResolver, ImageAvailableListener, ComponentFactory<Any?>,
    ValueSupplier, TransformationListener, OnCompleteListener<CallableResult>, SingleCreator, ControllerTask,
    ValueConsumer, SessionCommandTask, AsyncTransform, Continuation<Any?, Task<Any?>> {

    /**
     * Gives kind 20, keeping the stub as target and the extras as payload, which the kind-20
     * branch of run(controller) reads; the connection argument is not stored.
     */
    constructor(stub: LegacySessionStub?, connection: ControllerConnection?, extras: Bundle?) : this(20, stub, extras)

    /**
     * Gives kind 9: the coroutine context becomes target and the suspend block becomes payload,
     * and subscribe reads both to start the block.
     */
    constructor(context: ContextHandle?, block: SuspendBlock2?) : this(9, context, block as SuspendLambdaBase?)

    /**
     * The returned string serves only as a label for the future; the actual work is what each
     * branch does with the completer: schedule camera init (kind 4), park it in a shared reference
     * (kind 6), or hand it to a surface callback (all other kinds).
     */
    override fun attachCompleter(completer: FutureCompleter?): Any? {
        when (kind) {
            4 -> {
                val runtime = target as CameraRuntime
                // Read before the task is queued, so the init task receives the moment of
                // scheduling as its start time and not the moment it begins to run.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = payload as Context
                val executor: Executor = runtime.cameraExecutor
                // Initialization runs on the runtime's camera executor, not on the caller's
                // thread; the completer, the executor and the start time all go to the task, so
                // anything that completes the future does so from that task.
                executor.execute(CameraInitTask(runtime, context, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            6 -> {
                val request = target as SurfaceRequestHandle
                (payload as AtomicReference<Any?>).set(completer)
                // The request's hashCode makes the label differ between requests, e.g.
                // "SurfaceRequest-surface-recreation(12345)".
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            else -> {
                // Covers every kind other than 4 and 6, so any kind that reaches this method with
                // a different target fails on this cast.
                val surfaceView = target as TextureViewSurface
                CameraLog.debug("TextureViewImpl")
                val request = surfaceView.surfaceRequest
                // The inline executor runs the surface result callback on whichever thread
                // delivers the result, with no hop to another thread.
                val executor: InlineExecutor = CameraExecutors.inlineExecutor()
                // The callback holds the completer, so the outcome of providing the surface is
                // what settles the future.
                val callback = SurfaceResultCallback(completer, 2)
                val surface = payload as Surface
                request.provideSurface(surface, executor, callback)
                return "provideSurface[request=" + surfaceView.surfaceRequest + " surface=" + surface + "]"
            }
        }
    }

    /**
     * Kind 20 handles the legacy command that uses the extras; every other kind removes a queue
     * item by the media id of the description held in payload.
     */
    override fun run(controller: SessionControllerInfo?) {
        when (kind) {
            20 -> {
                val extras = payload as Bundle?
                val stub = target as LegacySessionStub
                if (extras == null) {
                    val options = Bundle.EMPTY
                }
                SessionResult(-6)
                val pending = DoneFuture.NULL_RESULT
            }
            else -> {
                val stub = target as LegacySessionStub
                val mediaId = (payload as MediaDescriptionCompat).a
                // A null or empty media id only logs a warning, and nothing is removed.
                if (TextUtils.isEmpty(mediaId)) {
                    MediaLog.warn("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null")
                } else {
                    val player = stub.sessionImpl.playerWrapper
                    // Searching the timeline needs this player command; when it is unavailable the
                    // loop is skipped and the warning below is logged.
                    if (player.isCommandAvailable(17)) {
                        val timeline = player.getCurrentTimeline()
                        // A single Window is reused: media3's Timeline.getWindow fills the window
                        // it is given, so no new object is allocated for each index.
                        val window = TimelineWindow()
                        var index = 0
                        while (index < timeline.getWindowCount()) {
                            // Only the first window with a matching id is removed, and the method
                            // returns at once; TextUtils.equals also treats two null ids as equal.
                            if (TextUtils.equals(timeline.getWindow(index, window, 0L).mediaItem.mediaId, mediaId)) {
                                player.removeMediaItem(index)
                                return
                            }
                            index++
                        }
                        // Reached when no window matches; it returns without a warning, so a
                        // missing id is silently ignored.
                        return
                    }
                    MediaLog.warn(
                        "MediaSessionLegacyStub",
                        "Can't remove item by id without availabe COMMAND_GET_TIMELINE",
                    )
                }
            }
        }
    }

    /**
     * Fills one batch of up to loadBatchSize events: first those with the context's own priority,
     * then each other priority in declaration order, and finally attaches each event's metadata
     * rows from event_metadata.
     */
    override fun applyToDatabase(db: Any?): Any? {
        val database = db as SQLiteDatabase
        val store = target as EventStore
        val config = store.config
        val batchSize = config.loadBatchSize
        val context = payload as DeliveryContext
        val list = store.loadEvents(database, context, batchSize)
        // Example: with a batch size of 200 and 150 events at the context's priority, the next
        // priority is asked for 50; once the list holds 200, the loop breaks.
        for (priority in DeliveryPriority.values()) {
            if (priority != context.priority) {
                val size = list.size
                val remaining = config.loadBatchSize - size
                // Also guards against the first load having returned more rows than the batch
                // size, since remaining is zero or less then.
                if (remaining <= 0) {
                    break
                }
                list.addAll(store.loadEvents(database, context.withPriority(priority), remaining))
            }
        }
        val map = HashMap<Long, MutableSet<Metadata>>()
        // Builds the selection from the loaded ids, e.g. ids 3, 7 and 9 give "event_id IN
        // (3,7,9)"; a comma follows every id except the last.
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until list.size) {
            builder.append(list[i].id)
            if (i < list.size - 1) {
                builder.append(',')
            }
        }
        val selection = builder.append(')')
        val cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), selection.toString(),
            null, null, null, null,
        )
        try {
            // Groups metadata rows by event id; the set for an id is created the first time that
            // id is seen.
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var set: MutableSet<Metadata>? = map[eventId]
                if (set == null) {
                    set = HashSet()
                    map[eventId] = set
                }
                set.add(Metadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close()
        }
        // A list iterator lets each event be replaced in place, so the order built by the priority
        // loop is kept.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val persisted = iterator.next()
            // Events with no metadata rows are returned as they were loaded.
            if (!map.containsKey(persisted.id)) {
                continue
            }
            val metadataBuilder: MetadataBuilder = persisted.event.toBuilder()
            val eventId = persisted.id
            for (metadata in map[eventId]!!) {
                metadataBuilder.addMetadata(metadata.key, metadata.value)
            }
            val rebuilt: TransportEvent = metadataBuilder.build()
            // The replacement keeps the same id and context and differs only in the event rebuilt
            // with its metadata.
            iterator.set(PersistedEvent(eventId, persisted.context, rebuilt))
        }
        // The list returned is the same list that loadEvents produced, extended and modified in
        // place.
        return list
    }

    /**
     * Applies payload's track selection parameters to the player, first rewriting every override
     * so that it points at the session's own track group with the same id.
     */
    override fun accept(value: Any?) {
        val player = value as SessionPlayer
        val stub = target as SessionStub
        var parameters = payload as TrackSelectionSettings
        val overrides = parameters.overrides
        // With no overrides, the parameters go to the player unchanged.
        if (!overrides.isEmpty()) {
            // Overrides are cleared and added back one at a time, so the rebuilt set holds exactly
            // one entry per original override, whether mapped or not.
            val builder = parameters.buildUpon().clearOverrides()
            val iterator = overrides.valueView().unmodifiableIterator()
            while (iterator.hasNext()) {
                val trackOverride = iterator.next() as TrackOverride
                val trackGroup = trackOverride.trackGroup
                // Map the override onto the session's own track group with the same id.
                val mapped = stub.sessionImpl.trackGroupIdMap.get(trackGroup.id) as TrackGroupInfo?
                if (mapped != null && trackOverride.trackGroup.length == mapped.length) {
                    // The lengths must match because the override's track indices refer to
                    // positions inside the group, and they stay in range only if the mapped group
                    // has as many tracks.
                    builder.addOverride(TrackOverride(mapped, trackOverride.trackIndices))
                    continue
                }
                // An override with no mapped group, or with a different length, is kept as it was.
                builder.addOverride(trackOverride)
            }
            parameters = builder.build()
        }
        player.setTrackSelectionParameters(parameters)
    }

    /**
     * Picks the renderer's input format: YUV only when the camera has a transform and the info
     * reports a camera transform, DEFAULT otherwise; info is dereferenced only when the first test
     * passes.
     */
    override fun onTransformationInfo(info: TransformationInfo?) {
        val processor = target as SurfaceProcessorHandle
        var format = InputFormat.DEFAULT
        if ((payload as SurfaceRequestHandle).camera.hasTransform() && info!!.hasCameraTransform) {
            format = InputFormat.YUV
        }
        val renderer = processor.renderer
        // Both checks run before any renderer state is touched: the renderer must be initialized
        // and the call must be on its GL thread.
        GlChecks.checkInitialized(renderer.initialized, true)
        GlChecks.checkGlThread(renderer.glThread)
        // The texture is activated again only when the format actually changes, so repeated
        // identical info does nothing.
        if (renderer.inputFormat != format) {
            renderer.inputFormat = format
            renderer.activateTexture(renderer.externalTextureId)
        }
    }

    /**
     * The reader argument is ignored: the listener in payload always receives the stored wrapper
     * reader, a forwarding reader for kind 5 and a capture reader for every other kind.
     */
    override fun onImageAvailable(reader: ImageSource) {
        when (kind) {
            5 -> {
                val forwarding = target as ForwardingImageReader
                (payload as ImageAvailableListener).onImageAvailable(forwarding)
            }
            else -> {
                val captureReader = target as CaptureImageReader
                (payload as ImageAvailableListener).onImageAvailable(captureReader)
            }
        }
    }

    /**
     * Both branches follow one pattern: a released session yields an already-done future holding
     * SessionResult(-100) without running the command; otherwise the target command's future is
     * passed to transformAsync with a kind-25 instance (kind 23) or a TaskAdapter (other kinds).
     */
    override fun run(session: SessionImpl, controller: SessionControllerInfo?, sequence: Int): Any? {
        when (kind) {
            23 -> {
                val result: Any
                if (session.isReleased()) {
                    val sessionResult = SessionResult(-100)
                    result = DoneFuture(sessionResult)
                } else {
                    result = PlatformUtil.transformAsync(
                        (target as SessionCommandTask).run(session, controller, sequence) as PendingFuture?,
                        TaskDispatcherUnbuiltKinds(25, session, payload as PlayerOperation?),
                    )
                }
                return result
            }
            else -> {
                val result: Any
                if (session.isReleased()) {
                    val sessionResult = SessionResult(-100)
                    result = DoneFuture(sessionResult)
                } else {
                    result = PlatformUtil.transformAsync(
                        (target as SessionCommandTask).run(session, controller, sequence) as PendingFuture?,
                        TaskAdapter(session, payload as ControllerPlayerOperation?, controller, 16),
                    )
                }
                return result
            }
        }
    }

    /**
     * Runs the codeless session check once per process when both the app settings and the user's
     * codeless setup allow it; every stage is skipped for a class CrashGuard already marks as
     * crashing, and a throw is passed to CrashGuard, not to the caller.
     */
    fun runCodelessCheck() {
        val appId = payload as String?
        if (!CrashGuard.isCrashing(CodelessManager::class.java)) {
            val settings = target as AppSettings?
            try {
                var setupEnabled = false
                // A null settings object counts as disabled.
                val codelessEnabled = settings != null && settings.codelessEventsEnabled
                val sdk = SdkCore.shared
                val preferences = UserPreferences.shared
                if (!CrashGuard.isCrashing(UserPreferences::class.java)) {
                    try {
                        UserPreferences.shared.initializeIfNeeded()
                        // The setup flag is read only after the preferences are initialized; if
                        // that throws, setupEnabled stays false.
                        setupEnabled = UserPreferences.codelessSetup.isEnabled()
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, UserPreferences::class.java)
                    }
                }
                if (codelessEnabled && setupEnabled) {
                    val manager = CodelessManager.shared
                    if (!CrashGuard.isCrashing(manager)) {
                        try {
                            // The flag is set before the task is queued, so later calls that find
                            // it true do not queue a second background task.
                            if (!CodelessManager.sessionCheckStarted) {
                                CodelessManager.sessionCheckStarted = true
                                SdkCore.executor().execute(BackgroundTask(appId, 1))
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handle(e, manager)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.handle(e, CodelessManager::class.java)
            }
        }
    }

    /**
     * Kind 10 acknowledges a written mutation batch in the local cache; every other kind runs an
     * LRU garbage collection pass.
     */
    override fun get(): Any? {
        when (kind) {
            10 -> {
                val localCache = target as LocalCache
                val outcome = payload as DataBundle
                val batch = outcome.batch as MutationBatch
                // The batch is acknowledged in the mutation queue with the stream token before any
                // results are applied to cached documents.
                localCache.mutationQueue.acknowledgeBatch(batch, outcome.streamToken as com.google.protobuf.k)
                val iterator = batch.keys().iterator()
                var results: ArrayList<*>
                var mutations: List<*>
                // Results and mutations are read again on every pass, so after the loop they hold
                // the outcome's results and the batch's mutations even when the batch has no keys.
                while (true) {
                    val hasNext = iterator.hasNext()
                    results = outcome.mutationResults as ArrayList<*>
                    mutations = batch.mutations
                    if (!hasNext) {
                        break
                    }
                    val key = iterator.next() as DocumentKey
                    val remoteDocuments = localCache.remoteDocuments
                    val document = remoteDocuments.get(key)
                    val ackVersion = (outcome.docVersions as SortedMapView).get(key) as SnapshotVersion?
                    Assertions.hardAssert(ackVersion != null, "docVersions should contain every doc in the write.")
                    // Results are applied only when the cached document is older than the
                    // acknowledged version: cached 5 with ack 7 applies them, cached 7 or 8 leaves
                    // the document as it is.
                    if (document.version.compareTo(ackVersion) < 0) {
                        val size = mutations.size
                        // Results are matched to mutations by index, so both lists must have the
                        // same length.
                        Assertions.hardAssert(
                            results.size == size,
                            "Mismatch between mutations length (%d) and results length (%d)", size, results.size,
                        )
                        // Every mutation in the batch that targets this document's key is applied,
                        // in batch order.
                        for (i in 0 until size) {
                            val mutation = mutations[i] as Mutation
                            if (mutation.key == document.key) {
                                mutation.applyToRemoteDocument(document, results[i] as MutationResult)
                            }
                        }
                        // Only valid documents are written back to the remote cache.
                        if (!EnumOrdinals.same(document.documentType, 1)) {
                            remoteDocuments.add(document, outcome.commitVersion as SnapshotVersion)
                        }
                    }
                }
                // Once the documents are updated, the batch leaves the queue, the queue is checked
                // for consistency, and the overlays kept for this batch id are dropped.
                localCache.mutationQueue.removeMutationBatch(batch)
                localCache.mutationQueue.performConsistencyCheck()
                localCache.overlays.removeOverlaysForBatch(batch.batchId)
                val documentsView: LocalDocumentsView = localCache.documentsView
                val changedKeys = HashSet<DocumentKey>()
                // Only keys whose results carry transform results are collected, and overlays are
                // recalculated just for those documents.
                for (i in 0 until results.size) {
                    if (!(results[i] as MutationResult).transformResults.isEmpty()) {
                        changedKeys.add((mutations[i] as Mutation).key)
                    }
                }
                documentsView.recalculateOverlays(
                    (documentsView.remoteDocuments as RemoteDocumentStore).getAll(changedKeys),
                )
                // The documents for every key in the batch are returned, read through the
                // documents view after the recalculation.
                return localCache.documentsView.getDocuments(batch.keys())
            }
            else -> {
                val activeTargets = (target as LocalCache).activeTargets
                val run = payload as GcRun
                val params: GcParams = run.params
                val threshold = params.cacheSizeThreshold
                var upperBound = -1L
                val results: GcResults
                // A threshold of -1 turns collection off and returns empty results.
                if (threshold == -1L) {
                    Logger.log(1, "LruGarbageCollector", "Garbage collection skipped; disabled")
                    results = GcResults()
                } else {
                    val delegate = run.delegate
                    val persistence = (delegate as LruDelegate).persistence as SqlitePersistence
                    val pageCount = persistence.query("PRAGMA page_count").open().use { cursor ->
                        if (cursor.moveToFirst()) cursor.getLong(0) else null
                    }
                    val pageCountValue: Long = pageCount!!
                    val pageSize = persistence.query("PRAGMA page_size").open().use { cursor ->
                        if (cursor.moveToFirst()) cursor.getLong(0) else null
                    }
                    val cacheSize = pageSize!! * pageCountValue
                    val minimum = params.cacheSizeThreshold
                    // A cache smaller than the threshold logs a skip below and returns empty
                    // results.
                    if (cacheSize >= minimum) {
                        val start = System.currentTimeMillis()
                        val sqlite = (delegate as LruDelegate).persistence as SqlitePersistence
                        val targetCount = sqlite.targetStore.targetCount
                        val orphanedCount = sqlite.query(
                            "SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)",
                        ).open().use { cursor ->
                            if (cursor.moveToFirst()) cursor.getLong(0) else null
                        }
                        // Collect ten percent of the known sequence numbers.
                        var toCollect = (10 / 100.0f * (targetCount + orphanedCount!!)).toInt()
                        // Example of the ten percent: 3000 targets and 2000 orphaned documents
                        // give 500; 12000 and 3000 give 1500, which is capped to 1000.
                        if (toCollect > 1000) {
                            Logger.log(
                                1, "LruGarbageCollector",
                                Concat.prefixInt(
                                    toCollect,
                                    "Capping sequence numbers to collect down to the maximum of 1000 from ",
                                ),
                            )
                            toCollect = 1000
                        }
                        val countedTargets = System.currentTimeMillis()
                        // With nothing to collect, upperBound stays -1, so the removal queries
                        // below run with a bound of -1.
                        if (toCollect != 0) {
                            // The buffer's queue holds at most toCollect entries; targets feed it
                            // through collector 0 and orphaned document sequence numbers through
                            // collector 1.
                            val buffer = SequenceBuffer()
                            buffer.maxElements = toCollect
                            buffer.queue = PriorityQueue<Long>(toCollect, SequenceBuffer.COMPARATOR)
                            val targetCollector = SequenceCollector(buffer, 0)
                            val targetStore = ((delegate as LruDelegate).persistence as SqlitePersistence).targetStore
                            targetStore.db.query("SELECT target_proto FROM targets").open().use { cursor ->
                                while (cursor.moveToNext()) {
                                    targetCollector.accept(targetStore.decodeTarget(cursor.getBlob(0)))
                                }
                            }
                            val documentCollector = SequenceCollector(buffer, 1)
                            ((delegate as LruDelegate).persistence as SqlitePersistence)
                                .query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                                .open().use { cursor ->
                                    while (cursor.moveToNext()) {
                                        documentCollector.accept(cursor.getLong(0))
                                    }
                                }
                            // upperBound becomes the head of the queue after both collectors have
                            // fed it.
                            upperBound = (buffer.queue as PriorityQueue<*>).peek() as Long
                        }
                        val determined = System.currentTimeMillis()
                        val targetStore = ((delegate as LruDelegate).persistence as SqlitePersistence).targetStore
                        // One-element arrays act as counters the removers can increase, since
                        // lambdas and callbacks cannot reassign a local.
                        val removedTargets = IntArray(1)
                        val targetQuery =
                            targetStore.db.query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?")
                        targetQuery.bind(upperBound)
                        // Each target at or below the bound is passed to TargetRemover, together
                        // with the active targets and the counter.
                        targetQuery.forEachRow(TargetRemover(targetStore, activeTargets, removedTargets, 1))
                        // Target metadata is written once, after all removals.
                        targetStore.writeMetadata()
                        val targetsRemoved = removedTargets[0]
                        val removedTargetsAt = System.currentTimeMillis()
                        val lruDelegate = delegate as LruDelegate
                        val removedDocuments = IntArray(1)
                        val paths = ArrayList<DocumentKey>()
                        // lastPath carries the last path seen between pages; it starts at ROOT,
                        // and OrphanedPathCollector advances it and adds to paths and the counter.
                        val lastPath = arrayOf(DocumentPath.ROOT)
                        var pathPersistence: SqlitePersistence
                        var pathQuery: BoundQuery
                        // Page through orphaned documents, 100 per query.
                        do {
                            pathPersistence = lruDelegate.persistence as SqlitePersistence
                            pathQuery = pathPersistence.query(
                                "select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?",
                            )
                            // The loop repeats while a page returns exactly 100 rows; e.g. 250
                            // orphaned paths take three queries of 100, 100 and 50.
                            pathQuery.bind(upperBound, PathEncoder.encode(lastPath[0]), 100)
                        } while (pathQuery.forEachRow(
                                OrphanedPathCollector(lruDelegate, removedDocuments, paths, lastPath),
                            ) == 100
                        )
                        // All collected paths are removed from the remote document cache in one
                        // call, after paging is done.
                        pathPersistence.remoteDocumentCache.removeAll(paths)
                        val documentsRemoved = removedDocuments[0]
                        val finished = System.currentTimeMillis()
                        // The log reports four phases, counting, choosing the sequence numbers,
                        // removing targets and removing documents, each as the difference between
                        // two timestamps, plus the total from start to finished.
                        val builder = StringHelpers.builderOf(
                            StringHelpers.appendLongAndText(
                                StringBuilder("LRU Garbage Collection:\n\tCounted targets in "),
                                countedTargets - start, "ms\n",
                            ),
                        )
                        val locale = Locale.ROOT
                        Logger.log(
                            1, "LruGarbageCollector",
                            StringHelpers.builderOf(
                                StringHelpers.builderOf(
                                    StringHelpers.builderOf(
                                        builder.append(
                                            "\tDetermined least recently used " + toCollect +
                                                " sequence numbers in " + (determined - countedTargets) + "ms\n",
                                        ).toString(),
                                    ).append(
                                        "\tRemoved " + targetsRemoved + " targets in " +
                                            (removedTargetsAt - determined) + "ms\n",
                                    ).toString(),
                                ).append(
                                    "\tRemoved " + documentsRemoved + " documents in " +
                                        (finished - removedTargetsAt) + "ms\n",
                                ).toString(),
                            ).append("Total Duration: " + (finished - start) + "ms").toString(),
                        )
                        // A pass that ran reports it ran, with what it collected and removed.
                        return GcResults(true, toCollect, targetsRemoved, documentsRemoved)
                    }
                    Logger.log(
                        1, "LruGarbageCollector",
                        StringBuilders.startWithLong(
                            cacheSize, "Garbage collection skipped; Cache size ", " is lower than threshold ",
                        ).append(minimum).toString(),
                    )
                    results = GcResults()
                }
                return results
            }
        }
    }

    /**
     * Only kind 9 does anything; the suspend block runs as a coroutine in a context built from the
     * global scope and target, and its disposable handle is installed in the emitter.
     */
    override fun subscribe(emitter: ValueEmitter?) {
        when (kind) {
            9 -> {
                val context = ContextBuilders.newCoroutineContext(GlobalScopeHolder.shared, target as ContextHandle)
                val coroutine = SingleCoroutine(context, emitter)
                val cancellable = CoroutineCancellable(coroutine)
                val handle = CancellableHandle(cancellable, 1)
                while (true) {
                    val current = emitter!!.get() as DisposableHandle?
                    if (current === DisposalState.DISPOSED) {
                        handle.dispose()
                        break
                    }
                    // Compare-and-set swaps the current disposable for the handle; on success the
                    // old one is disposed and the block starts, otherwise the slot is read again
                    // while it still holds the same value.
                    do {
                        if (emitter.compareAndSet(current, handle)) {
                            current?.dispose()
                            coroutine.start(1, coroutine, payload as SuspendBlock2)
                            return
                        }
                    } while (emitter.get() === current)
                }
                coroutine.start(1, coroutine, payload as SuspendBlock2)
            }
        }
    }

    /**
     * Kind 0 deletes the given events from the event store; every other kind records dropped-event
     * counts per log source. Both return null.
     */
    override fun execute(): Any? {
        when (kind) {
            0 -> {
                val store = (target as DeliveryUploader).eventStore as EventStore
                val events = payload as Iterable<*>
                // An empty collection issues no statement, so no DELETE is sent with an empty id
                // list.
                if (events.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(events)
                    store.getDb().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = target as DeliveryUploader
                for (entry in (payload as HashMap<*, *>).entries) {
                    // Each map value is an Int count, widened to Long; the key serves as the log
                    // source, and every entry is recorded with the same drop reason.
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val logSource = entry.key as String
                    (uploader.clientHealthStore as EventStore).recordDroppedEvent(count, reason, logSource)
                }
                return null
            }
        }
    }

    /**
     * Kind 7 builds the component inside a trace section named by target; every other kind hands
     * both keys and the container to FunctionsRegistrar.a.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            7 -> {
                val name = target as String?
                val descriptor = payload as ComponentDescriptor
                try {
                    Trace.beginSection(name)
                    return descriptor.factory.create(container)
                } finally {
                    // The section ends in finally, so it is closed even when the factory throws.
                    Trace.endSection()
                }
            }
            else -> return FunctionsRegistrar.a(target as QualifiedKey?, payload as QualifiedKey?, container)
        }
    }

    /**
     * Turns a callable task into an emitter outcome: kind 14 emits the account uid, kind 15 emits
     * the id from the result map; any other kind does nothing.
     */
    override fun onComplete(task: Task<CallableResult>) {
        when (kind) {
            14 -> {
                val emitter = target as ValueEmitter
                val holder = payload as CredentialHolder
                val exception = task.exception
                if (exception != null) {
                    emitter.onError(exception)
                } else {
                    emitter.onSuccess(holder.credential.account.uid())
                }
            }
            15 -> {
                val emitter = target as ValueEmitter
                val repository = payload as GroupRepository
                val successful = task.isSuccessful
                val logTag = repository.logTag
                if (successful) {
                    try {
                        // A non-map result or a missing "success" entry throws here, and the catch
                        // below passes that error to the emitter.
                        val map = task.result.data as Map<String, Any?>
                        val success = map["success"] as Boolean
                        val id = map["id"] as? String
                        // Success requires both a true flag and a string id; anything else becomes
                        // an error.
                        if (success && id != null) {
                            emitter.onSuccess(id)
                        } else {
                            // When the task carries no exception, a new one is built from the
                            // repository's log tag followed by " setGroup".
                            emitter.onError(task.exception ?: Exception(logTag + " setGroup"))
                        }
                    } catch (e: Throwable) {
                        emitter.onError(e)
                    }
                } else {
                    emitter.onError(task.exception ?: Exception(logTag + " setGroup"))
                }
            }
        }
    }

    /**
     * task.result throws if the task failed, since gms Task.getResult does that, so a failed
     * sign-in task never reaches attach.
     */
    override fun then(task: Task<Any?>): Task<Any?> {
        val signIn = target as PendingSignIn
        val result: BaseUser = task.result as AppUser
        val credential = signIn.credential as CredentialData
        return Tasks.forResult<Any?>(result.attach(payload as AuthOutcome?, credential))
    }

    /**
     * Nothing in this method sets the returned future: it goes to the runnable posted to the
     * session's application handler, together with the player operation and SessionResult(0).
     */
    override fun apply(input: Any?): PendingFuture {
        val output = input as TaskOutput?
        val session = target as SessionImpl
        val handler: Handler = session.applicationHandler
        val operation = CombinedRunnable(session, payload as PlayerOperation?, output, 11)
        val result = SessionResult(0)
        val sdkLevel = PlatformUtil.SDK_LEVEL
        val future = SettableResultFuture()
        PlatformUtil.postOrRun(handler, CombinedRunnable(future, operation, result, 9))
        return future
    }
}

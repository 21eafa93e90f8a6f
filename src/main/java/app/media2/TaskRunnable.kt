/*
 * Runs one of four jobs, chosen by `kind`, with the five stored values given a different type in
 * each job. Kind 0 starts a load and attaches a listener to its future. Kind 1 counts finished
 * icon requests; the run that completes the last one builds legacy session queue items and sets
 * the queue. Kind 2 binds a camera preview and image analysis to a lifecycle. Any other kind
 * fetches JSON from a URL, stores the value for a key into a shared reference, and signals a
 * waiting Condition under its lock.
 */
package app.media2

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.os.Trace
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.common.util.concurrent.ListenableFuture
import androidx.lifecycle.LifecycleOwner
import app.callbacks.FutureListener
import app.concurrent.FutureTools
import app.downloads.DownloadCoordinator
import app.playback.PlaylistItem
import app.playback.QueueTimeline
import app.queue.QueueUpdate
import app.ui.common.FutureResult
import app.ui.common.SameThreadExecutor
import app.util.AppUtil
import app.util.LogUtil
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

class TaskRunnable(
    owner: Any?, request: Any?, state: Any?, flag: Any?, callback: Any?, kind: Int
): Runnable {
    val kind: Int = kind
    val owner: Any? = owner
    val request: Any? = request
    val state: Any? = state
    val flag: Any? = flag
    val callback: Any? = callback
    /**
     * `callback` and `flag` arrive in swapped order relative to the primary constructor, and
     * `kind` is fixed to 0.
     */
    constructor(owner: DownloadCoordinator, request: PendingLoad, state: AtomicBoolean, callback: ResultCallback, flag: AtomicBoolean): this(owner, request, state, flag, callback, 0)
    override fun run() {
        when (this.kind) {
            0 -> {
                val coordinator = this.owner as DownloadCoordinator
                // The load's future gets a kind-7 `FutureListener` holding the coordinator, both
                // flags and the callback. `SameThreadExecutor` runs that listener on the thread
                // that completes the future.
                val pending = this.request as PendingLoad
                (pending.loader.load(pending.input, pending.options, pending.extras) as FutureResult).addListener(
                    FutureListener(coordinator, this.state as AtomicBoolean,
                        this.callback as ResultCallback, this.flag as AtomicBoolean, 7),
                        SameThreadExecutor.INSTANCE)
            }
            1 -> {
                val queueUpdate = this.owner as QueueUpdate
                // The counter is shared by all runnables for one queue update. With three media
                // items, only the run that raises it to 3 builds the queue.
                val incrementAndGet = (this.request as AtomicInteger).incrementAndGet()
                val mediaItems = this.state as ArrayList<*>
                // Builds the queue only once every icon request has finished
                if (incrementAndGet == mediaItems.size) {
                    val queueItemList: MutableList<QueueItem> = ArrayList()
                    var i: Int = 0
                    // `flag` holds icon futures indexed like the media items. A null future, a
                    // cancelled one or a failed one leaves that item without a bitmap.
                    while (i < (this.flag as ArrayList<*>).size) {
                        val iconFuture = (this.flag as ArrayList<*>)[i] as FutureResult?
                        var iconBitmap: Bitmap? = null
                        if (iconFuture != null) {
                            try {
                                iconBitmap = FutureTools.getDone(iconFuture) as Bitmap?
                            } catch (e: CancellationException) {
                                LogUtil.warnFailure()
                            } catch (e: ExecutionException) {
                                LogUtil.warnFailure()
                            }
                        }
                        val queueItem = mediaItems[i] as PlaylistItem
                        var customizedMediaId: String? = queueItem.mediaId
                        // An empty media ID is passed on as null.
                        if (customizedMediaId.equals("")) {
                            customizedMediaId = null
                        }
                        val metadata = queueItem.metadata
                        var extras: Bundle? = metadata.extras
                        val folderType: Int? = metadata.folderType
                        val mediaType: Int? = metadata.mediaType
                        val hasFolderType: Boolean =
                            folderType != null && folderType != -1
                        val hasMediaType: Boolean =
                            mediaType != null
                        if (hasFolderType || hasMediaType) {
                            // Extras are copied before the keys are added, so the metadata's own
                            // Bundle is left unchanged.
                            extras = if (extras == null) Bundle() else Bundle(extras)
                            if (hasFolderType) {
                                extras.putLong("android.media.extra.BT_FOLDER_TYPE",
                                    MediaCompatUtils.toFolderType(folderType!!).toLong())
                            }
                            if (hasMediaType) {
                                extras.putLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT",
                                    mediaType!!.toLong())
                            }
                        }
                        val description = MediaDescriptionCompat.Builder()
                            .setMediaId(customizedMediaId)
                            .setTitle(metadata.title)
                            .setSubtitle(if (metadata.subtitle != null) metadata.subtitle else metadata.albumTitle)
                            .setDescription(metadata.description)
                            .setIconBitmap(iconBitmap)
                            .setIconUri(metadata.artworkUri)
                            .setExtras(extras)
                            .setMediaUri(queueItem.request.mediaUri)
                            .build()
                        val queueId: Long
                        queueId = MediaCompatUtils.toQueueId(i).toLong()
                        queueItemList.add(QueueItem(description, queueId))
                        i++
                    }
                    val legacyStub = queueUpdate.stub as LegacyStub
                    // Below SDK 21, items are written to a parcel one by one. The item whose write
                    // brings the size to the limit is excluded, along with all later items.
                    if (AppUtil.sdkInt < 21) {
                        val parcelableQueueItems = ArrayList<QueueItem>()
                        val parcel = Parcel.obtain()
                        try {
                            i = 0
                            // Stops adding items once the parcel holds 262144 bytes
                            while (i < queueItemList.size) {
                                val item = queueItemList[i]
                                parcel.writeParcelable(item, 0)
                                if (parcel.dataSize() >= 262144) {
                                    break
                                }
                                parcelableQueueItems.add(item)
                                i++
                            }
                        } finally {
                            parcel.recycle()
                        }
                        // Warns when the trimmed list's size differs from the timeline's window
                        // count.
                        if (parcelableQueueItems.size !=
                            (this.callback as QueueTimeline).windowCount()) {
                            LogUtil.warn("MediaSessionLegacyStub",
                                "Sending " + parcelableQueueItems.size + " items out of " +
                                        (this.callback as QueueTimeline).windowCount())
                        }
                        legacyStub.sessionCompat.setQueue(parcelableQueueItems)
                        return
                    }
                    legacyStub.sessionCompat.setQueue(queueItemList)
                    return
                }
            }
            2 -> {
                val future = this.owner as ListenableFuture<*>
                val lifecycleOwner = this.request as LifecycleOwner
                val previewView = this.state as PreviewView
                val executor = this.flag as Executor
                val analyzer = this.callback as ImageAnalysis.Analyzer
                // `future.get()` blocks until the provider is ready, and any failure propagates
                // out of `run`.
                val cameraProvider = future.get() as ProcessCameraProvider
                // On a device with no cameras, nothing is bound.
                if (cameraProvider.availableCameraInfos.isEmpty()) {
                    return
                }
                val previewUseCase = Preview.Builder().build()
                previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider())
                // Only cameras matching lens-facing value 1 (the back camera) are selected.
                val cameraSelector = CameraSelector.Builder().requireLensFacing(1).build()
                // Backpressure strategy 0 keeps only the latest frame.
                val imageAnalysis = ImageAnalysis.Builder().setBackpressureStrategy(0).build()
                imageAnalysis.setAnalyzer(executor, analyzer)
                // Unbinding everything first keeps use cases from earlier binds off the camera.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, imageAnalysis, previewUseCase)
            }
            else -> {
                val latch = this.callback as Condition
                val openIdKeyUrl = this.owner as URL
                val result = this.request as Ref.ObjectRef<String?>
                val kid = this.state as String
                val lock = this.flag as ReentrantLock
                // `owner` is the key URL, `request` the shared result, `state` the key ID, `flag`
                // the lock and `callback` the condition.
                val connection = openIdKeyUrl.openConnection() as HttpURLConnection
                try {
                    val text = BufferedReader(InputStreamReader(
                        connection.inputStream, Charsets.UTF_8), 8192).readText()
                    connection.inputStream.close()
                    result.element =
                        JSONObject(text).optString(kid)
                } catch (e: Exception) {
                    // On any failure, `result.element` keeps its previous value.
                    e.message
                } finally {
                    // Wakes the waiting caller whether or not the key was found
                    connection.disconnect()
                    // `Condition.signal` requires holding the lock that owns it, which is why the
                    // lock is taken here.
                    lock.lock()
                    try {
                        latch.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }
        }
    }
}

/*
 * Routes callbacks from many listener interfaces to a single stored `target`. Each override casts
 * `target` to the type it expects and forwards to it, so a `target` of any other type throws
 * ClassCastException. `kind` selects the branch in `invoke`, `onSuccess` and `transform`. The
 * largest path is `onComplete`, which runs in four steps: it parses a downloaded weights file into
 * named tensors, renames them through `WeightModel.keyMapping`, builds a `WeightModel`, and then
 * gives each `TaskEntry` its rule file, downloading that file first when needed.
 */
package app.media2

import android.media.Image
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.media3.exoplayer.ExoPlaybackException
import app.account.AccountResultLambda
import app.analytics.IndexedCallback
import app.analytics.LoadBookAction
import app.analytics.PlaybackMetricsListener
import app.cameracore.FrameAvailableListener
import app.cameracore.FrameReader
import app.camerasetup.ProviderMapper
import app.cameraview.TextureViewBridge
import app.codec.CodecDetails
import app.codec.CodecLookup
import app.codec.ScoreFunction
import app.components.ComponentCreator
import app.crash.CrashReporter
import app.download.DownloadCallback
import app.download.DownloadTask
import app.emitters.Emission
import app.exo.DecoderStats
import app.exo.PlayerComponentListener
import app.futureops.AsyncTransform
import app.futures.FutureCompleter
import app.futures.FutureResolver
import app.home.HomeResultLambda
import app.imageutil.ImageTimestamps
import app.imagewriter.FrameForwarder
import app.library.LibraryResultLambda
import app.model.ModelFiles
import app.model.TaskEntry
import app.model.Tensor
import app.model.WeightModel
import app.network.VolleyErrorHandler
import app.ordering.ComponentSource
import app.ordering.ErrorConsumer
import app.playback.AudioAttrs
import app.playback.DeviceDetails
import androidx.media3.common.PlaybackParameters as PlaybackParams
import app.ui.handlers.PlayerListener
import app.playback.TrackFormat
import app.playback.TrackList
import app.reader.EmissionTask
import app.release.ReleaseAction
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import com.google.mlkit.vision.barcode.BarcodeScanner
import app.books.repo.SearchRepository
import app.signup.MultiActionLambda
import app.source.LoadedMediaData
import app.source.SubchannelState
import app.streamops.StreamHandler
import app.streams.EmitterSink
import app.tasks.TaskQueue
import app.text.CueBatch
import app.transforms.ValueTransform
import app.ui.common.CompletedResult
import app.ui.common.FutureResult
import app.util.ListenerEvent
import app.util.ValueConsumer
import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageRegistrar
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

class MultiCallback(
    val target: Any?, val kind: Int
): SessionCommandTask, PlayerTask, FrameAvailableListener, ListenerEvent, FutureResolver, AsyncTransform,
    ValueTransform, ReleaseAction, OnSuccessListener<Any?>, DownloadCallback, EmitterSink, VolleyErrorHandler,
    ComponentCreator, StreamHandler, ScoreFunction {
    /**
     * The load-error constructor keeps only `mediaData` and always uses kind 12, so `invoke` later
     * copies its `dataType` into `ioErrorType`. The event time, load info, error and cancel flag
     * are all dropped.
     */
    constructor(eventTime: LoadBookAction?, loadInfo: SubchannelState?, mediaData: LoadedMediaData?, error: IOException?, canceled: Boolean): this(mediaData, 12)

    /**
     * `eventTime` is discarded; only `target` and `kind` are stored.
     */
    constructor(eventTime: LoadBookAction?, target: Any?, kind: Int): this(target, kind)

    /**
     * Stores the completer on the bridge so that a later frame can complete it. The returned
     * string serves only as a label for the pending operation.
     */
    override fun waitForNextFrame(completer: FutureCompleter): Any? {
        (target as TextureViewBridge).nextFrameCompleter.set(completer)
        return "textureViewImpl_waitForNextFrame"
    }

    override fun release() {
        val t = target as androidx.fragment.app.W_2
        t.a()
    }

    override fun apply(input: Any?): FutureResult {
        return (target as ErrorConsumer).invoke(input) as FutureResult
    }

    /**
     * `controller` is not used; only the wrapped player is passed to the consumer.
     */
    override fun forwardResult(player: WrappedPlayer, controller: SessionController) {
        (target as ValueConsumer).accept(player)
    }

    /**
     * `target` must be the list of tasks that need the model. The buffer is sized by
     * `stream.available()`, which is treated as the file length. For example, a header length of
     * 20 puts the JSON at bytes 4 to 23 and the first tensor at offset 24.
     */
    override fun onComplete(file: File) {
        val tasks = target as ArrayList<TaskEntry>
        // Weights file: a 4-byte little-endian header length, a JSON header of tensor shapes, then the float data
        var weights: HashMap<String, Tensor>? = null
        // While CrashShield flags `ModelFiles` as crashing, parsing is skipped and `weights` stays
        // null, so no task is processed.
        if (!CrashShield.isObjectCrashing(ModelFiles::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // A file shorter than 4 bytes, or one whose declared header does not fit, leaves
                // `weights` null.
                if (available >= 4) {
                    val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLength = headerBuffer.getInt()
                    var offset = headerLength + 4
                    if (available >= offset) {
                        val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                        val names = header.names()
                        val count = names.length()
                        val keys = arrayOfNulls<String>(count)
                        for (index in 0 until count) {
                            keys[index] = names.getString(index)
                        }
                        // Tensors are read in sorted key order, each starting where the previous
                        // one ended. With keys b and a, a's data comes first in the file.
                        if (count > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, Tensor>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = header.getJSONArray(key)
                            val shape = IntArray(shapeArray.length())
                            // `size` is the product of the dimensions, and an empty shape gives 1.
                            // A shape of [2,3] gives size 6 and 24 bytes.
                            var size = 1
                            for (index in shape.indices) {
                                shape[index] = shapeArray.getInt(index)
                                size *= shape[index]
                            }
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // A tensor that runs past the end of the file invalidates the whole model
                            if (end > available) {
                                complete = false
                                break
                            }
                            val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = Tensor(shape)
                            dataBuffer.asFloatBuffer().get(tensor.data, 0, size)
                            parsed[key] = tensor
                            offset = end
                        }
                        // Only a set in which every tensor fit in the file is kept. A partial read
                        // leaves `weights` null.
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                // Exceptions in parsing are swallowed and leave `weights` null. Only throwables
                // that are not Exceptions reach CrashShield.
                CrashShield.handleThrowable(e, ModelFiles::class.java)
            }
        }
        // Renames tensors through `WeightModel.keyMapping`. A name with no entry in the mapping
        // keeps its original key.
        var renamed: HashMap<String, Tensor>? = null
        if (weights != null) {
            val result = HashMap<String, Tensor>()
            val mapping: Map<String, String>?
            if (!CrashShield.isObjectCrashing(WeightModel::class.java)) {
                mapping = try {
                    WeightModel.keyMapping
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, WeightModel::class.java)
                    null
                }
            } else {
                mapping = null
            }
            // When no mapping is available, `complete` starts false, so `renamed` stays null and
            // no model is built. A name that maps to null stops the loop with the same outcome.
            var complete = mapping != null
            for ((name, tensor) in weights) {
                var key = name
                if (mapping != null && mapping.containsKey(name)) {
                    val mappedKey = mapping[name]
                    if (mappedKey == null) {
                        complete = false
                        break
                    }
                    key = mappedKey
                }
                // If two names resolve to the same key, whichever comes later in HashMap iteration
                // order overwrites the other.
                result[key] = tensor
            }
            if (complete) {
                renamed = result
            }
        }
        var model: WeightModel? = null
        if (renamed != null) {
            // If the `WeightModel` constructor throws, `model` stays null and every task is
            // skipped.
            try {
                model = WeightModel(renamed)
            } catch (e: Exception) {
            }
        }
        if (model != null) {
            for (task in tasks) {
                // Rule files live in `ModelFiles.directory()`. For useCase a and versionId 2, the
                // name is `a_2_rule`.
                val fileName = "${task.useCase}_${task.versionId}_rule"
                val ruleCallback = IndexedCallback(5, task, model)
                val ruleFile = File(ModelFiles.directory(), fileName)
                val ruleUri = task.ruleUri
                // A download happens only when the task has a rule URI and the file is missing.
                // Otherwise the callback runs at once with the file, even if no file exists.
                if (ruleUri != null && !ruleFile.exists()) {
                    DownloadTask(ruleUri, ruleFile, ruleCallback).execute()
                    continue
                }
                ruleCallback.onComplete(ruleFile)
            }
        }
    }

    /**
     * Returns 1 when the codec's MIME type equals the format's sample MIME type or `CodecLookup`'s
     * alternative for that format, and the codec supports the format. Otherwise it returns 0.
     */
    override fun score(o: Any?): Int {
        val codec = o as CodecDetails
        val format = target as TrackFormat
        val mimeType = codec.mimeType
        return if ((mimeType == format.sampleMimeType || mimeType == CodecLookup.alternativeMimeType(format)) &&
            codec.supports(format, false)) 1 else 0
    }

    /**
     * Runs under the forwarder's lock, so a concurrent close cannot interleave. After close,
     * frames are no longer acquired.
     */
    override fun onFrameAvailable(reader: FrameReader) {
        val forwarder = target as FrameForwarder
        synchronized(forwarder.lock) {
            if (!forwarder.closed) {
                val frame = reader.acquireLatest()
                if (frame != null) {
                    val image: Image? = frame.image()
                    if (image != null) {
                        if (forwarder.overrideTimestamp) {
                            val timestamp = forwarder.timestamp
                            // A timestamp of -1 leaves the image's own timestamp in place, even
                            // when override is enabled.
                            if (timestamp != -1L) {
                                ImageTimestamps.setTimestamp(image, timestamp)
                            }
                        }
                        forwarder.writer.queueInputImage(image)
                    }
                }
            }
        }
    }

    /**
     * For a released session, nothing is forwarded and no result is sent. In both cases
     * `CompletedResult.EMPTY` is returned.
     */
    override fun continueWhenReady(session: SessionImpl, controller: SessionController, sequence: Int): Any? {
        if (!session.isReleased()) {
            val player = session.playerWrapper
            (target as PlayerTask).forwardResult(player, controller)
            // Reports result code 0 for the given sequence only after the target has handled the
            // player.
            SessionStub.sendSessionResult(controller, sequence, CommandResult(0))
        }
        return CompletedResult.EMPTY
    }

    override fun postTask(g: Emission) {
        val queue = target as TaskQueue
        // Wraps the emission in an `EmissionTask` of kind 2 before posting it to the queue.
        queue.post(EmissionTask(g, 2))
    }

    /**
     * Kinds 4 to 9 feed a `PlayerListener`; kinds 11, 12 and every unlisted kind feed a
     * `PlaybackMetricsListener`. The unlisted kinds, 10 included, expect `target` to be
     * `DecoderStats`.
     */
    override fun invoke(listener: Any?) {
        when (this.kind) {
            4 -> {
                val update = listener as PlayerListener
                val callback2 = target as TrackList
                update.onTracksChanged(callback2)
            }
            5 -> {
                val remove = listener as PlayerListener
                val callback3 = target as AudioAttrs
                remove.onAudioAttributesChanged(callback3)
            }
            6 -> {
                val rename = listener as PlayerListener
                val callback4 = target as CueBatch
                rename.onCues(callback4)
            }
            7 -> {
                val play = listener as PlayerListener
                val player = (target as PlayerComponentListener).player
                play.onSkipSilenceChanged(player.skipSilence)
            }
            8 -> {
                val stop = listener as PlayerListener
                val callback5 = target as PlaybackParams
                stop.onPlaybackParametersChanged(callback5)
            }
            9 -> {
                val pause = listener as PlayerListener
                val callback6 = target as DeviceDetails
                pause.onDeviceInfoChanged(callback6)
            }
            11 -> {
                val error = listener as PlaybackMetricsListener
                // A null `target` clears the pending error.
                error.pendingPlayerError = target as ExoPlaybackException?
            }
            12 -> {
                val subtitleData = listener as PlaybackMetricsListener
                subtitleData.ioErrorType = (target as LoadedMediaData).dataType
            }
            else -> {
                val d = listener as PlaybackMetricsListener
                val counters = target as DecoderStats
                // Counts accumulate across calls and are never reset here. For example, dropping 3
                // buffers and then 2 more gives 5.
                d.droppedFrames += counters.droppedBufferCount
                d.playedFrames += counters.renderedOutputBufferCount
            }
        }
    }

    /**
     * Logs the message, with an empty string when it is null, to Logcat and to CrashReporter, then
     * passes the error to the repository.
     */
    override fun reportError(error: VolleyError) {
        val repository = target as SearchRepository
        val message: String? = error.message
        val msg: String = StringBuilder().append("sendClickthrough err: ").append(message ?: "").toString()
        Log.e("SearchRepository", msg)
        CrashReporter.getInstance().log("SearchRepository " + msg)
        SearchRepository.handleError(repository, error)
    }

    override fun getComponents(v: ComponentSource): Any? {
        return StorageRegistrar.a(target as StorageRegistrar, v)
    }

    /**
     * Kinds 18, 19 and 20 share one handler. Any kind not listed falls to the last branch.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            17 -> (target as HomeResultLambda).invoke(result)
            18, 19, 20 -> (target as LibraryResultLambda).invoke(result)
            21 -> (target as AccountResultLambda).invoke(result)
            26 -> (target as MultiActionLambda).invoke(result)
            else -> (target as androidx.compose.ui.platform.o0_2).invoke(result)
        }
    }

    /**
     * Kind 15 maps the input through `ProviderMapper` to a camera provider. Any other kind treats
     * the input as a Throwable, records it with CrashReporter and returns Unit.
     */
    override fun transform(param: Any?): Any? {
        when (this.kind) {
            15 -> {
                return (target as ProviderMapper).invoke(param) as ProcessCameraProvider
            }
            else -> {
                val throwable = param as Throwable
                val scanner = target as BarcodeScanner
                throwable.message
                CrashReporter.getInstance().recordException(throwable)
                return Unit
            }
        }
    }
}

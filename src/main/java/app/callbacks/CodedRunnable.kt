/*
 * Wraps one deferred callback call as a Runnable so it can be posted and run later. run() looks at
 * kind to decide how to cast target and arg, and which method receives fail as its integer
 * parameter. Kinds 0 and 1 forward camera callbacks, 2 sends an event to every live entry of a
 * listener set, 3 replaces or inserts player items, 4 and 5 deliver activity results, 6 forwards a
 * coded event, and 7 and all other values hand an image to a sink. If the constructor arguments do
 * not match the kind, the casts throw ClassCastException.
 */
package app.callbacks

import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import androidx.activity.result.ActivityResultRegistry
import app.common.ListenerEntry
import app.common.ListenerEvent
import app.events.EventSource
import app.events.listeners.CodeListener
import app.imaging.CapturedImage
import app.imaging.ImageSink
import app.imaging.ProcessedImage
import app.refs.ControllerRef
import app.result.CallbackRecord
import app.result.sync.SyncResult
import app.session.ControllerImpl
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * with an integer code [fail] and one argument.
 */
class CodedRunnable(
    @JvmField val target: Any?,
    @JvmField val fail: Int,
    @JvmField val kind: Int,
    @JvmField val arg: Any?
) : Runnable {

    /**
     * Takes its parameters in a different order; the closeable passed second ends up in arg.
     */
    constructor(target: Any?, closeable: AutoCloseable?, fail: Int, kind: Int) : this(target, fail, kind, closeable)

    override fun run() {
        when (kind) {
            // For the capture callback, fail carries the sequence id of the aborted capture
            // sequence.
            0 -> {
                ((target as CaptureCallbackWrapper).callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureSequenceAborted(arg as CameraCaptureSession, fail)
            }

            // Here fail is the error code that StateCallback.onError receives for the camera
            // device.
            1 -> {
                ((target as DeviceStateCallbackWrapper).callback as CameraDevice.StateCallback)
                    .onError(arg as CameraDevice, fail)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                for (entry in target as CopyOnWriteArraySet<ListenerEntry>) {
                    // Entries marked released are skipped and get neither the flag nor the event.
                    if (!entry.released) {
                        val eventFlag = fail
                        // -1 means no flag is recorded; for example, fail = 5 adds 5 to
                        // entry.flags before the event is invoked.
                        if (eventFlag != -1) {
                            entry.flags.add(eventFlag)
                        }
                        // Set on each live entry before its listener is invoked, whether or not a
                        // flag was added.
                        entry.needsIterationFinished = true
                        (arg as ListenerEvent).invoke(entry.listener)
                    }
                }
            }

            3 -> {
                val controller = (target as ControllerRef).controller as ControllerImpl
                val index = fail
                @Suppress("UNCHECKED_CAST")
                val items = arg as List<Nothing>
                // -1 replaces the whole item list; any other value inserts at that position, so
                // fail = 2 puts the new items starting at index 2.
                if (index == -1) {
                    controller.host.player.setItems(items)
                } else {
                    controller.host.player.addItems(index, items)
                }
            }

            4 -> {
                val registry = target as ActivityResultRegistry
                // The payload is unwrapped from the SyncResult and must be Serializable; fail is
                // used as the request code.
                val result = (arg as SyncResult).value as Serializable
                // A code with no registered key is ignored; without a live callback the result is
                // stored for later delivery; a second result for the same key is dropped.
                registry.dispatchResult(fail, result)
            }

            5 -> {
                val registry = target as ActivityResultRegistry
                val exception = arg as IntentSender.SendIntentException
                // The failure travels inside the fill-in Intent under the contract's extra, so the
                // receiver can see the SendIntentException rather than a bare result.
                val fillIn = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        exception
                    )
                // Result code 0 equals Activity.RESULT_CANCELED, which marks the request as not
                // completed.
                registry.dispatchResult(fail, 0, fillIn)
            }

            // fail is passed through as the event code, together with arg as the payload.
            6 -> {
                ((target as EventSource).listener as CodeListener).onEvent(fail, arg as Serializable)
            }

            7 -> {
                // fail is passed as the first argument, and the captured image goes to the sink.
                val image = arg as CapturedImage
                (target as ImageSink).onCaptured(fail, image)
            }

            else -> {
                // Kind 8 and any other unlisted value land here and deliver a processed image.
                val image = arg as ProcessedImage
                (target as ImageSink).onProcessed(fail, image)
            }
        }
    }
}

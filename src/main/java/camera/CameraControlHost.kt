package camera

import callbacks.CaptureCallbackSet
import capture.ResultListenerRegistry

/** The camera control that submits session updates and holds the capture callbacks. */
interface CameraControlHost {
    val captureCallbacks: CaptureCallbackSet

    val resultListeners: ResultListenerRegistry

    /** Submits a capture session update and returns its id. */
    fun submitSessionUpdate(): Long
}

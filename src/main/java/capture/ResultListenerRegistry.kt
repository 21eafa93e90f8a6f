package capture

import androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener

/** The listeners told of each capture result; a listener that returns true is removed. */
class ResultListenerRegistry {
    @JvmField val listeners: HashSet<CaptureResultListener> = HashSet()
}

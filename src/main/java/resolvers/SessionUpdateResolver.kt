package resolvers

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.TagBundle
import androidx.concurrent.futures.CallbackToFutureAdapter
import camera.CameraControlHost

/**
 * Completes once a capture result shows that the session update [sessionId] is in effect: the
 * request tag carries the update id under "CameraControlSessionUpdateId".
 */
class SessionUpdateResolver(private val sessionId: Long, private val control: CameraControlHost) :
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        control.resultListeners.listeners.add { result ->
            val tag = (result.request as CaptureRequest).tag
            val id = (tag as? TagBundle)?.getTag("CameraControlSessionUpdateId") as? Long
            if (id != null && id >= sessionId) {
                completer.set(null)
                true
            } else {
                false
            }
        }
        return "waitForSessionUpdateId"
    }
}

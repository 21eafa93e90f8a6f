package effects

import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer
import futures.FutureCompleter

/** Completes the completer with the result of a provided surface (when it is safe to release). */
class SurfaceResultCallback(private val completer: FutureCompleter?, private val kind: Int) : Consumer<SurfaceRequest.Result> {
    override fun accept(value: SurfaceRequest.Result) {
        completer?.set(value)
    }
}

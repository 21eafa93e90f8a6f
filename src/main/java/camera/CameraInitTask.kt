package camera

import android.content.Context
import futures.FutureCompleter
import java.util.concurrent.Executor

/** Runs one attempt of the CameraX initialization on the camera executor. */
class CameraInitTask(
    private val runtime: CameraRuntime,
    private val context: Context,
    private val executor: Executor,
    private val attempts: Int,
    private val completer: FutureCompleter?,
    private val startMs: Long,
) : Runnable {
    override fun run() {
        runtime.initInternal(context, executor, attempts, completer, startMs)
    }
}

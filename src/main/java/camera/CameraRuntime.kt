package camera

import android.content.Context
import futures.FutureCompleter
import java.util.concurrent.Executor

/** The CameraX runtime: initialization runs on its camera executor. */
abstract class CameraRuntime(@JvmField val cameraExecutor: Executor) {
    /** Initializes the cameras; [attempts] counts the tries so far, [startMs] is when the first began. */
    abstract fun initInternal(context: Context, executor: Executor, attempts: Int, completer: FutureCompleter?, startMs: Long)
}

package mediautil

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import concurrent.AsyncTransform
import concurrent.PendingFuture

/** Platform helpers of the media session. */
object PlatformUtil {
    @JvmField
    val SDK_LEVEL: Int = Build.VERSION.SDK_INT

    /** The future of [transform] applied to the value of [future] once it is done. */
    fun transformAsync(future: PendingFuture?, transform: AsyncTransform): Any =
        Futures.transformAsync(future!!, { value -> transform.apply(value) }, MoreExecutors.directExecutor())

    /** Runs [runnable] at once when already on the handler's thread, else posts it. */
    fun postOrRun(handler: Handler, runnable: Runnable): Boolean {
        if (handler.looper == Looper.myLooper()) {
            runnable.run()
            return true
        }
        return handler.post(runnable)
    }
}

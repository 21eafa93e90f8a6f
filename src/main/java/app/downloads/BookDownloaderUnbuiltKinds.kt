/*
 * Completes a task source from a completion callback. An exception fails the source. Otherwise,
 * when waitForFinish is set, it first starts a BridgeTaskRunner thread with a latch and waits up
 * to two seconds for it, then sets the stored result.
 */
package app.downloads

import app.bridge.BridgeTaskRunner
import app.library.ui.ActionLambda
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** BookDownloader's task-callback side (v7.h_2.d), which nothing constructs (v7, w9, q9 not settled). Kept out. */
class BookDownloaderUnbuiltKinds(
    val waitForFinish: Boolean,
    val receiver: Any,
    val taskSource: Any,
    val result: Any,
) : v7.h_2 {
    /**
     * trySetException and trySetResult leave an already completed source unchanged instead of
     * throwing.
     */
    override fun d(e: Exception?) {
        val task = receiver as w9.b_2
        val source = taskSource as TaskCompletionSource<Any>
        if (e != null) {
            source.trySetException(e)
        } else {
            if (waitForFinish) {
                val countDownLatch = CountDownLatch(1)
                Thread(BridgeTaskRunner(19, task, countDownLatch)).start()
                val timeoutLatch = countDownLatch
                val timeout = 2L
                val unit = TimeUnit.SECONDS
                val timeoutTaskLatch = timeoutLatch
                var remaining = unit.toNanos(timeout)
                val deadline = System.nanoTime() + remaining
                var interrupted = false

                try {
                    while (true) {
                        try {
                            // The loop exits after one await whether the latch opens or the time
                            // runs out, so the result is set either way.
                            timeoutTaskLatch.await(remaining, TimeUnit.NANOSECONDS)
                            break
                        } catch (_: InterruptedException) {
                            // An interrupt does not end the wait; it resumes with whatever time
                            // remains before the two-second deadline.
                            remaining = deadline - System.nanoTime()
                            interrupted = true
                        }
                    }
                } finally {
                    if (interrupted) {
                        // This restores the interrupt that the loop absorbed, so callers still see
                        // it.
                        Thread.currentThread().interrupt()
                    }
                }
            }
            source.trySetResult(result as q9.a_2)
        }
    }

}

package app.text

import app.library3.ReaderJobRegistry
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when a task that ReaderJobRegistry keeps one of at a time ends (done, failed or cancelled):
 * the task under [key] leaves the registry, so the next call starts a new one.
 */
class TaskCompletionHandler(private val key: String, private val scope: CoroutineScope) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        ReaderJobRegistry.openJobs.remove(key)
        ReaderJobRegistry.completedJobs.remove(key)
    }
}

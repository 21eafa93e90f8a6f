/*
 * Runs action as one shared job under the key "create_user_from_library_card" in
 * ReaderJobRegistry. A caller that finds an open job with the same task name, or any entry for the
 * key in completedJobs, awaits that job's result. Otherwise the old job is cancelled, and a new
 * one is launched, given a completion handler, recorded in both maps, started and awaited.
 */
package app.library3

import kotlinx.coroutines.Deferred
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.login.FetchTokenLambda
import app.text.TaskCompletionHandler
import java.util.Objects

@Suppress("UNCHECKED_CAST")
class CreateUserTaskCoroutine(
    val taskName: String,
    val action: FetchTokenLambda
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val launchScope = scope
        val kind = ReaderAction.CreateUserFromLibraryCard
        val tasks = ReaderJobRegistry.openJobs as MutableMap<String, Pair<Deferred<*>, String?>>
        val key = "create_user_from_library_card"
        val existingTask = tasks[key]
        if (existingTask != null) {
            val existingDeferred = existingTask.first
            val existingTaskName = existingTask.second
            val isSameTaskName = existingTaskName != null &&
                existingTaskName == taskName
            val hasActiveJob = ReaderJobRegistry.completedJobs[key] != null
            if (isSameTaskName) {
                return existingDeferred.await()
            }
            if (hasActiveJob) {
                return existingDeferred.await()
            }
            Objects.toString(kind)
            Objects.toString(existingTaskName)
            (existingDeferred as Job).cancel(null)
        }
        val newTask = CoroutineLauncher.launchDeferred(launchScope, 2, RunTaskCoroutine(action), 1)
        newTask.invokeOnCompletion(TaskCompletionHandler(key, launchScope))
        ReaderJobRegistry.completedJobs[key] = newTask
        tasks[key] = Pair(newTask, taskName)
        // It is started only after both maps hold it, so a caller that checks the registry
        // meanwhile finds this job.
        newTask.start()
        return newTask.await()
    }
}

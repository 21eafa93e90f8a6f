package app.mutations

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs at most one job per key: a key whose job is still active is not started again. */
object MutationRegistry {
    val activeJobs = ConcurrentHashMap<String, Job>()

    fun launch(scope: CoroutineScope, id: String?, action: suspend (CoroutineScope) -> Any?) {
        val key = id ?: ""
        if (activeJobs[key]?.isActive == true) return
        val job = scope.launch { action(this) }
        activeJobs[key] = job
        job.invokeOnCompletion { activeJobs.remove(key, job) }
    }
}

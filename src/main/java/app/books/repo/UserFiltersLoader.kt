/*
 * Loads the user's search filters. It returns stored filters when no sync is due and some exist;
 * otherwise it calls Search-user_filters and stores the fresh JSON. Any exception yields empty
 * filters.
 */
package app.books.repo

import com.dorbelia.core.models.UserFiltersData
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.tasks.await
import org.json.JSONObject

class UserFiltersLoader(
    val repository: SearchRepository,
    val filterIds: List<String>,
    val callParams: Map<String, Any>,
) {
    // Returns stored filters when they are not synced yet, otherwise fetches them from the backend
    suspend fun load(): UserFiltersData {
        try {
            val hasCache = repository.isSyncDue(filterIds)
            if (!hasCache) {
                val freshCache = repository.loadUserFilters()
                if (freshCache != null) {
                    return freshCache
                }
            }

            val task: Task<*> = repository.projects.functions.getHttpsCallable("Search-user_filters").call(callParams)
            // await suspends until the call ends and rethrows any failure, which the catch below
            // turns into empty filters.
            val data = task.await() as HttpsCallableResult
            val json = data.data as Map<*, *>
            
            val filtersData = UserFiltersData.fromJSON(JSONObject(json))
            // Storing happens only after parsing succeeds, so bad JSON leaves the stored filters
            // unchanged.
            repository.syncFilters(json, filterIds)
            return filtersData
        } catch (e: Exception) {
        }

        return UserFiltersData()
    }
}

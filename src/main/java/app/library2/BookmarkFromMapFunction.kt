/*
 * Builds a BookmarkV2 from a Firestore-style map and id, handing it a mutable copy of the first
 * crypto data store snapshot.
 */
package app.library2

import app.downloads.cryptoDataStore
import com.dorbelia.core.models.BookmarkV2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BookmarkFromMapFunction(private val repository: ServiceContainer) {

    suspend operator fun invoke(data: Map<String, Any?>, id: String) = run {
        val flow = repository.context.cryptoDataStore.data
        val mapper = flow.map { it.toMutablePreferences() }
        @Suppress("UNCHECKED_CAST")
        BookmarkV2.fromMap(data as Map<String, Any>, id, mapper.first())
    }
}

package app.library2

import Kc.n
import app.downloads.cryptoDataStore
import com.dorbelia.core.models.BookmarkV2

class BookmarkFromMapFunction(private val repository: ServiceContainer) {

    /**
     * Each call reads the crypto data store afresh, so the bookmark is parsed with its current
     * contents.
     */
    suspend operator fun invoke(data: Map<String, Any?>, id: String) = run {
        val flow = repository.context.cryptoDataStore.data
        val mapper = Kc.K_2(flow, 2)
        BookmarkV2.fromMap(data, id, mapper.n())
    }
}

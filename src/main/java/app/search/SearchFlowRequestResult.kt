/*
 * Bundles a stream of paged books with the query pair, JSON filter and sort pair kept alongside
 * it; each of the last three may be null.
 */
package app.search

import androidx.paging.PagingData
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.Sort
import com.dorbelia.core.models.SortOrder
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

data class SearchFlowRequestResult(
	val flow: Flow<PagingData<Book>>,
	val usedQuery: Pair<String, Map<FilterType, Any>?>?,
	val usedJSONFilter: JSONObject?,
	val sortingUsed: Pair<Sort, SortOrder>?,
)

package app.search

import app.settings.store.FlowSource
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.Sort
import com.dorbelia.core.models.SortOrder
import org.json.JSONObject

/**
 * Holds a result flow together with the query, JSON filter and sorting that produced it.
 */
data class SearchFlowRequestResult(
	val flow: FlowSource,
	val usedQuery: Pair<String, Map<FilterType, Any>?>?,
	val usedJSONFilter: JSONObject?,
	val sortingUsed: Pair<Sort, SortOrder>?,
)

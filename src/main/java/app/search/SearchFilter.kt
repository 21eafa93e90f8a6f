package app.search

import com.dorbelia.core.models.FilterType

/** One search filter: its [type] and the values chosen for it. */
class SearchFilter(val type: FilterType, val values: List<String> = emptyList())

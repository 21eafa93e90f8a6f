package app.sorting

import app.downloads.sortOptionsProvider
import com.dorbelia.core.models.Sort
import com.dorbelia.core.models.SortOrder

/** The sort choices of the search, in the order they are offered; the first is the default. */
val sortOptions: List<Pair<Sort, SortOrder>> by lazy(sortOptionsProvider)
